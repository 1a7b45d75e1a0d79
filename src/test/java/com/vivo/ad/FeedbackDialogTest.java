/*
 * Robolectric test for the feedback dialog built with FeedbackDialog.Builder: it lists the ad's
 * feedback items, reports the chosen item's id to the reason listener, closes, and marks the ad's
 * feedback state as done. A second show on the same ad makes no new dialog and only shows a toast.
 */
package com.vivo.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vivo.ad.feedback.FeedbackDialog;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.crypto.StringDecoder;

/** The feedback dialog lists an ad's reasons, reports the one chosen and is not shown again. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {
    @Test
    public void listsReasonsReportsChoiceAndThenOnlyToasts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdItem2 ad = new AdItem2(new JSONObject());
        ad.setFeedbackItems(new ArrayList<>(Arrays.asList(
                new AdItem("1", "Not interested", null, null), new AdItem("2", "Seen too often", "sub", null))));
        // A one-element array lets the lambda record the chosen id.
        String[] chosen = new String[1];
        new FeedbackDialog.Builder(activity).setAdData(ad).setTitle("t").setReasonListener(id -> chosen[0] = id).show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The list is the first child of the first view under the dialog's content frame.
        ViewGroup container = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) container.getChildAt(0);
        assertEquals(2, list.getAdapter().getCount());
        // Clicking position 1 picks the second item, so the listener gets its id, 2.
        list.performItemClick(null, 1, 1);
        assertEquals("2", chosen[0]);
        // Choosing a reason dismisses the dialog and sets the ad's feedback state to done.
        assertFalse(dialog.isShowing());
        assertTrue(ad.getFeedbackState().isFeedbackDone());

        // Toasts are reset so the check below sees only the toast from the second show.
        ShadowToast.reset();
        new FeedbackDialog.Builder(activity).setAdData(ad).show();
        // The latest dialog is still the first one, so no new dialog was made.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // The toast text is compared with a StringDecoder result rather than a literal.
        assertEquals(StringDecoder.decode(new byte[]{}, 176), ShadowToast.getTextOfLatestToast());
    }
}
