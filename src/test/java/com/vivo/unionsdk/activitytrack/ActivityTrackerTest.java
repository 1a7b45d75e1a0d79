/*
 * Starts a Robolectric activity and checks that ActivityTracker holds it as the current activity.
 * The test then follows the tracker's numeric state through pause, stop and destroy after init is
 * marked finished.
 */
package com.vivo.unionsdk.activitytrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void startFollowsTheGameActivityAndItsProcessStates() {
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        ActivityTracker tracker = ActivityTracker.getInstance();
        // The tracker is fetched after setup yet already holds the activity, so it was following
        // activity callbacks before this line.
        assertSame(game.get(), tracker.getCurrentActivity());

        tracker.setState(2); // SDK init finished: the resumed game activity moves it on to 4
        assertEquals(4, tracker.getState());
        game.pause();
        assertEquals(5, tracker.getState());
        game.stop();
        assertEquals(7, tracker.getState());
        game.destroy();
        assertEquals(6, tracker.getState());
    }
}
