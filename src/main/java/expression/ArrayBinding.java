package expression;

import org.json.JSONArray;

/**
 * A property bound to an array in the data; holds the items last read.
 */
public class ArrayBinding {
    public final CommandArgs expression;
    public JSONArray items;

    public ArrayBinding(CommandArgs expression) {
        this.expression = expression;
    }

    public CommandArgs getExpression() {
        return expression;
    }

    public void setItems(JSONArray items) {
        this.items = items;
    }
}
