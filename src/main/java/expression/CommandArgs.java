package expression;

import android.graphics.Color;

import org.json.JSONObject;

/**
 * One attribute value of a layout description. A string "${a.b}" is bound to the data pushed to
 * the node and read from it by path; any other value stands as it is. Sizes may be given as a
 * share of the parent: "50%" of its width, "50%h" of its height.
 */
public class CommandArgs {
    public final Object value;

    public CommandArgs(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }

    /** The value for this data: a bound path read from it, or the value itself. */
    public Object evaluate(JSONObject data) {
        if (!(value instanceof String)) return value;
        String s = (String) value;
        if (!s.startsWith("${") || !s.endsWith("}")) return value;
        Object found = data;
        for (String part : s.substring(2, s.length() - 1).split("\\.")) {
            if (!(found instanceof JSONObject)) return null;
            found = ((JSONObject) found).opt(part);
        }
        return found;
    }

    public CommandArgs getExpression() {
        return this;
    }

    /** The value as a size in pixels, shares taken of the given width or height. */
    public int resolve(int width, int height) {
        String s = String.valueOf(value).trim();
        if (s.endsWith("%h")) return Math.round(Float.parseFloat(s.substring(0, s.length() - 2)) * height / 100f);
        if (s.endsWith("%")) return Math.round(Float.parseFloat(s.substring(0, s.length() - 1)) * width / 100f);
        return intValue();
    }

    /** Numbers as they are, colour strings ("#rrggbb", "#aarrggbb") as their colour. */
    public int intValue() {
        if (value instanceof Number) return ((Number) value).intValue();
        String s = String.valueOf(value).trim();
        return s.startsWith("#") ? Color.parseColor(s) : (int) Double.parseDouble(s);
    }

    public float floatValue() {
        return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(String.valueOf(value).trim());
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
