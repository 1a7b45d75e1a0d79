package app.event;

import app.network.NetworkType;

/** What every event carries before it is built into the event that is stored and sent. */
public class EventRecord {
    public final int eventId;
    public ReportParams reportParams;
    public String sampleIds;
    public NetworkType networkType;

    public EventRecord(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }

    public ReportParams getReportParams() {
        return reportParams;
    }

    public void setReportParams(ReportParams reportParams) {
        this.reportParams = reportParams;
    }

    public void setSampleIds(String sampleIds) {
        this.sampleIds = sampleIds;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }
}
