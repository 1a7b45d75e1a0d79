/*
 * Builds ReportEvent2 objects for a fixed set of event ids and passes each to
 * EventDispatcher.dispatchRequest. The simple reporters all go through sendEvent, while
 * reportDuration builds its own event so it can also carry the duration.
 */
package app.image;

import app.event.EventDispatcher;
import app.event.ReportEvent2;
import app.event.SessionInfo;

public class EventReporter2 {

    /**
     * The type argument is stored as the event's timestamp, since there is no separate type
     * setter.
     */
    public static void sendEvent(int eventId, SessionInfo sessionInfo, long type) {
        ReportEvent2 event = new ReportEvent2(eventId);
        event.setSessionInfo(sessionInfo);
        event.setTimestamp(type);

        EventDispatcher.dispatchRequest(event);
    }

    public static void reportExposure(SessionInfo sessionInfo, long type) {
        sendEvent(2300004, sessionInfo, type);
    }

    public static void reportClick(SessionInfo sessionInfo, long type) {
        sendEvent(2300003, sessionInfo, type);
    }

    public static void reportClose(SessionInfo sessionInfo, long type) {
        sendEvent(2300006, sessionInfo, type);
    }

    public static void reportDuration(SessionInfo sessionInfo, long duration, long type) {
        ReportEvent2 event = new ReportEvent2(2300005);
        event.setSessionInfo(sessionInfo);
        // The duration is cast to int and stored in the sample id slot, so values beyond int range
        // wrap; for example, 2^32 + 5 becomes 5.
        event.setSampleId((int) duration);
        event.setTimestamp(type);

        EventDispatcher.dispatchRequest(event);
    }

    public static void reportView(SessionInfo sessionInfo, long type) {
        sendEvent(2300002, sessionInfo, type);
    }
}
