package app.delegate;

import expression.CommandArgs;

import org.json.JSONObject;

public class ConditionEvaluator {
    /** The condition a node shows under; null: always. */
    public CommandArgs condition;
    public boolean satisfied = true;

    public boolean isSatisfied() {
        return satisfied;
    }

    /**
     * Reads the condition against the data; true when it is not met, so the node is left out.
     * Null, false, 0, "" and "false" do not meet it.
     */
    public boolean evaluate(JSONObject jsonObject) {
        if (condition != null) {
            Object value = condition.evaluate(jsonObject);
            String text = String.valueOf(value);
            satisfied = value != null && value != JSONObject.NULL && !text.isEmpty() && !"false".equals(text)
                    && !(value instanceof Number && ((Number) value).doubleValue() == 0);
        }
        return !satisfied;
    }
}
