package expression;

import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns attribute values into the arrays, numbers and pairs the node's setters take.
 */
public class ExpressionUtils {
    public interface ArrayCallback {
        void onValues(Object[] values);
    }

    public interface IntCallback {
        void onValue(int value);
    }

    /** Calls back with the items when the value, read against the data, is an array. */
    public static void evaluateArray(CommandArgs args, JSONObject data, ArrayCallback callback) {
        Object value = args.evaluate(data);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            Object[] values = new Object[array.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = array.opt(i);
            }
            callback.onValues(values);
        }
    }

    /** Calls back with the number or colour the value, read against the data, stands for. */
    public static void evaluateInt(CommandArgs args, JSONObject data, IntCallback callback) {
        Object value = args.evaluate(data);
        if (value != null && value != JSONObject.NULL) {
            callback.onValue(new CommandArgs(value).intValue());
        }
    }

    public static int toInt(CommandArgs args) {
        return args.intValue();
    }

    /** Each item of an array value as a size, shares taken of the given width or height. */
    public static int[] toLayoutArray(CommandArgs args, int width, int height) {
        if (!(args.value() instanceof JSONArray)) return null;
        JSONArray array = (JSONArray) args.value();
        int[] sizes = new int[array.length()];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = new CommandArgs(array.opt(i)).resolve(width, height);
        }
        return sizes;
    }

    public static int[] toStyleArray(CommandArgs args, int width, int height) {
        return toLayoutArray(args, width, height);
    }

    /** An [x, y] array as a pair; a missing or null item gives null for that axis. */
    public static Pair<Float, Float> toTranslation(CommandArgs args) {
        if (!(args.value() instanceof JSONArray)) return null;
        JSONArray array = (JSONArray) args.value();
        return new Pair<>(toFloat(array.opt(0)), toFloat(array.opt(1)));
    }

    public static Pair<Float, Float> toScale(CommandArgs args) {
        return toTranslation(args);
    }

    private static Float toFloat(Object value) {
        return value == null || value == JSONObject.NULL ? null : new CommandArgs(value).floatValue();
    }
}
