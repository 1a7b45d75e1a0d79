/*
 * Checks three things: a toast requested from a worker thread appears once the main looper runs; a
 * count-down timer, whose ticks run on the main looper, behaves correctly across pause, resume and
 * repeated restarts; and MainThreadPoster can cancel a delayed task and runs a task straight away
 * when already on the main thread.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {

    @Test
    public void toastTimerAndMainThreadPosting() throws Exception {
        Thread worker = new Thread(() -> ToastUtil.showToastAsync("saved"));
        worker.start();
        // Joining ensures the toast request is queued before the looper is idled.
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        final List<String> ticks = new ArrayList<>();
        // Counts down 3000 ms, ticking every 1000 ms.
        IntervalTimer.ListenerTimer timer = new IntervalTimer.ListenerTimer(3000, 1000);
        timer.setListener(new IntervalTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks.add("tick " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                ticks.add("finish");
            }
        });
        timer.restart();
        // Restart ticks at once with 3000 left, then ticks again after 1000 ms with 2000. The 5000
        // ms spent paused afterwards add no ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        timer.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals("[tick 3000, tick 2000]", ticks.toString());
        assertEquals(1000, timer.getTimeLeft()); // time run so far
        timer.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // After resume the tick at 2000 repeats, then 1000 and finish follow within 2000 ms, so
        // time spent paused does not count toward the run.
        assertEquals("[tick 3000, tick 2000, tick 2000, tick 1000, finish]", ticks.toString());
        // started again after a pause, and once more while running: one run, one tick a second
        ticks.clear();
        timer.restart();
        timer.pause();
        timer.restart();
        timer.restart();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("[tick 3000, tick 2000]", ticks.toString());

        AtomicBoolean ran = new AtomicBoolean();
        Runnable task = () -> ran.set(true);
        MainThreadPoster.postDelayed(task, 100);
        // Cancelling before the 100 ms delay ends removes the task, and idling 200 ms confirms it
        // never runs.
        MainThreadPoster.cancel(task);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(ran.get());
        // The test runs on the main thread, so runOnMainThread returns true and runs the task at
        // once, without the looper being idled.
        assertTrue(MainThreadPoster.runOnMainThread(task));
        assertTrue(ran.get());
    }
}
