package app.event;

import android.content.Context;

import app.context.AppContextHolder;

/**
 * Keeps the built events for the sender. The source holds no upload protocol, so a realtime event
 * is kept like the others.
 */
public class RecordStore {
    private static volatile RecordStore instance;

    public final ReportStore reportStore;
    public final StatStore statStore;

    public RecordStore(Context context) {
        reportStore = new ReportStore(context);
        statStore = new StatStore(context);
    }

    public static RecordStore getInstance() {
        if (instance == null) {
            synchronized (RecordStore.class) {
                if (instance == null) {
                    instance = new RecordStore(AppContextHolder.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    public synchronized void addReportEvent(ReportEvent reportEvent, boolean realtime) {
        reportStore.items.add(reportEvent);
    }

    public synchronized void addEvent(Event event) {
        statStore.items.add(event);
    }
}
