/*
 * Opens a web page through the account manager for the login activity reached via the wrapped
 * inner task, then sends a report event for it.
 */
package com.vivo.unionsdk.client;

import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.session.AccountManager;
import com.vivo.unionsdk.utils.SafetyTask;

import app.crypto.StringDecoder;

class ShowLoginMessageTask extends SafetyTask {
    /**
     * Its loginTask field provides the activity that both calls use.
     */
    final LoginInnerTask loginInnerTask;

    @Override // com.vivo.unionsdk.utils.SafetyTask
    public void doTask() {
        AccountManager.getInstance().openWebPage(this.loginInnerTask.loginTask.activity, StringDecoder.decode(new byte[]{}, 166), 0);
        PayReporter.reportEvent(this.loginInnerTask.loginTask.activity, StringDecoder.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 160));
    }

    public ShowLoginMessageTask(LoginInnerTask loginInnerTask) {
        this.loginInnerTask = loginInnerTask;
    }
}
