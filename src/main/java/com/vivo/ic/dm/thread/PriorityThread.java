/*
 * A Thread that, when the shared static flag is set, applies Android thread priority 10 to itself
 * as it starts and then runs normally; the constructors only forward to Thread.
 */
package com.vivo.ic.dm.thread;

import com.vivo.ic.VLog;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class PriorityThread extends Thread {
    private static final String logTag = StringDecryptor.decryptBase64(new byte[]{}, 141);
    /**
     * Read by each thread at the start of run() and by PriorityHandlerThread at construction, so
     * changing it affects only threads started or built afterwards.
     */
    public static boolean priorityBoostEnabled = false;

    @Override
    public void run() {
        if (priorityBoostEnabled) {
            try {
                // Called inside run(), so it applies to the new thread itself; a failure is logged
                // at info level and the task still runs.
                android.os.Process.setThreadPriority(10);
            } catch (Exception e) {
                VLog.i(StringDecoder.decryptBase64(new byte[]{}, 118), StringDecoder.decryptBase64(new byte[]{}, 16) + e.getMessage());
            }
        }
        super.run();
    }

    public PriorityThread() {
        super();
    }

    public PriorityThread(Runnable target) {
        super(target);
    }

    public PriorityThread(ThreadGroup group, Runnable target) {
        super(group, target);
    }

    public PriorityThread(String name) {
        super(name);
    }

    public PriorityThread(ThreadGroup group, String name) {
        super(group, name);
    }

    public PriorityThread(Runnable target, String name) {
        super(target, name);
    }

    public PriorityThread(ThreadGroup group, Runnable target, String name) {
        super(group, target, name);
    }

    public PriorityThread(ThreadGroup group, Runnable target, String name, long stackSize) {
        super(group, target, name, stackSize);
    }
}
