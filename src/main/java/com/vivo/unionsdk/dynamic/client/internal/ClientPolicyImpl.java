package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.client.PlatformSdkImpl;
import com.vivo.unionsdk.client.VivoSdkClient;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;

/**
 * The built-in client policy: on the maker's devices the client that works through the maker's client
 * app, elsewhere the web (platform) client; the web client is also the degraded one. The activity
 * tracker is attached by the Application from the start, so it already knows the activities.
 */
public class ClientPolicyImpl implements IClientPolicy {

    @Override
    public ISdkClient createDegradeClient(Context context) {
        return new PlatformSdkImpl();
    }

    @Override
    public ISdkClient createClient(Context context, String version, SparseArray<ActivityInfo> activityInfos, int runType) {
        return Helpers.isVivoMobile() ? new VivoSdkClient() : new PlatformSdkImpl();
    }
}
