/*
 * Opens one of three web pages whose addresses come from ConfigManager under the keys below. Each
 * public open method looks up its key and hands the value to open, which starts a view intent
 * through the SDK core's context. A missing or empty value makes the call do nothing.
 */
package com.AlreNex.nativebridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.bridge2.SdkCore;
import app.config5.ConfigManager;

/** Opens the user agreement, the privacy policy and the more-games page, whose addresses the game's config holds. */
public class AgreementManager {
    public static final String KEY_USER_AGREEMENT_URL = "user_agreement_url";
    public static final String KEY_PRIVACY_POLICY_URL = "privacy_policy_url";
    public static final String KEY_MORE_GAME_URL = "more_game_url";

    private static final AgreementManager INSTANCE = new AgreementManager();

    public static AgreementManager getInstance() {
        return INSTANCE;
    }

    public void openUserAgreement() {
        open(getConfigVigameValue(KEY_USER_AGREEMENT_URL));
    }

    public void openPrivacyPolicy() {
        open(getConfigVigameValue(KEY_PRIVACY_POLICY_URL));
    }

    public void openMoreGame() {
        open(getConfigVigameValue(KEY_MORE_GAME_URL));
    }

    public String getConfigVigameValue(String key) {
        return ConfigManager.getInstance().getValue(key);
    }

    private void open(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = SdkCore.getInstance().getContext();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the SDK context is not an Activity,
        // as Android requires.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
