/*
 * Robolectric tests for two splash widgets: a skip button that shows whole seconds left and fades
 * in after a delay, and the splash ad view that lays out its pieces under fixed ids and passes the
 * id of each clicked piece to its listener. The count helper reads the seconds text from inside
 * the skip button and is used by both tests.
 */
package com.qq.e.comm.plugin.splash.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.plugin.splash.SplashParams;

import exposure.ExposureReporter;
import model.AdInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The seconds text is the second child of the button's first child; both casts fail if that
     * layout changes.
     */
    private static String count(View skip) {
        return ((TextView) ((ViewGroup) ((ViewGroup) skip).getChildAt(0)).getChildAt(1)).getText().toString();
    }

    @Test
    public void skipButtonFadesInAfterASecondAndCountsDown() {
        SkipCountdownView skip = new SkipCountdownView(context, new ExposureReporter.ViewPadding(), 4500);
        // Counts are consistent with rounding to the nearest second: 4500 ms shows 5, and 400 ms
        // below shows 0.
        assertEquals("5", count(skip));
        skip.fadeIn();
        // fadeIn leaves the button gone at first; advancing the main looper by 1600 ms runs the
        // delayed fade through to full opacity.
        assertEquals(View.GONE, skip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(1f, skip.getAlpha(), 0f);
        skip.setCountdown(400);
        assertEquals("0", count(skip));
    }

    @Test
    public void splashLaysOutItsPiecesAndReportsClicksById() throws Exception {
        AdInfo ad = new AdInfo("app", "pos", "", "src", new JSONObject(), null);
        ad.adInfo = new app.ad.AdInfo();
        ad.adInfo.name = "Title";
        ad.adInfo.images = new String[]{"file:///nonexistent.png"};
        // A 3000 ms countdown starts the skip button at 3.
        SplashParams params = new SplashParams(context, ad, 3000);
        params.statsEnabled = true;
        params.statsData = new JSONObject();
        List<Integer> clicks = new ArrayList<>();
        SplashAdView splash = new SplashAdView(params, clicks::add);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < splash.getChildCount(); i++) {
            ids.add(splash.getChildAt(i).getId());
        }
        // content, title, label background, ad label, skip, brand, stats overlay
        assertEquals("[1, 3, -1, 5, 2, 4, -1]", ids.toString());
        // The skip button is found by id 2, as in the expected id order above.
        View skip = splash.findViewById(2);
        assertEquals("3", count(skip));
        // 1200 ms left shows 1.
        splash.updateCountdown(1200);
        assertEquals("1", count(skip));
        // Clicks on the skip (2), brand (4) and ad label (5) reach the listener as those ids, in
        // click order.
        skip.performClick();
        splash.findViewById(4).performClick();
        splash.findViewById(5).performClick();
        assertEquals("[2, 4, 5]", clicks.toString());
        // The content view, id 1, also has a click listener, though it is not clicked here.
        assertTrue(splash.findViewById(1).hasOnClickListeners());
    }
}
