package app.queue;

/** How soon a queued request runs. */
public class Priority {
    public enum Level {High, Low}
}
