/*
 * Drives one Robolectric activity through its lifecycle and checks the shared ActivityTracker and
 * ActivityStackTracker at each step. It checks the current activity, the foreground status, the
 * per-task state stored under the activity's hash code, and how a listener is consulted and then
 * released. It ends by checking that a pausable listener's request is accepted and the listener
 * kept.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void startRegistersTrackersThatFollowForegroundAndTaskStacks() {
        final List<String> calls = new ArrayList<>();
        ActivityTracker tracker = ActivityTracker.getShared();
        tracker.addListener(new ActivityTracker.Listener() {
            @Override
            public boolean isOnReady() {
                calls.add("on");
                return false;
            }

            @Override
            public boolean isOffReady() {
                calls.add("off");
                return true;
            }
        });
        assertTrue(tracker.isAvailable()); // the main process counts as in front before any activity

        // After setup, the tracker points at the resumed activity, and its task stack holds state
        // 3 under the activity's hash code.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        assertSame(activity, tracker.currentActivity);
        int state = ActivityStackTracker.getInstance().getTaskStack(activity).get(activity.hashCode());
        assertEquals(3, state);

        // Pause and stop clear the current activity, switch the status to STATE_OFF and change the
        // stored state to 5. destroy then removes the entry.
        controller.pause().stop();
        assertNull(tracker.currentActivity);
        assertEquals(ActivityTracker.State.STATE_OFF, tracker.status);
        assertEquals(5, (int) ActivityStackTracker.getInstance().getTaskStack(activity).get(activity.hashCode()));
        controller.destroy();
        assertNull(ActivityStackTracker.getInstance().getTaskStack(activity).get(activity.hashCode()));
        // the listener was told of the move to the front, then of the move back, and then let go
        assertEquals("[on, off]", calls.toString());
        // After the on check, which returned false, and the off check, which returned true, no
        // listener remains registered.
        assertTrue(tracker.listeners.isEmpty());

        // a pausable listener's request in the main process is taken and the listener kept
        ActivityTracker.PausableListener request = new ActivityTracker.PausableListener() {
            @Override
            public boolean isOnReady() {
                return false;
            }

            @Override
            public boolean isOffReady() {
                return false;
            }
        };
        // Both ready checks return false here, yet handleRequest returns true and the listener
        // stays registered.
        assertTrue(tracker.handleRequest(request));
        assertTrue(tracker.listeners.contains(request));
    }
}
