package app.event;

/** The ad facts reported with an event. */
public class ReportParams {
    // the ad type, 0 when not known
    public int type;

    public int getType() {
        return type;
    }
}
