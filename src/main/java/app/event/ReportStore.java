/*
 * EventStore specialised to hold ReportEvent items.
 */
package app.event;

import android.content.Context;

public class ReportStore extends EventStore<ReportEvent> {
    public ReportStore(Context context) {
        super(context);
    }
}
