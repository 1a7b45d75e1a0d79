package com.vivo.unionsdk.open.shared;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

/** A union SDK client: the calls the SDK routes to it. */
public interface ISdkClient {

    void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback);
}
