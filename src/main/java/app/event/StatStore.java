/*
 * EventStore specialised to hold plain Event items.
 */
package app.event;

import android.content.Context;

public class StatStore extends EventStore<Event> {
    public StatStore(Context context) {
        super(context);
    }
}
