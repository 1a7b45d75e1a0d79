package com.vivo.mobilead.nnative;

import android.content.Context;

import java.util.HashMap;

/**
 * Request-parameter hook of the ad SDK. Its signing of the parameters is not in the source, so
 * the parameters go out as they are.
 */
public class NativeManager {
    private static final NativeManager instance = new NativeManager();

    public static NativeManager getInstance() {
        return instance;
    }

    public HashMap<String, String> getParams(Context context, HashMap<String, String> params, String url) {
        return params;
    }
}
