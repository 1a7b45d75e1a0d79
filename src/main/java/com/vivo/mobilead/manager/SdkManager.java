package com.vivo.mobilead.manager;

import android.content.Context;

/** The ad SDK's core state: the application context, once the SDK is set going. */
public class SdkManager {
    private static final SdkManager instance = new SdkManager();
    private volatile Context context;

    public static SdkManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public boolean isEnabled() {
        return context != null;
    }

    public int getSdkVersion() {
        return 6270;
    }

    public String getSdkInfo() {
        return String.valueOf(getSdkVersion());
    }
}
