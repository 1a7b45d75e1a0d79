package com.vivo.unionsdk.client.loader;

import com.vivo.unionsdk.utils.SafetyTask;

/** Inits the client that just loaded, with the init parameters, on the main thread. */
class InitRunnable extends SafetyTask {
    final ClientLoadCallback owner;
    final InitFinishedCallback callback;

    InitRunnable(ClientLoadCallback owner, InitFinishedCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void doTask() {
        SdkManager.getConfigBuilder(owner.manager).init(SdkManager.getClient(owner.manager), owner.context, owner.appId,
                SdkManager.getConfigParams(owner.manager), callback, owner.info.getInitCallback());
    }
}
