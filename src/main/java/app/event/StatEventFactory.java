/*
 * Builds the stored Event from a StatRecord. It starts from the base fields that
 * EventFactory.recordJson writes and stamps the result with the build time.
 */
package app.event;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the stored stat event from a stat record: its facts as JSON content. */
public class StatEventFactory {
    public static Event buildEvent(StatRecord statRecord) {
        JSONObject content = EventFactory.recordJson(statRecord);
        // Only ReportEvent2 records get the extra load fields, and any other StatRecord keeps just
        // the base fields.
        if (statRecord instanceof ReportEvent2) {
            ReportEvent2 record = (ReportEvent2) statRecord;
            try {
                content.put("timestamp", record.timestamp);
                content.put("sampleId", record.sampleId);
                content.put("loadTime", record.loadTime);
                content.put("sizeKb", record.sizeKb);
                // When params are null, putOpt leaves the key out.
                content.putOpt("params", record.params == null ? null : record.params.getJson());
            } catch (JSONException ignored) {
            }
        }
        Event event = new Event(statRecord.getEventId(), content.toString());
        // event.time is when the event was built, which is separate from the record's own
        // timestamp.
        event.time = System.currentTimeMillis();
        return event;
    }
}
