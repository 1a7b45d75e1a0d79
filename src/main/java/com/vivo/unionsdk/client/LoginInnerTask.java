/*
 * Runs after LoginTask's cookie sync and chooses between signing in without user input and showing
 * the login page.
 */
package com.vivo.unionsdk.client;

import android.text.TextUtils;

import com.vivo.sdkplugin.message.PushMessage;
import com.vivo.unionsdk.Constants;
import com.vivo.unionsdk.cookie.CookieUtils;
import com.vivo.unionsdk.session.AccountManager;
import com.vivo.unionsdk.utils.SafetyTask;

/** Signs in with the account the cookies hold, or opens the login page when they hold none. */
class LoginInnerTask extends SafetyTask {
    final LoginTask loginTask;

    LoginInnerTask(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void doTask() {
        // The cookies of the KEY page are read as a PushMessage; a message without an openId
        // counts as no account.
        PushMessage account = CookieUtils.parsePayInfo(Constants.KEY);
        if (account != null && !TextUtils.isEmpty(account.getOpenId())) {
            AccountManager.getInstance().setLoginInfo(account);
            AccountManager.getInstance().notifyLoginResult(0, account, -1);
        } else {
            // Reached both for a null result and for an empty openId.
            new ShowLoginMessageTask(this).run();
        }
    }
}
