package event;

/**
 * A named task of a dynamic view. Bound while its view is attached, it runs at once; bound while
 * detached, it runs on the next attach.
 */
public class PendingEvent {
    public final String name;
    public final Runnable task;
    public boolean attached = true;
    public boolean pending;
    public EventCallback callback;

    public PendingEvent(String name, Runnable task) {
        this.name = name;
        this.task = task;
    }

    public void bind(EventCallback callback) {
        this.callback = callback;
        pending = true;
        if (attached) run();
    }

    public void attach() {
        attached = true;
        if (pending) run();
    }

    public void detach() {
        attached = false;
    }

    private void run() {
        pending = false;
        task.run();
        if (callback != null) callback.onEvent(name);
    }
}
