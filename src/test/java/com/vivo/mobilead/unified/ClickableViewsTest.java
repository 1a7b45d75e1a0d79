/*
 * Drives each clickable ad view with a press delivered through a parent, then performClick, and
 * checks the AdClickData the view passes to its AdWidgetClickListener. One shared listener appends
 * every click to a single list, so tap reads the newest entry, and the count grows with each view
 * in a test. The file also checks three other behaviours. A slidable view asks its parent not to
 * intercept only while sliding is enabled. A view without a listener refuses clicks. The
 * round-corner view clips its corners when drawn with native graphics.
 */
package com.vivo.mobilead.unified;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.clickable.AdClickRelayFrame;
import com.vivo.mobilead.unified.base.view.clickable.AreaClickRelayView;
import com.vivo.mobilead.unified.base.view.clickable.DelayedClickAdView;
import com.vivo.mobilead.unified.base.view.clickable.RawPositionAdView;
import com.vivo.mobilead.unified.base.view.clickable.SlidableAdView;
import com.vivo.mobilead.unified.interstitial.widget.RoundCornerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The unified clickable ad views. */
@RunWith(RobolectricTestRunner.class)
public class ClickableViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<AdClickData> clicks = new ArrayList<>();
    /**
     * Collects the clicks of every view in a test in arrival order. JUnit builds a new instance
     * per test method, so each test starts with an empty list.
     */
    private final AdWidgetClickListener listener = new AdWidgetClickListener() {
        @Override
        public void onClick(View view, AdClickData data) {
            clicks.add(data);
        }
    };

    /** Presses the view at (10, 30) inside a parent that holds it at (50, 100), then clicks it. */
    private AdClickData tap(View view) {
        FrameLayout parent = new FrameLayout(context);
        parent.addView(view, new ViewGroup.LayoutParams(200, 200));
        // Parent and child are laid out by hand, with no measure pass, so the child sits at (50,
        // 100). A press at parent coordinates (60, 130) therefore falls at (10, 30) in the child.
        parent.layout(0, 0, 400, 400);
        view.layout(50, 100, 250, 300);
        long now = SystemClock.uptimeMillis();
        // The press goes to the parent, which hands it to the child at local (10, 30). The
        // assertions expect the raw position to stay (60, 130).
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 60, 130, 0);
        parent.dispatchTouchEvent(down);
        // The click follows the press so the view can report the position it saw at the press. If
        // the click adds no entry, get(-1) throws instead of returning stale data.
        view.performClick();
        return clicks.get(clicks.size() - 1);
    }

    /** Each kind of view reports the press and what it adds to the click. */
    @Test
    public void viewsRelayTapsWithTheirClickData() {
        // The plain frame reports both raw and local positions and itself as the view, but
        // fromTouch is expected false here even after a press.
        AdClickRelayFrame plain = new AdClickRelayFrame(context, 8);
        plain.setOnADWidgetClickListener(listener);
        AdClickData data = tap(plain);
        assertEquals(60, data.rawX);
        assertEquals(130, data.rawY);
        assertEquals(10, data.x);
        assertEquals(30, data.y);
        assertFalse(data.fromTouch);
        assertSame(plain, data.view);

        AreaClickRelayView area = new AreaClickRelayView(context);
        // The tag set on this view comes back as the click's area, 2, and this view marks the
        // click as from a touch.
        area.setTag(2);
        area.setOnAWClickListener(listener);
        data = tap(area);
        assertEquals(2, data.area);
        assertEquals(1, data.clickType);
        assertTrue(data.fromTouch);
        assertEquals(10, data.x);

        RawPositionAdView raw = new RawPositionAdView(context);
        raw.setOnADWidgetClickListener(listener);
        data = tap(raw);
        assertEquals(60, data.rawX);
        assertEquals(30, data.y);

        DelayedClickAdView delayed = new DelayedClickAdView(context);
        delayed.setOnAWClickListener(listener);
        data = tap(delayed);
        // The delayed view reports -1 for width and height while still passing the raw press
        // position through.
        assertEquals(-1.0, data.width, 0);
        assertEquals(-1.0, data.height, 0);
        assertEquals(1, data.clickType);
        assertEquals(130, data.rawY);
        // Four views and four clicks: each tap added exactly one entry to the shared list.
        assertEquals(4, clicks.size());

        // a slidable view keeps its parents from taking the touch once it is pressed
        SlidableAdView slidable = new SlidableAdView(context);
        slidable.setSlideEnable(true);
        List<Boolean> disallowed = new ArrayList<>();
        // Overriding requestDisallowInterceptTouchEvent records each request instead of passing it
        // further up.
        FrameLayout parent = new FrameLayout(context) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                disallowed.add(disallow);
            }
        };
        parent.addView(slidable);
        long now = SystemClock.uptimeMillis();
        slidable.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        slidable.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        // Only the press asked the parent to stop intercepting. The lift added no second request,
        // neither true nor false.
        assertEquals("[true]", disallowed.toString());
        slidable.setSlideEnable(false);
        slidable.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // With sliding turned off, a new press adds no request.
        assertEquals("[true]", disallowed.toString());
    }

    /** A view with no listener set takes no click and reports none. */
    @Test
    public void noListenerNoClick() {
        RoundCornerView view = new RoundCornerView(context);
        // performClick returns false while no listener has been set.
        assertFalse(view.performClick());
        view.setOnADWidgetClickListener(listener);
        // Clearing the listener with null also leaves the view not clickable, and neither step
        // emits a click.
        view.setOnADWidgetClickListener(null);
        assertFalse(view.isClickable());
        assertTrue(clicks.isEmpty());
    }

    /** The round-corner view clips its corners. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundCornerViewDrawsClipped() {
        RoundCornerView view = new RoundCornerView(context);
        // A radius of 20 on a 100 px square must make the corners transparent, while the centre
        // and the middle of the top edge stay red.
        view.setRadius(20);
        TextView content = new TextView(context);
        content.setBackgroundColor(Color.RED);
        view.addView(content, new ViewGroup.LayoutParams(100, 100));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.RED, bitmap.getPixel(50, 0));
        // (1, 1) lies about 26.9 px from the corner arc's centre at (20, 20), and (98, 98) about
        // 25.5 px from (80, 80). Both are beyond radius 20, so both are clipped.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(98, 98));
    }
}
