package app.event;

/** The ad session a stat event belongs to, handed on with the event as it is. */
public class SessionInfo {
}
