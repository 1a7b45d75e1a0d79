/*
 * Binds an AdItem2 with a title and description to a SplitCardView and expects an
 * IllegalArgumentException whose first com.vivo frame is in AppCardView, showing that binding gets
 * as far as the app card.
 */
package com.vivo.mobilead.unified.base.view.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.vivo.ad.model.AdItem2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The split card lays out its app card, whose text colours are hidden strings: the job stops there. */
@RunWith(RobolectricTestRunner.class)
public class RewardCardTest {
    @Test
    public void splitCardReachesTheAppCardWhichStopsAtItsHiddenColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdItem2 ad = new AdItem2(new JSONObject());
        ad.setShowInfo("Puzzle Land", "Match three", null);
        SplitCardView card = new SplitCardView(activity);
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class,
                () -> card.bindAd(ad, "reward", true, null));
        assertEquals(AppCardView.class.getName(), stop.getStackTrace()[indexOfCard(stop)].getClassName());
    }

    /**
     * Returns the index of the first frame from a com.vivo class, or 0 when there is none, in
     * which case the assertion checks the top frame.
     */
    private static int indexOfCard(Throwable t) {
        StackTraceElement[] trace = t.getStackTrace();
        for (int i = 0; i < trace.length; i++) {
            if (trace[i].getClassName().startsWith("com.vivo")) {
                return i;
            }
        }
        return 0;
    }
}
