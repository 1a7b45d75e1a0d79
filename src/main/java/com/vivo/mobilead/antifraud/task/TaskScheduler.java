package com.vivo.mobilead.antifraud.task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The anti-fraud SDK's background thread, which runs tasks after a delay. */
public final class TaskScheduler {
    private static final TaskScheduler DELAYED = new TaskScheduler();
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    public static TaskScheduler getDelayed() {
        return DELAYED;
    }

    public void schedule(ScheduledTask task, int priority, long delayMs, boolean repeat) {
        executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    /** Runs now, on the calling thread, the tasks still waiting for their delay. */
    public static void flush() {
        List<Runnable> waiting = new ArrayList<>();
        for (Runnable task : DELAYED.executor.getQueue().toArray(new Runnable[0])) {
            if (DELAYED.executor.getQueue().remove(task)) {
                waiting.add(task);
            }
        }
        for (Runnable task : waiting) {
            task.run();
        }
    }
}
