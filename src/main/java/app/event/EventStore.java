/*
 * Generic base for stores that hold a context, an ordered list of tracked items and a last-flush
 * time starting at 0.
 */
package app.event;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

public abstract class EventStore<T extends Trackable> {
    public Context context;
    public List<T> items = new LinkedList();
    public long lastFlushTime = 0;

    public EventStore(Context context) {
        this.context = context;
    }
}
