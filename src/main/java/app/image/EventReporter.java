/*
 * Thin wrappers over EventDispatcher.sendFull that put the given ints into its third or fourth
 * argument and null into every slot not supplied.
 */
package app.image;

import app.event.EventDispatcher;
import app.event.JsonParams;

public class EventReporter {


    public static void reportCode(int i) {
        // Sends 0 as the second value rather than leaving it null.
        reportWithSecondValue(i, 0);
    }

    public static void reportWithValue(int i, int i2) {
        EventDispatcher.sendFull(i, null, i2, null, null);
    }

    public static void reportWithSecondValue(int i, int i2) {
        EventDispatcher.sendFull(i, null, null, i2, null);
    }

    public static void reportWithValues(int i, int i2, int i3) {
        EventDispatcher.sendFull(i, null, i2, i3, null);
    }

    public static void reportWithCallback(int i, int i2, int i3, JsonParams jsonParams) {
        EventDispatcher.sendFull(i, null, i2, i3, jsonParams);
    }
}
