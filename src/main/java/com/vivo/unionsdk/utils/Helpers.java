package com.vivo.unionsdk.utils;

import android.text.TextUtils;

public class Helpers {

    /** "true"/"false" as a boolean; any other text gives the default. */
    public static boolean stringToBoolean(String value, boolean defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        if (Boolean.TRUE.toString().equalsIgnoreCase(value.trim())) {
            return true;
        }
        if (Boolean.FALSE.toString().equalsIgnoreCase(value.trim())) {
            return false;
        }
        return defaultValue;
    }
}
