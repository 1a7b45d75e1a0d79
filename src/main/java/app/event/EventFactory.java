/*
 * Turns a pending event into a ReportEvent stamped with the build time. The shared recordJson
 * writes the fields every EventRecord has, and StatEventFactory reuses it as well. A JSONException
 * stops adding fields but keeps what was already written.
 */
package app.event;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the stored report event from a pending event: its facts as JSON content. */
public class EventFactory {
    public static ReportEvent buildReportEvent(PendingEvent pendingEvent) {
        JSONObject content = recordJson(pendingEvent);
        try {
            // putOpt skips null values, so a session id, sample id or params left unset is simply
            // absent from the content.
            content.putOpt("sessionId", pendingEvent.sessionId);
            content.putOpt("sampleId", pendingEvent.sampleId);
            content.putOpt("params", pendingEvent.jsonParams == null ? null : pendingEvent.jsonParams.getJson());
        } catch (JSONException ignored) {
        }
        ReportEvent reportEvent = new ReportEvent(pendingEvent.getEventId(), content.toString());
        // time is the moment of building, not of the event itself.
        reportEvent.time = System.currentTimeMillis();
        return reportEvent;
    }

    /**
     * This method is package-private so that StatEventFactory can build on the same base fields.
     */
    static JSONObject recordJson(EventRecord record) {
        JSONObject json = new JSONObject();
        try {
            json.put("eventId", record.getEventId());
            json.putOpt("sampleIds", record.sampleIds);
            json.putOpt("network", record.networkType == null ? null : record.networkType.name());
            ReportParams reportParams = record.getReportParams();
            // type and posId are written only when report params were attached to the record.
            if (reportParams != null) {
                json.put("type", reportParams.getType());
                json.putOpt("posId", reportParams.posId);
            }
        } catch (JSONException ignored) {
        }
        return json;
    }
}
