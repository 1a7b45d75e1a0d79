package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;

import com.vivo.unionsdk.client.loader.SdkManager;

/** The application context the client was loaded with. */
public class ClientInternals {

    public static Context getContext() {
        return SdkManager.getAppContext(SdkManager.getInstance());
    }
}
