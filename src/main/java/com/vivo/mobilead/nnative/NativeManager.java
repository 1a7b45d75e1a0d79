package com.vivo.mobilead.nnative;

import android.content.Context;
import android.view.View;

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

    /** The click area of a view: the number put on it as its tag (0 when none is). */
    public int getArea(View view) {
        Object tag = view.getTag();
        return tag instanceof Integer ? (Integer) tag : 0;
    }

    /** Where a click on a view jumps: the SDK works it out in its native part, which is not in the source. */
    public String handlerJump(View view) {
        return null;
    }

    public HashMap<String, String> getParams(Context context, HashMap<String, String> params, String url) {
        return params;
    }
}
