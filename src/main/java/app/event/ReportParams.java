package app.event;

import app.ad.AdData;

/** The ad facts reported with an event. */
public class ReportParams {
    // the ad type, 0 when not known
    public int type;

    // the ad position, null when not known
    public String posId;

    public static ReportParams fromAdData(AdData adData) {
        ReportParams params = new ReportParams();
        params.type = adData.getType();
        return params;
    }

    public ReportParams setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public int getType() {
        return type;
    }
}
