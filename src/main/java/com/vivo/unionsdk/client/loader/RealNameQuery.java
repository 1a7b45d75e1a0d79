/*
 * Public entry that wraps a VivoRealNameInfoCallback in an SdkCallback, sends a named SdkCall with
 * the activity as its context, and converts the string-map result back into the typed callback
 * methods.
 */
package com.vivo.unionsdk.client.loader;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.open.template.SdkCallback;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

import app.crypto.StringDecoder;

public class RealNameQuery {

    public static void queryRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        SdkCallback sdkCallback = new SdkCallback() {
            @Override
            public void onSdkResult(final Map<String, String> params) {
                // The success flag is read with a false default, so an absent flag leads to
                // onGetRealNameInfoFailed.
                boolean isSucc = Helpers.stringToBoolean(params.get(StringDecoder.decode(new byte[]{}, 203)), false);
                if (isSucc) {
                    boolean inRealName = Helpers.stringToBoolean(params.get(StringDecoder.decode(new byte[]{}, 238)), false);
                    // The type is read with a default of 0, in the same way that inRealName
                    // defaults to false.
                    int type = Helpers.stringToInt(params.get(StringDecoder.decode(new byte[]{}, 243)), 0);
                    callback.onGetRealNameInfoSucc(inRealName, type);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }
        };
        SdkCall.newCall(StringDecoder.decode(new byte[]{}, 139))
                .withContext(activity)
                .setCallback(sdkCallback)
                .call();
    }
}
