package com.vivo.unionsdk.dynamic.client.hook;

import android.content.Context;

import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * Installs the hooks a plugin client needs in the host app, then runs onDone on the main thread.
 * The built-in client needs none.
 */
public class HookInstaller {

    public static void install(Context context, String param, SafetyTask onDone) {
        ThreadUtils.runOnUiThread(onDone);
    }
}
