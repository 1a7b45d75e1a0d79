/*
 * Reads the OAID inside a Runnable handed to ThreadUtil.execute, with a bounded wait, and reports
 * the result through the callback.
 */
package com.vivo.mobilead.device;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.deviceid.reader.ServiceIdProvider;
import com.vivo.mobilead.util.thread.ThreadUtil;

/** Reads the OAID from the device's OAID service, off the calling thread. */
public class OaidProvider {
    /**
     * Passed to readId as its timeout, in milliseconds.
     */
    private static final long TIMEOUT_MS = 3000L;

    public static void getOaid(final Context context, final IdCallback callback) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                String oaid = new ServiceIdProvider(context).readId(TIMEOUT_MS);
                // A null or empty id counts as a failure; the callback is called from inside the
                // Runnable, on whatever thread ThreadUtil runs it, not on the caller's thread.
                if (TextUtils.isEmpty(oaid)) {
                    callback.onFailure(new Exception("no OAID"));
                } else {
                    callback.onSuccess(oaid);
                }
            }
        });
    }
}
