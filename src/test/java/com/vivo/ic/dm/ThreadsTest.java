/*
 * Posts a task that records its name and the priority of its thread, saves that thread and opens a
 * latch. The named-thread tests check how long the thread lives and that a replacing post under
 * the same id leaves only the newer task to run. The runner tests check the priority the task ran
 * at and that a delayed post made from the runner's own thread waits for its time.
 */
package com.vivo.ic.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.ic.dm.thread.BackgroundTaskRunner;
import com.vivo.ic.dm.thread.ThreadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The download manager's named threads, the replace-by-id posts and the priority runner. */
@RunWith(RobolectricTestRunner.class)
public class ThreadsTest {
    /**
     * Synchronized because tasks append from worker threads while the test thread reads the list.
     */
    private final List<String> ran = Collections.synchronizedList(new ArrayList<>());
    private final CountDownLatch done = new CountDownLatch(1);
    /**
     * Read by the test thread after the task saves its own thread on the worker.
     */
    private volatile Thread worker;

    private Runnable task(String name) {
        return () -> {
            // Entries read as name@priority, so "second@5" means the task named second ran at
            // priority 5.
            ran.add(name + "@" + Thread.currentThread().getPriority());
            worker = Thread.currentThread();
            done.countDown();
        };
    }

    @Test
    public void namedThreadRunsTaskAndQuitsWhenIdle() throws Exception {
        ThreadManager.getInstance().post2(task("a"), "dm-test");
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(worker.getName(), worker.isAlive());
        // Each round moves the Robolectric clock 11 s forward and waits up to 100 ms for the
        // worker to exit, for at most 50 rounds.
        for (int i = 0; i < 50 && worker.isAlive(); i++) { // the watchdog quits after 10 s idle
            ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
            worker.join(100);
        }
        assertFalse(worker.isAlive());
    }

    @Test
    public void postWithSameIdReplacesTheWaitingOne() throws Exception {
        // The first task waits 1000 ms under id 3. The immediate post on the same thread with the
        // same id is expected to drop it, and the 2 s clock jump below then shows that only
        // "second" ever ran.
        ThreadManager.getInstance().postReplacingDelayed(task("first"), "dm-replace", 3, 1000);
        ThreadManager.getInstance().postReplacing(task("second"), "dm-replace", 3);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        Thread.sleep(200);
        assertEquals("[second@5]", ran.toString());
    }

    @Test
    public void backgroundRunnerRunsAtTheGivenPriority() throws Exception {
        BackgroundTaskRunner.postWithPriority(task("low"), 2);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("[low@2]", ran.toString());
        // a delayed post from its own thread waits for its time
        CountDownLatch posted = new CountDownLatch(1);
        BackgroundTaskRunner.post(() -> {
            BackgroundTaskRunner.postDelayedWithPriority(task("later"), 1000, 5);
            posted.countDown();
        });
        assertTrue(posted.await(5, TimeUnit.SECONDS));
        // The delayed task is only queued, because the clock was not advanced, so the list still
        // holds the first entry alone.
        assertEquals("[low@2]", ran.toString());
    }
}
