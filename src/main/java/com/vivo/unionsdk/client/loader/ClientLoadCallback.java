/*
 * Receives the client that ClientLoader produces and stores it, plus the loader's degrade client,
 * on SdkManager. It records load time into the StabilityInfo shared with SdkManager.init and
 * reports it. It then schedules initialization on the UI thread with an InitFinishedCallback that
 * times the init phase. All fields are captured once, when SdkManager.init starts the load.
 */
package com.vivo.unionsdk.client.loader;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter2;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

// 内部类保留引用
class ClientLoadCallback implements ClientLoader.ClientCallback {
    final SdkManager manager;
    final ClientLoader loader;
    final StabilityReporter2.StabilityInfo stabilityInfo;
    final long startTime;
    final Context context;
    final String appId;
    final VivoConfigInfo info;

    public ClientLoadCallback(SdkManager manager, ClientLoader loader, StabilityReporter2.StabilityInfo stabilityInfo, long startTime, Context context, String appId, VivoConfigInfo info) {
        this.manager = manager;
        this.loader = loader;
        this.stabilityInfo = stabilityInfo;
        this.startTime = startTime;
        this.context = context;
        this.appId = appId;
        this.info = info;
    }

    @Override
    public void onClientReady(ISdkClient client, int clientType) {
        String str = StringDecryptor.decryptBase64(new byte[]{}, 200) + client.getClass().getClassLoader();
        LOG.d(StringDecoder.decryptBase64(new byte[]{}, 72), str);
        // The ready client becomes SdkManager.client, which the proxy client checks. The degrade
        // client becomes loadedClient, which initWithConfig later hands to InitQueue.
        SdkManager.setClient(this.manager, client);
        SdkManager.setLoadedClient(this.manager, this.loader.getDegradeClient());
        // Measured from the time SdkManager.init set before calling load. For example, a start of
        // 1000 and ready at 1350 gives 350 ms.
        this.stabilityInfo.loadDuration = System.currentTimeMillis() - this.startTime;
        // Taken before the report, so the report's own time counts toward initDuration.
        long initStartTime = System.currentTimeMillis();
        StabilityReporter2.report(this.context, clientType, this.stabilityInfo);
        InitFinishedCallback initFinishedCallback = new InitFinishedCallback(this, initStartTime);
        // The InitRunnable holds both this callback and the finish callback; it runs on the UI
        // thread, not on the loader's thread.
        ThreadUtils.runOnUiThread(new InitRunnable(this, initFinishedCallback));
    }
}
