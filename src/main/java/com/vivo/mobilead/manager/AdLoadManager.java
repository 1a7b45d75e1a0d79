package com.vivo.mobilead.manager;

import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;

/** Coordinates ad loading: waits for the network, refreshes, reports load failures. */
public class AdLoadManager {
    private static final AdLoadManager instance = new AdLoadManager();
    private volatile boolean networkConnected;
    private volatile long lastRefreshTime;

    public static AdLoadManager getInstance() {
        return instance;
    }

    /** Puts the value in place of each occurrence of the macro in the text. */
    public static String replaceParam(String text, String macro, String value) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(macro)) {
            return text;
        }
        return text.replace(macro, value);
    }

    public void onNetworkConnected() {
        networkConnected = true;
    }

    public boolean isNetworkConnected() {
        return networkConnected;
    }

    public void refresh() {
        lastRefreshTime = System.currentTimeMillis();
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void report(Throwable throwable, boolean fatal, String contentType, String post, String partner) {
        LogUtil.e(AdLoadManager.class.getSimpleName(), contentType + " " + post + " " + partner + " " + fatal, throwable);
    }
}
