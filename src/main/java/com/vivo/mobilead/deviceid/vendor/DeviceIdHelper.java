package com.vivo.mobilead.deviceid.vendor;

import android.content.Context;

import com.vivo.mobilead.provider.DeviceInfoUtil;

/** The OAID on the maker's phones, from its system provider. */
public class DeviceIdHelper {
    public static String getId(Context context) {
        return DeviceInfoUtil.getOaid(context);
    }
}
