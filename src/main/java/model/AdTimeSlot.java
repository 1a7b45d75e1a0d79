package model;

/** A day on which a preloaded ad may be shown. */
public class AdTimeSlot {
    private final String date;

    public AdTimeSlot(String date) {
        this.date = date;
    }

    /** The day as yyyy-MM-dd. */
    public String getDate() {
        return date;
    }
}
