/*
 * Event subtype used for report events built from pending events.
 */
package app.event;

public class ReportEvent extends Event {
    public ReportEvent(int eventId, String content) {
        super(eventId, content);
    }
}
