/*
 * Adds load facts for one ad or image to a StatRecord: session, timestamp, sample, load time,
 * size, params, code and status. StatEventFactory writes timestamp, sampleId, loadTime, sizeKb and
 * params into the event content.
 */
package app.event;

/** A statistics record with the session, timing and size facts of one ad or image load. */
public class ReportEvent2 extends StatRecord {
    public SessionInfo sessionInfo;
    public long timestamp;
    /**
     * sampleId is a plain int, so an unset value is reported as 0 rather than omitted.
     */
    public int sampleId;
    public long loadTime;
    /**
     * The size is in kilobytes.
     */
    public int sizeKb;
    public JsonParams params;
    public int code;
    public int status;

    public ReportEvent2(int eventId) {
        super(eventId);
    }

    public void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSampleId(int sampleId) {
        this.sampleId = sampleId;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setSizeKb(int sizeKb) {
        this.sizeKb = sizeKb;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setParams(JsonParams params) {
        this.params = params;
    }
}
