package com.vivo.unionsdk.utils;

/** A task whose failure is logged instead of reaching the thread that runs it. */
public abstract class SafetyTask implements Runnable {

    public abstract void doTask();

    @Override
    public void run() {
        try {
            doTask();
        } catch (Throwable t) {
            LOG.e(getClass().getName(), String.valueOf(t), t);
        }
    }
}
