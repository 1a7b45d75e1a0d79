package com.vivo.unionsdk.plugin;

import android.content.Context;

/** A connection to the client app's service; tells its listener how connecting went (0 connected). */
public abstract class PluginConnectorBase {
    protected Context context;
    protected String appId;
    protected int callBackType;
    protected ConnectListener connectListener;

    public interface ConnectListener {

        void onResult(int result);
    }

    public PluginConnectorBase(Context context, String appId, int callBackType, ConnectListener connectListener) {
        this.context = context;
        this.appId = appId;
        this.callBackType = callBackType;
        this.connectListener = connectListener;
    }

    public void start() {
        connect();
    }

    public abstract void connect();

    /** Stops reporting to the listener: a newer connection replaces this one. */
    public void release() {
        connectListener = null;
    }
}
