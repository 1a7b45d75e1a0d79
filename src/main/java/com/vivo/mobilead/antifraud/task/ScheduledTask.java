/*
 * Wraps a Runnable with a choice of where it runs: execute hands background tasks, with their
 * priority and delay, to the shared delayed TaskScheduler, and runs the others at once on the
 * calling thread.
 */
package com.vivo.mobilead.antifraud.task;

/** A task of the anti-fraud SDK, run on its background thread or on the caller's. */
public abstract class ScheduledTask implements Runnable {
    private final boolean background;
    private final int priority;
    private final long delayMs;

    public ScheduledTask(boolean background, int priority) {
        this(background, priority, false, 0L, false);
    }

    public ScheduledTask(boolean background, int priority, boolean delayed, long delayMs, boolean repeat) {
        this.background = background;
        this.priority = priority;
        // The delay counts only when delayed is true, so (true, 1, false, 500, false) runs with no
        // delay.
        this.delayMs = delayed ? delayMs : 0L;
    }

    @Override
    public abstract void run();

    public final void execute() {
        if (background) {
            TaskScheduler.getDelayed().schedule(this, priority, delayMs, false);
        } else {
            run();
        }
    }
}
