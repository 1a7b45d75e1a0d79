/*
 * Coordinates login and payment flows that go through an installed client app, using that app's
 * version code, whether the device is a vivo phone, and config values to decide whether the call
 * returns true, is redirected to a client activity or jump command, or ends in a failure.
 * checkSdkVersion, startPay and routeToCashier each clear the stored operation first, then record
 * its type, activity, order and callback. This lets dispatchPayResult replay it through
 * SdkManager, or lets reportFailure notify the callback with -1. closePayPage and handleFlowState
 * choose between these outcomes, and handleFlowState can defer the replay to onResumePay through
 * mPendingCheck.
 */
package com.vivo.unionsdk.session;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.plugin.PluginConnector;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

class PayController {
    /**
     * Application context, kept so that toasts, preferences and version lookups do not depend on
     * the stored Activity.
     */
    private final Context mAppContext;
    /**
     * Kind of operation to replay: -1 none, 0 set by checkSdkVersion, 1 by startPay, 2 by
     * routeToCashier; the switches in dispatchPayResult and reportFailure branch on it.
     */
    private int mPayType = -1;
    private VivoPayInfo mPayInfo;
    private VivoPayCallback mCallback;
    /**
     * Re-entry guard for startPay; cleared by resetFlags or by reportFailure for type 1.
     */
    private boolean mPaying = false;
    /**
     * Holds the payMethod given to routeToCashier, passed back to SdkManager.startPay on replay.
     */
    private int mRequestCode = -1;
    private Activity mActivity;
    /**
     * Re-entry guard for checkSdkVersion; cleared by resetFlags or by reportFailure for type 0.
     */
    private boolean mStarted = false;
    // Set when the result has to be dispatched on the next resume
    private boolean mPendingCheck = false;

    public PayController(Context appContext) {
        this.mAppContext = appContext.getApplicationContext();
    }

    /**
     * Clears the stored operation. The guard flags are cleared here only when the looked-up
     * version code is zero or below, so a started flow otherwise stays blocked until reportFailure
     * or resetFlags runs.
     */
    private void resetState() {
        this.mPayType = -1;
        this.mPayInfo = null;
        this.mCallback = null;
        this.mRequestCode = -1;
        this.mActivity = null;
        if (Helpers.getAppVersionCode(mAppContext,
                StringDecoder.decryptBase64(new byte[]{}, 142)) <= 0) {
            resetFlags();
        }
    }

    /**
     * True only for version codes from 0 to 599 on a vivo phone; a negative code returns false.
     */
    private boolean isLegacyVivoDevice() {
        int appVersionCode = Helpers.getAppVersionCode(mAppContext,
                StringDecryptor.decryptBase64(new byte[]{}, 237));
        return appVersionCode < 0 ? false : appVersionCode < 600 && Helpers.isVivoMobile();
    }

    public void resetFlags() {
        this.mPaying = false;
        this.mStarted = false;
    }

    /**
     * Returns true when the caller should go ahead itself: the flow is already started, the device
     * is a legacy vivo device, or every check passes with a version below 600. Returns false when
     * the work was handed to the client through a jump command or closePayPage.
     */
    public boolean checkSdkVersion(Activity activity, int payType) {
        LOG.i(StringDecryptor.decryptBase64(new byte[]{}, 103),
                StringDecryptor.decryptBase64(new byte[]{}, 225) + payType + StringDecoder.decryptBase64(new byte[]{}, 58) + activity);
        this.resetState();
        // A new flow drops any replay deferred by handleFlowState.
        this.mPendingCheck = false;
        if (!mStarted && !isLegacyVivoDevice()) {
            this.mStarted = true;

            this.mPayType = 0;
            this.mActivity = activity;
            int appVersionCode = Helpers.getAppVersionCode(mAppContext,
                    StringDecoder.decryptBase64(new byte[]{}, 250));
            String minVersionStr = ConfigManager.getInstance().getValue(
                    StringDecryptor.decryptBase64(new byte[]{}, 21), "");
            boolean versionCheckEnabled = Boolean.parseBoolean(
                    ConfigManager.getInstance().getValue(StringDecryptor.decryptBase64(new byte[]{}, 241),
                            ""));
            // Stays -1 when the config value is empty or unparsable, so appVersionCode >=
            // minVersion holds for any installed version.
            int minVersion = -1;
            if (!TextUtils.isEmpty(minVersionStr)) {
                try {
                    minVersion = Integer.parseInt(minVersionStr);
                } catch (Exception e) {
                    LOG.e(StringDecoder.decryptBase64(new byte[]{}, 94),
                            StringDecoder.decryptBase64(new byte[]{}, 150), e);
                }
            }

            // Requires an installed app (code >= 0), code >= 9 for payType 0, code >= 600 for
            // payType 2 and for non-vivo phones, and on non-vivo phones a code at or above the
            // configured minimum unless the check is disabled. Example: non-vivo phone, code 700,
            // minimum 800, check enabled fails and goes to closePayPage.
            if (appVersionCode >= 0 && (payType != 0 || appVersionCode >= 9) &&
                    (payType != 2 || appVersionCode >= 600) && (Helpers.isVivoMobile() || appVersionCode >= 600) &&
                    (Helpers.isVivoMobile() || appVersionCode >= minVersion || !versionCheckEnabled)) {
                if (appVersionCode < 600) {
                    LOG.i(StringDecoder.decryptBase64(new byte[]{}, 219),
                            StringDecoder.decryptBase64(new byte[]{}, 189));
                    return true;
                }

                if (appVersionCode >= 600) {
                    LOG.i(StringDecoder.decryptBase64(new byte[]{}, 81),
                            StringDecoder.decryptBase64(new byte[]{}, 231));
                    this.sendJumpCommand(activity);
                }
            } else {
                // errorCode 0 with showError true either opens the client page or, if the activity
                // is finishing, reports failure for payType 0.
                this.closePayPage(0, true);
                LOG.i(StringDecryptor.decryptBase64(new byte[]{}, 17),
                        StringDecryptor.decryptBase64(new byte[]{}, 216));
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Versions below 3370 close the page with an error and return false; the version is read
     * through the passed activity rather than the app context.
     */
    public boolean checkPayVersion(Activity activity) {
        this.mActivity = activity;
        int versionCode = Helpers.getAppVersionCode(activity, StringDecryptor.decryptBase64(new byte[]{}, 224));
        if (versionCode < 3370) {
            closePayPage(0, true);
            return false;
        }
        return true;
    }

    public boolean hasPayAbility() {
        boolean hasAbility = false;
        if (CommandClient.getInstance().checkApkAbility(StringDecryptor.decryptBase64(new byte[]{}, 205))) {
            hasAbility = true;
        }

        return hasAbility;
    }

    /**
     * Replays an operation only if handleFlowState marked it pending; the flag is cleared either
     * way, so one resume consumes it.
     */
    public void onResumePay() {
        LOG.i(StringDecryptor.decryptBase64(new byte[]{}, 69),
                StringDecryptor.decryptBase64(new byte[]{}, 14) + this.mPayType + StringDecoder.decryptBase64(new byte[]{}, 42) + this.mPendingCheck);
        if (this.mPendingCheck) {
            this.dispatchPayResult();
        }

        this.mPendingCheck = false;
    }

    private void sendJumpCommand(Activity activity) {
        JumpCommand command = new JumpCommand(activity, 25, null);
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
    }

    /**
     * Replays the stored operation with its saved arguments and then clears the state. With no
     * stored activity it only logs and keeps the state; an unknown type dispatches nothing but
     * still resets.
     */
    private void dispatchPayResult() {
        LOG.i(StringDecoder.decryptBase64(new byte[]{}, 96),
                StringDecoder.decryptBase64(new byte[]{}, 89) + mPayType);
        if (mActivity == null) {
            LOG.e(StringDecoder.decryptBase64(new byte[]{}, 156),
                    StringDecoder.decryptBase64(new byte[]{}, 71));
            return;
        } else {
            switch (this.mPayType) {
                case 0:
                    SdkManager.getInstance().login(mActivity);
                    break;
                case 2:
                    SdkManager.getInstance().startPay(mActivity, mPayInfo, mCallback, mRequestCode);
                    break;
                case 1:
                    SdkManager.getInstance().pay(mActivity, mPayInfo, mCallback);
                    break;
            }
            this.resetState();
        }
    }

    /**
     * Returns true when the caller should pay in-process: a payment is already running,
     * isLegacyPayClient matches, or every check passes with a version below 600. Otherwise returns
     * false after sending a jump command or going through closePayPage.
     */
    public boolean startPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback mCallback, int requestCode) {
        this.resetState();
        this.mPendingCheck = false;

        if (mPaying || this.isLegacyPayClient(requestCode)) {
            return true;
        }

        // Set before any check, so a second call returns true until mPaying is cleared.
        this.mPaying = true;

        this.mPayType = 1;
        this.mActivity = activity;
        this.mPayInfo = payInfo;
        this.mCallback = mCallback;
        int appVersionCode = Helpers.getAppVersionCode(this.mAppContext, StringDecoder.decryptBase64(new byte[]{},
                223));
        String minVersionStr = ConfigManager.getInstance().getValue(
                StringDecryptor.decryptBase64(new byte[]{}, 33), "");
        boolean versionCheckEnabled = Boolean.parseBoolean(
                ConfigManager.getInstance().getValue(StringDecryptor.decryptBase64(new byte[]{}, 55)
                        , ""));
        int minVersion = -1;
        if (!TextUtils.isEmpty(minVersionStr)) {
            try {
                minVersion = Integer.parseInt(minVersionStr);
            } catch (Exception e) {
                LOG.e(StringDecoder.decryptBase64(new byte[]{}, 251),
                        StringDecryptor.decryptBase64(new byte[]{}, 82), e);
            }
        }

        // An order with a non-empty order number needs version 1800 or higher, and a withhold
        // payment needs 2110 or higher; a null payInfo passes both. Example: code 2000 with
        // withhold pay fails here and goes to closePayPage.
        if ((payInfo == null || TextUtils.isEmpty(payInfo.getCpOrderNo()) || appVersionCode >= 1800)
                && (payInfo == null || !payInfo.isWithHoldPay() || appVersionCode >= 2110)) {
            // Same gate as checkSdkVersion, but keyed on requestCode instead of payType.
            if (appVersionCode >= 0 && (requestCode != 0 || appVersionCode >= 9) &&
                    (requestCode != 2 || appVersionCode >= 600) && (Helpers.isVivoMobile() || appVersionCode >= 600) &&
                    (Helpers.isVivoMobile() || appVersionCode >= minVersion || !versionCheckEnabled)) {
                if (appVersionCode < 600) {
                    LOG.i(StringDecoder.decryptBase64(new byte[]{}, 18),
                            StringDecryptor.decryptBase64(new byte[]{}, 173));
                    return true;
                }

                if (appVersionCode >= 600) {
                    LOG.i(StringDecoder.decryptBase64(new byte[]{}, 0),
                            StringDecryptor.decryptBase64(new byte[]{}, 2));
                    sendJumpCommand(activity);
                }
            } else {
                this.closePayPage(0, true);
                LOG.i(StringDecoder.decryptBase64(new byte[]{}, 240),
                        StringDecryptor.decryptBase64(new byte[]{}, 64));

            }
        } else {
            closePayPage(0, true);
        }

        return false;
    }

    /**
     * Versions below 4200 close the page with an error and return false.
     */
    public boolean checkMinVersion(Activity activity) {
        this.mActivity = activity;
        int versionCode = Helpers.getAppVersionCode(activity, StringDecoder.decryptBase64(new byte[]{}, 125));
        if (versionCode < 4200) {
            this.closePayPage(0, true);
            return false;
        }

        return true;
    }

    public boolean isNewSdkVersion(Context context) {
        if (Helpers.getAppVersionCode(context, StringDecryptor.decryptBase64(new byte[]{}, 67)) >= 5320) {
            return true;
        }
        return false;
    }

    /**
     * Returns false after opening the client activity when the installed version cannot handle the
     * order directly and a current activity exists; otherwise returns true so the caller
     * continues. The requestCode argument is not read.
     */
    public boolean routeToCashier(Activity activity, VivoPayInfo orderInfo, VivoPayCallback callback, int payMethod, int requestCode, boolean jumpDirectly) {
        this.resetState();
        this.mPendingCheck = false;
        int appVersionCode = Helpers.getAppVersionCode(this.mAppContext, StringDecryptor.decryptBase64(new byte[]{},
                20));
        LOG.i(StringDecryptor.decryptBase64(new byte[]{}, 128),
                StringDecryptor.decryptBase64(new byte[]{}, 181) + appVersionCode);
        // Client versions that cannot handle this order go through the client activity
        boolean forceJump = orderInfo != null && !TextUtils.isEmpty(orderInfo.getCpOrderNo()) && appVersionCode < 1800
                || appVersionCode < 21
                || appVersionCode < 600 && !Helpers.isVivoMobile()
                || jumpDirectly && appVersionCode < 1500;
        // Without a current activity the jump cannot start, so the method falls back to returning
        // true even when forceJump is set.
        Activity currentActivity = SdkManager.getInstance().getCurrentActivity();
        if (forceJump && currentActivity != null) {
            // Stored as type 2 so that a later dispatchPayResult calls SdkManager.startPay with
            // the same order, callback and payMethod.
            this.mPayType = 2;
            this.mActivity = activity;
            this.mPayInfo = orderInfo;
            this.mCallback = callback;
            this.mRequestCode = payMethod;
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecryptor.decryptBase64(new byte[]{}, 42),
                    String.valueOf(26));
            params.put(StringDecoder.decryptBase64(new byte[]{}, 168), String.valueOf(true));
            String url = UrlHelpers.appendParams(StringDecoder.decryptBase64(new byte[]{}, 206), params);
            JumpUtils.jumpToClientActivity(currentActivity, url, this.mAppContext.getPackageName(), null);
            return false;
        } else {
            LOG.w(StringDecoder.decryptBase64(new byte[]{}, 117),
                    StringDecoder.decryptBase64(new byte[]{}, 182) + forceJump + StringDecoder.decryptBase64(new byte[]{}, 34) + currentActivity);
            return true;
        }
    }

    /**
     * Does nothing but log when no activity is stored. When the activity is finishing, or
     * errorCode is neither 0 nor 101, it ends the flow now: reportFailure if showError, else
     * dispatchPayResult. Otherwise it opens the client activity with showError passed as a URL
     * parameter.
     */
    public void closePayPage(int errorCode, boolean showError) {
        if (mActivity == null) {
            LOG.e(StringDecoder.decryptBase64(new byte[]{}, 147),
                    StringDecoder.decryptBase64(new byte[]{}, 176));
            return;
        }

        boolean aFinishing = this.mActivity.isFinishing();
        LOG.i(StringDecoder.decryptBase64(new byte[]{}, 56),
                StringDecoder.decryptBase64(new byte[]{}, 210) + errorCode + StringDecryptor.decryptBase64(new byte[]{}, 238) + showError + StringDecryptor.decryptBase64(new byte[]{}, 120) + mPayType + StringDecoder.decryptBase64(new byte[]{}, 108) + aFinishing);
        // Evaluates as aFinishing || (errorCode != 0 && errorCode != 101); for example, errorCode
        // 101 on a live activity takes the jump branch.
        if (aFinishing || errorCode != 0 && errorCode != 101) {
            if (showError) {
                this.reportFailure();
            } else {
                this.dispatchPayResult();
            }
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecryptor.decryptBase64(new byte[]{}, 210),
                    String.valueOf(26));
            params.put(StringDecoder.decryptBase64(new byte[]{}, 38), String.valueOf(showError));
            String baseUrl = StringDecoder.decryptBase64(new byte[]{}, 15);
            String url = UrlHelpers.appendParams(baseUrl, params);
            JumpUtils.jumpToClientActivity(this.mActivity, url, this.mAppContext.getPackageName(), null);
        }
    }

    /**
     * The errorCode argument is only logged. hasEffect false ends the flow now; hasEffect true
     * marks the operation pending for onResumePay.
     */
    public void handleFlowState(boolean hasEffect, boolean show_error, int errorCode) {
        LOG.i(StringDecoder.decryptBase64(new byte[]{}, 158),
                StringDecoder.decryptBase64(new byte[]{}, 222) + hasEffect + StringDecoder.decryptBase64(new byte[]{}, 216) + show_error + StringDecryptor.decryptBase64(new byte[]{}, 72) + errorCode);
        if (!hasEffect) {
            if (show_error) {
                this.reportFailure();
            } else {
                this.dispatchPayResult();
            }

            if (!show_error) {
                // Records the current time only after a replay, not after a reported failure.
                com.vivo.unionsdk.SdkPreferences.getInstance(this.mAppContext).saveTimestamp(System.currentTimeMillis());
            }
        } else {
            // When the worker is not a PluginConnector, the replay waits for the next onResumePay.
            if (!(SdkManager.getInstance().getWorker() instanceof PluginConnector)) {
                this.mPendingCheck = true;
                return;
            }

            // The replay resets the state before mPendingCheck is set, so a later onResumePay
            // finds no stored activity and only logs.
            this.dispatchPayResult();
            this.mPendingCheck = true;
        }
    }

    /**
     * Notifies the stored flow of failure, shows a toast and resets the state. Type 0 reports a
     * login cancel and clears mStarted; types 1 and 2 send result -1 to the stored callback, and
     * only type 1 clears mPaying.
     */
    private void reportFailure() {
        switch (this.mPayType) {
            case 0:
                SdkManager.getInstance().onLoginCancel(StringDecryptor.decryptBase64(new byte[]{}, 1));
                this.mStarted = false;
                Toast.makeText(this.mAppContext,
                        StringDecryptor.decryptBase64(new byte[]{}, 182), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                SdkManager.getInstance().dispatchPayResult(-1, OrderResultInfo.fromOrderResultInfo(this.mPayInfo), this.mCallback);
                this.mPaying = false;
                Toast.makeText(this.mAppContext,
                        StringDecryptor.decryptBase64(new byte[]{}, 157), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                SdkManager.getInstance().dispatchPayResult(-1, OrderResultInfo.fromOrderResultInfo(this.mPayInfo), this.mCallback);
                Toast.makeText(this.mAppContext,
                        StringDecoder.decryptBase64(new byte[]{}, 11), Toast.LENGTH_SHORT).show();
        }
        this.resetState();
    }

    /**
     * True only for requestCode 0 with a version from 9 to 599 on a vivo phone; in that case
     * startPay returns true before touching any state.
     */
    private boolean isLegacyPayClient(int requestCode) {
        int appVersionCode = Helpers.getAppVersionCode(mAppContext, StringDecoder.decryptBase64(new byte[]{},
                44));
        if (appVersionCode < 0) {
            return false;
        }

        if (requestCode == 0 && appVersionCode < 600) {
            return appVersionCode >= 9 && Helpers.isVivoMobile();
        }

        return false;
    }

    /**
     * Asks CommandClient whether the installed client reports the given capability; hasPayAbility
     * and hasDeductAbility follow the same pattern with other keys.
     */
    public boolean hasSubscribeAbility() {
        boolean hasAbility = false;
        if (CommandClient.getInstance().checkApkAbility(StringDecoder.decryptBase64(new byte[]{}, 152))) {
            hasAbility = true;
        }

        return hasAbility;
    }

    public boolean hasDeductAbility() {
        boolean hasAbility = false;
        if (CommandClient.getInstance().checkApkAbility(StringDecoder.decryptBase64(new byte[]{}, 67))) {
            hasAbility = true;
        }

        return hasAbility;
    }
}
