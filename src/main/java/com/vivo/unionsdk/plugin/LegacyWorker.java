package com.vivo.unionsdk.plugin;

import android.content.Context;

/**
 * The connection used when the client app is missing or too old for the game's mode: there is no
 * service to bind, so it reports that the client is unavailable (4) and the SDK goes on without it.
 */
public class LegacyWorker extends PluginConnectorBase {

    public LegacyWorker(Context context, String appId, int callBackType, ConnectListener connectListener) {
        super(context, appId, callBackType, connectListener);
    }

    @Override
    public void connect() {
        if (connectListener != null) {
            connectListener.onResult(4);
        }
    }
}
