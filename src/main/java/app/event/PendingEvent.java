/*
 * Adds to EventRecord the session, sample, JSON params and force flag that
 * EventFactory.buildReportEvent turns into a ReportEvent.
 */
package app.event;

/** A report event waiting to be built, stored and sent. */
public class PendingEvent extends EventRecord {
    /**
     * sessionId and sampleId are boxed Integers, so null means "not set" and EventFactory leaves
     * them out of the content.
     */
    public Integer sessionId;
    public Integer sampleId;
    public JsonParams jsonParams;
    public boolean force;

    public PendingEvent(int eventId) {
        super(eventId);
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setSampleId(int sampleId) {
        this.sampleId = sampleId;
    }

    public void setJsonParams(JsonParams jsonParams) {
        this.jsonParams = jsonParams;
    }
}
