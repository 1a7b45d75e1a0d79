package com.vivo.unionsdk.client;

import android.app.Activity;

import com.vivo.unionsdk.session.CookieSyncManager;
import com.vivo.unionsdk.session.SyncCallback;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/** The web login, on a worker thread: restores the saved account's cookies, then goes on on the main thread. */
class LoginTask extends SafetyTask {
    final PlatformSdkImpl client;
    final Activity activity;

    LoginTask(PlatformSdkImpl client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void doTask() {
        CookieSyncManager.getInstance(activity).syncCookies(new SyncCallback() {
            @Override
            public void onSyncComplete() {
                ThreadUtils.runOnUiThread(new LoginInnerTask(LoginTask.this));
            }
        });
    }
}
