/*
 * Holds an event id, its content text and a time that starts at -1 until assigned; toString prints
 * all three inside the simple class name and braces for logging.
 */
package app.event;

public class Event implements Trackable {
    public String content;
    public int eventId;
    public long time;

    public Event(int eventId, String content) {
        this.eventId = eventId;
        this.content = content;
        this.time = -1;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getClass().getSimpleName());
        stringBuilder.append('{');
        stringBuilder.append("");
        stringBuilder.append(this.eventId);
        stringBuilder.append(", time=");
        stringBuilder.append(this.time);
        stringBuilder.append(", content='");
        stringBuilder.append(this.content);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
