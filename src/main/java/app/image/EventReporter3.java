/*
 * Forwards an event type and flag to EventDispatcher.sendFull with its other three arguments null;
 * report uses flag 0.
 */
package app.image;

import app.event.EventDispatcher;

/*
    调用 EventDispatcher.sendFull
 */
public class EventReporter3 {
    //flag 默认为 0
    public static void report(int type) {
        reportWithFlag(type, 0);
    }

    public static void reportWithFlag(int type, int flag) {
        EventDispatcher.sendFull(type, null, null, flag, null);
    }
}
