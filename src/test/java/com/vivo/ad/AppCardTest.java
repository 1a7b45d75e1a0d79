/*
 * Robolectric tests for the app info card and the end card of an ad: both show app data and pass
 * each click to an AdWidgetClickListener as the clicked view plus an AdClickData holding the touch
 * point. Color.parseColor is shadowed for the whole class so the cards can be built under test.
 * The press helper sends a down event and then a click, the pair from which the click data's
 * coordinates are expected.
 */
package com.vivo.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.appcard.EndingCardView;
import com.vivo.ad.appcard.FiveElementView;
import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/** The ad app card and end card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppCardTest.HiddenColors.class)
public class AppCardTest {
    /** Every colour of the cards is a hidden string, which no colour parser takes: here each is grey. */
    @Implements(Color.class)
    public static class HiddenColors {
        @Implementation
        public static int parseColor(String colorString) {
            // Returns grey for any input, so colour parsing while the cards are built does not
            // throw.
            return Color.GRAY;
        }
    }

    /**
     * Filled in pairs by the listener: the clicked view, then its click data.
     */
    private final List<Object> clicks = new ArrayList<>();
    private final AdWidgetClickListener listener = new AdWidgetClickListener() {
        @Override
        public void onClick(View view, AdClickData clickData) {
            clicks.add(view);
            clicks.add(clickData);
        }
    };

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private void press(View view, float x, float y) {
        // The down event carries the coordinates that the click data later reports; performClick
        // itself has no position.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.performClick();
    }

    @Test
    public void cardsShowAppInfoAndReportClicks() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AdItem2 ad = new AdItem2(new JSONObject());
        ad.setAppInfo(new AdAppInfo("1", "Title", "Name", "com.example.app", 4));

        FiveElementView five = new FiveElementView(activity);
        five.bindData(ad, "source");
        // The top row holds its texts at children 0, 2 and 4.
        ViewGroup topRow = (ViewGroup) five.getChildAt(0);
        assertEquals("Title", text(topRow.getChildAt(0)));
        assertEquals("Name", text(topRow.getChildAt(2)));
        // Expected texts are computed with the same StringDecryptor and StringDecoder calls rather
        // than written as literals; a 0 is appended to the first.
        assertEquals(StringDecryptor.decryptBase64(new byte[]{}, 99) + 0, text(topRow.getChildAt(4)));
        assertEquals(StringDecoder.decode(new byte[]{}, 79), text(FiveElementView.getFirstActionView(five)));
        five.setOnADWidgetClickListener(listener);
        press(five, 5, 7);
        AdClickData data = (AdClickData) clicks.get(1);
        assertSame(five, clicks.get(0));
        assertEquals(5, data.x);
        assertEquals(7, data.y);
        // A click on the card body is reported as ClickSource.VIEW.
        assertEquals(AdModel.ClickSource.VIEW, data.downloadConfig);
        // a link opens the app-info dialog at its tab
        FiveElementView.getSecondActionView(five).performClick();
        // The app-info link shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        clicks.clear();
        EndingCardView card = new EndingCardView(activity);
        card.setTitle("Title");
        card.setAdClickListener(ad, listener);
        // The end card's first child is its icon, which reports its own clicks.
        View icon = card.getChildAt(0);
        press(icon, 3, 4);
        assertSame(icon, clicks.get(0));
        assertEquals(3, ((AdClickData) clicks.get(1)).x);
        // The list was cleared before the end card, so the card body's click is the second pair,
        // at indexes 2 and 3.
        press(card, 9, 11);
        assertSame(card, clicks.get(2));
        assertEquals(11, ((AdClickData) clicks.get(3)).y);
    }
}
