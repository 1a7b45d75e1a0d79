/*
 * Starts ScrollHintView's animation twice, idling the main looper one second after each start, and
 * checks the end listener fired once in total, so the second start plays no further animation to
 * its end.
 */
package com.vivo.mobilead.unified.base.view.popup.card;

import static org.junit.Assert.assertEquals;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScrollHintViewTest {
    @Test
    public void unfoldsOnceThenStaysOpen() {
        AtomicInteger ends = new AtomicInteger();
        ScrollHintView view = new ScrollHintView(RuntimeEnvironment.getApplication());
        view.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ends.incrementAndGet();
            }
        });
        // The listener is attached before the first start so that first end is counted.
        view.startAnimation();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, ends.get());
        view.startAnimation();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, ends.get());
    }
}
