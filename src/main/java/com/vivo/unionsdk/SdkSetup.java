package com.vivo.unionsdk;

import android.content.Context;

import com.vivo.sdkplugin.message.MessageCache;

/** First set-up of the client at init: the login message cache. */
public class SdkSetup {

    public static void init(Context context) {
        MessageCache.getInstance().init(context);
    }
}
