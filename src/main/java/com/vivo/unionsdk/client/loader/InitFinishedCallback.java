/*
 * Forwards init completion to the callback the app registered through SdkManager.setInitCallback,
 * if there is one. It then stores the init duration in the shared StabilityInfo and logs it. The
 * report in onClientReady has already been sent by then, so this value is only logged here.
 */
package com.vivo.unionsdk.client.loader;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 初始化完成回调
 */
class InitFinishedCallback implements SdkInitCallback {
    final ClientLoadCallback owner;
    final long startTime;

    public InitFinishedCallback(ClientLoadCallback owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void onInitFinished() {
        if (SdkManager.getInitCallback(owner.manager) != null) {
            SdkManager.getInitCallback(owner.manager).onInitFinished();
        }
        // startTime is the initStartTime that onClientReady took just before reporting.
        owner.stabilityInfo.initDuration = System.currentTimeMillis() - startTime;
        LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 213), StringDecoder.decryptBase64(new byte[]{}, 19) + owner.stabilityInfo);
    }
}
