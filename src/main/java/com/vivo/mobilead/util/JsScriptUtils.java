package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

/** The script a smart-H5 page runs once shown: a call of the ad's page function with its parameters. */
public class JsScriptUtils {
    public static String buildInjectScript(Context context, String scriptName, String scriptParams) {
        if (TextUtils.isEmpty(scriptName)) {
            return "";
        }
        return scriptName + "(" + (scriptParams == null ? "" : scriptParams) + ")";
    }
}
