/*
 * Checks four parts of the runtime. The ad record store is run against a blocked database path.
 * The lifecycle manager's current activity and background flag are checked as an activity is
 * paused and resumed. In-app broadcasts must reach only listeners of the matching payload. The
 * connectivity receiver the Application registers is expected to record one refresh for two
 * broadcasts within a second.
 */
package com.vivo.mobilead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.vivo.mobilead.cache.AdRecord;
import com.vivo.mobilead.cache.AdRecordStore;
import com.vivo.mobilead.lifecycle.ActivityLifecycleManager;
import com.vivo.mobilead.manager.AdLoadManager;
import com.vivo.mobilead.util.broadcast.BroadcastDispatcher;
import com.vivo.mobilead.util.broadcast.MessageCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/** Ad records, lifecycle tracking, in-app broadcasts, the network receiver. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleAndBroadcastTest {

    // The store's table, columns and query are hidden SQL: nothing is created, the load gives none.
    @Test
    public void adRecordsStopAtHiddenSql() {
        AdRecordStore.getInstance().init(RuntimeEnvironment.getApplication());
        // a folder where the database file goes makes one open fail; once it is gone the next load opens it
        File database = RuntimeEnvironment.getApplication().getDatabasePath(StringDecoder.decode(new byte[]{}, 171));
        // mkdirs succeeds only if nothing was at that path yet, so the first load really meets a
        // folder there.
        assertTrue(database.mkdirs());
        AdRecordStore.getInstance().loadRecords();
        assertTrue(database.delete());
        AdRecordStore.getInstance().loadRecords();
        // The file exists only after the second load, so that load created the database, not init.
        assertTrue(database.isFile());
        AdRecordStore.getInstance().insertRecord(new AdRecord("ad", "slot", 1L, 1, 0, 0L));
        // The inserted record is not read back: the load returns an empty list.
        assertTrue(AdRecordStore.getInstance().loadRecords().isEmpty());
    }

    @Test
    public void lifecycleTracksTopActivityAndBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The dispatcher registers once per process; each test has a new Application, so the
        // registration the start made is renewed for this one.
        Object dispatcher = field(ActivityLifecycleManager.getInstance(), "dispatcher");
        ((AtomicBoolean) field(dispatcher, "initialized")).set(false);
        // This runs after the flag is cleared, so the dispatcher hooks into this test's
        // Application instead of skipping as already done.
        ActivityLifecycleManager.getInstance().register(app);
        // setup() takes the activity through create, start and resume, so it becomes the current
        // activity.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), ActivityLifecycleManager.getInstance().getCurrentActivity());
        // The top name is the activity's simple class name, which is "Activity" here.
        assertEquals("Activity", ActivityLifecycleManager.getInstance().getTopActivityName());
        controller.pause();
        // Pausing the only activity is enough for the manager to report background; resuming
        // clears the flag.
        assertTrue(ActivityLifecycleManager.getInstance().isInBackground());
        controller.resume();
        assertFalse(ActivityLifecycleManager.getInstance().isInBackground());
    }

    @Test
    public void broadcastsReachListenersOfTheirPayloadUntilRemoved() {
        List<String> got = new ArrayList<>();
        MessageCallback callback = message -> got.add(message.getPayload());
        BroadcastDispatcher dispatcher = BroadcastDispatcher.getInstance();
        // ensureReceiver below registers the dispatcher's receiver with the application, where
        // messageReceiver finds it.
        dispatcher.addListener("p1", callback);
        assertTrue(dispatcher.hasListener("p1", callback));
        dispatcher.ensureReceiver("p1");
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        BroadcastReceiver receiver = messageReceiver(shadowApp);
        // The filter's action and the action onReceive checks are hidden under different keys,
        // so the message is handed to the receiver with the action it checks.
        for (String payload : new String[]{"p1", "p2"}) {
            receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(StringDecoder.decode(new byte[]{}, 246))
                    .putExtra(StringDecryptor.decryptBase64(new byte[]{}, 95), 1)
                    .putExtra(StringDecoder.decode(new byte[]{}, 120), payload));
        }
        // Only the "p1" message reached the callback; "p2" had no listener.
        assertEquals(List.of("p1"), got);
        dispatcher.removeListener(callback);
        assertFalse(dispatcher.hasListener("p1", callback));
        // Removing the last listener also unregisters the receiver, so none is found.
        assertNull(messageReceiver(shadowApp));
    }

    @Test
    public void networkReceiverRegisteredByAppAsksForRefreshOnce() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper runs the connectivity receiver the Application registered.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdLoadManager.getInstance().isNetworkConnected());
        long refreshed = AdLoadManager.getInstance().getLastRefreshTime();
        // The first broadcast must set the refresh time.
        assertTrue(refreshed > 0);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second change within a second leaves the time unchanged, so no second refresh was
        // asked for.
        assertEquals(refreshed, AdLoadManager.getInstance().getLastRefreshTime());
    }

    /**
     * Scans the shadow application's registered receivers for the dispatcher's message receiver,
     * and returns null when none is registered.
     */
    private static BroadcastReceiver messageReceiver(ShadowApplication shadowApp) {
        for (ShadowApplication.Wrapper wrapper : shadowApp.getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof BroadcastDispatcher.MessageReceiver) {
                return wrapper.getBroadcastReceiver();
            }
        }
        return null;
    }

    /**
     * Reads a private field by reflection. getDeclaredField looks only at the object's own class,
     * not at its superclasses.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
