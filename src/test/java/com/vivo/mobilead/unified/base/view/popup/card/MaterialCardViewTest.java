/*
 * Binds an empty AdItem2 to a MaterialCardView in a set-up activity and expects an
 * IllegalArgumentException whose first com.vivo stack frame is MaterialCardView.createBackground.
 */
package com.vivo.mobilead.unified.base.view.popup.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.vivo.ad.model.AdItem2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The material card's colours (card, content, close button, title row) are hidden strings: bindAd stops at the first. */
@RunWith(RobolectricTestRunner.class)
public class MaterialCardViewTest {
    @Test
    public void bindAdStopsAtTheCardsHiddenBackgroundColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialCardView card = new MaterialCardView(activity, 0);
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class,
                () -> card.bindAd(new AdItem2(new JSONObject()), null));
        // Scans the trace from the top for the first frame in a com.vivo class, passing over
        // platform frames; if there is none, the exception is rethrown inside an AssertionError.
        for (StackTraceElement frame : stop.getStackTrace()) {
            if (frame.getClassName().startsWith("com.vivo")) {
                assertEquals(MaterialCardView.class.getName() + ".createBackground",
                        frame.getClassName() + "." + frame.getMethodName());
                return;
            }
        }
        throw new AssertionError(stop);
    }
}
