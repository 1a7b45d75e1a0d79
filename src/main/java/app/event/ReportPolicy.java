package app.event;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Which events are reported, and which are sent at once rather than in the next batch. */
public class ReportPolicy {
    public static final Set<Integer> disabledEvents = ConcurrentHashMap.newKeySet();
    public static final Set<Integer> realtimeEvents = ConcurrentHashMap.newKeySet();
    public static volatile boolean statEnabled = true;

    public static boolean isEventEnabled(int eventId) {
        return !disabledEvents.contains(eventId);
    }

    public static boolean isRealtime(boolean force, int eventId) {
        return force || realtimeEvents.contains(eventId);
    }

    public static boolean isStatEnabled() {
        return statEnabled;
    }
}
