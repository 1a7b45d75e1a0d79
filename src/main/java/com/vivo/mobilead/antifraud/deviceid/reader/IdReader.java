/*
 * Runs a subclass's blocking readId on its own daemon thread and waits at most timeoutMs for it. A
 * timeout, interruption or exception cancels the task with an interrupt and yields "", and a null
 * id also becomes "", so callers never get null.
 */
package com.vivo.mobilead.antifraud.deviceid.reader;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Reads one device id; readId(timeout) gives "" when the read fails or takes longer. */
public abstract class IdReader {
    public abstract String readId();

    public final String readId(long timeoutMs) {
        FutureTask<String> task = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() {
                return readId();
            }
        });
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
        try {
            String id = task.get(timeoutMs, TimeUnit.MILLISECONDS);
            return id == null ? "" : id;
        } catch (Exception e) {
            task.cancel(true);
            return "";
        }
    }
}
