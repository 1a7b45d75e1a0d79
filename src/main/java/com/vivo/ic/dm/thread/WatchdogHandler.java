/*
 * Handler for a named looper thread that removes itself from ThreadManager, quitting the thread,
 * once no work has been pending for 10 seconds. sendMessageAtTime records the latest scheduled
 * time of ordinary messages and cancels any pending quit. After each dispatched message,
 * scheduleWatchdog re-arms the quit only if nothing later is scheduled.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.ic.VLog;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

class WatchdogHandler extends Handler {
    private static final int QUIT_WHAT = -27;
    private static final int watchdogTimeoutMs = 10000;
    private static final String logTag = null;
    private static final boolean debugEnabled = true;

    private final String threadName;
    private boolean quitting = false;
    private long scheduledTime = -1;

    public WatchdogHandler(String name, Looper looper) {
        super(looper);
        threadName = name;
        log(StringDecryptor.decryptBase64(new byte[]{}, 173));
    }

    private void scheduleWatchdog() {
        if (quitting) return;

        long now = SystemClock.uptimeMillis();
        // Negative when a later message is still scheduled: for scheduledTime 8000 and now 5200
        // the delay is -2800 and no quit is armed, because dispatching that later message will arm
        // it; at now 8000 the quit is set for 18000.
        long delay = now - scheduledTime;

        log(StringDecoder.decryptBase64(new byte[]{}, 206) + delay + StringDecoder.decryptBase64(new byte[]{}, 154));

        if (delay >= 0) {
            removeMessages(QUIT_WHAT);

            sendEmptyMessageDelayed(QUIT_WHAT, watchdogTimeoutMs);
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        log(StringDecryptor.decryptBase64(new byte[]{}, 146) + msg.what);
        super.dispatchMessage(msg);

        // Restart the idle watchdog once this message has been handled.
        scheduleWatchdog();
    }

    @Override
    public void handleMessage(Message msg) {
        log(StringDecoder.decryptBase64(new byte[]{}, 191) + msg.what);
        if (msg.what == QUIT_WHAT) {
            ThreadManager.getInstance().removeHandler(threadName);
            removeMessages(QUIT_WHAT);
            // Set so the scheduleWatchdog call that follows this dispatch does not arm another
            // quit.
            quitting = true;
        } else {
            super.handleMessage(msg);
        }
    }

    @Override
    public boolean sendMessageAtTime(Message message, long uptimeMillis) {
        log(StringDecoder.decryptBase64(new byte[]{}, 73) + message.what);
        // The quit message itself also passes through here, so it must not move scheduledTime or
        // cancel itself.
        if (message.what != QUIT_WHAT && scheduledTime < uptimeMillis) {
            scheduledTime = uptimeMillis;
            removeMessages(QUIT_WHAT);
        }
        return super.sendMessageAtTime(message, uptimeMillis);
    }

    private void log(String text) {
        text = this.threadName + StringDecryptor.decryptBase64(new byte[]{}, 11) + text;

        if (debugEnabled) {
            VLog.d(StringDecoder.decryptBase64(new byte[]{}, 175), text);
        }
    }

}
