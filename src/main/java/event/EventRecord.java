/*
 * Keeps a view's pending events by name, in insertion order, and passes attach and detach to each;
 * putting an event under a name already used replaces the earlier one.
 */
package event;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The pending events of a dynamic view, by name.
 */
public class EventRecord {
    public final Map<String, PendingEvent> events = new LinkedHashMap<>();

    public PendingEvent getEvent(String name) {
        return events.get(name);
    }

    public void put(PendingEvent event) {
        events.put(event.name, event);
    }

    public void clear() {
        events.clear();
    }

    public void attach() {
        for (PendingEvent event : events.values()) event.attach();
    }

    public void detach() {
        for (PendingEvent event : events.values()) event.detach();
    }
}
