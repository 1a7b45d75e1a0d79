/*
 * Checks that events reported before the app is ready wait in EventDispatcher's pending queues and
 * are built into stored events once markReady runs. It also checks that an event in ReportPolicy's
 * disabled set is dropped unless forced, including a forced one that was queued.
 */
package app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.image.EventReporter2;
import app.image.EventReporter3;
import app.image.ReadyFlags;

@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {

    @Test
    public void reportersQueueUntilReadyThenEventsAreBuiltAndStored() throws Exception {
        RecordStore store = RecordStore.getInstance();
        int reports = store.reportStore.items.size();
        int stats = store.statStore.items.size();

        // With the loaded flag cleared, both reporters queue instead of storing. That leaves one
        // pending event, one pending request and no new report.
        ReadyFlags.loadedFlag.set(false);
        EventReporter3.reportWithFlag(9130064, 7);
        EventReporter2.reportView(new SessionInfo(), 3);
        assertEquals(1, EventDispatcher.pendingEvents.size());
        assertEquals(1, EventDispatcher.pendingRequests.size());
        assertEquals(reports, store.reportStore.items.size());

        // markReady empties the queue. The report keeps event id 9130064 and sample id 7, and the
        // view stat becomes event 2300002 with the passed 3 as its timestamp.
        EventDispatcher.markReady();
        assertTrue(EventDispatcher.pendingEvents.isEmpty());
        ReportEvent reportEvent = store.reportStore.items.get(reports);
        assertEquals(9130064, reportEvent.eventId);
        assertEquals(7, new JSONObject(reportEvent.content).getInt("sampleId"));
        Event statEvent = store.statStore.items.get(stats);
        assertEquals(2300002, statEvent.eventId);
        assertEquals(3, new JSONObject(statEvent.content).getLong("timestamp"));

        // a disabled event is dropped, a forced one is not
        ReportPolicy.disabledEvents.add(1408004);
        // The disabled event sent normally is dropped, so the count stays one above the start. The
        // forced call next brings it to two.
        EventDispatcher.send(1408004, null);
        assertEquals(reports + 1, store.reportStore.items.size());
        EventDispatcher.buildAndDispatch(1408004, null, null, null, null, true);
        assertEquals(reports + 2, store.reportStore.items.size());
        // a forced one queued before the app is ready keeps its force
        ReadyFlags.loadedFlag.set(false);
        // Queued while not ready but with force set, this event is stored when markReady drains
        // the queue, making three.
        EventDispatcher.buildAndDispatch(1408004, null, null, null, null, true);
        EventDispatcher.markReady();
        assertEquals(reports + 3, store.reportStore.items.size());
        // The disabled set is static and shared, so it is emptied here to leave later tests
        // unaffected.
        ReportPolicy.disabledEvents.clear();
    }
}
