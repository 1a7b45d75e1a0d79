package com.vivo.unionsdk.open;

import android.content.Context;

import com.vivo.unionsdk.config.ExtendedIdInfo;
import com.vivo.unionsdk.config.IdPreferences;

/** The device ids of the MIIT id SDK, kept once read. The app holds no id supplier, so the saved OAID is all there is. */
public class MiitIds {
    private static ExtendedIdInfo ids;

    public static synchronized IdInfo getDeviceAvalidIds(Context context) {
        if (ids == null && context != null) {
            ids = new ExtendedIdInfo(null, new IdPreferences(context).getString(IdPreferences.KEY_OAID, null), null);
        }
        return ids;
    }
}
