package event;

/**
 * Told when a pending event has run.
 */
public interface EventCallback {
    void onEvent(String name);
}
