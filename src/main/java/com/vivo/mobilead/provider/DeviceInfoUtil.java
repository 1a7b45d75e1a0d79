package com.vivo.mobilead.provider;

import android.content.Context;

/** The maker's device ids, read from its system provider: the OAID and its status for the device, the VAID for this app. */
public class DeviceInfoUtil {
    public static String getOaid(Context context) {
        return new ProviderClient(context).queryString(0, null);
    }

    public static String getVaid(Context context) {
        return new ProviderClient(context).queryString(1, context.getPackageName());
    }

    public static String getOaidStatus(Context context) {
        return new ProviderClient(context).queryString(3, null);
    }
}
