package app.event;

/** A statistics record waiting to be built into an Event and stored. */
public class StatRecord extends EventRecord {
    public StatRecord(int eventId) {
        super(eventId);
    }
}
