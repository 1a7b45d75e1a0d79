/*
 * Creates looper threads whose Android thread priority, for the name-only constructor, is 10 when
 * PriorityThread.priorityBoostEnabled is set and 0 otherwise. The flag is read and logged with the
 * name at construction, so later changes do not affect an existing thread.
 */
package com.vivo.ic.dm.thread;

import android.os.HandlerThread;

import com.vivo.ic.VLog;

import app.crypto.StringDecoder;

public class PriorityHandlerThread extends HandlerThread {
    private static final String logTag = null;

    private static boolean isPriorityEnabled(String name) {
        boolean prived = PriorityThread.priorityBoostEnabled;
        VLog.d(StringDecoder.decryptBase64(new byte[]{}, 164), StringDecoder.decryptBase64(new byte[]{}, 26) + prived + StringDecoder.decryptBase64(new byte[]{}, 219) + name);
        return prived;
    }

    public PriorityHandlerThread(String name) {
        super(name, isPriorityEnabled(name) ? 10 : 0);
    }

    public PriorityHandlerThread(String name, int priority) {
        super(name, priority);
    }
}
