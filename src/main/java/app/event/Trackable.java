package app.event;

/** Marks what an EventStore keeps. */
public interface Trackable {
}
