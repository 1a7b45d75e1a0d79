package com.vivo.ad.config;

import android.content.Context;

/** Config value sent with ad requests on the maker's phones; none is kept on other devices. */
public class ConfigHelper {
    public static String getConfigValue(Context context) {
        return "";
    }
}
