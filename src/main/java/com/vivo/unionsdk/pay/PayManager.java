/*
 * Runs one web payment at a time and keeps its state in a process-wide singleton. pay and
 * payWithCode clear the previous payment, build a parameter map from the VivoPayInfo, the stored
 * account config and the test flag, append it to a base URL, open that page through AccountManager
 * and report the start. The URL and pay info are kept so onResume can reopen the page, and each
 * reopening is counted. setPayResult only records a result. notifyPayFinished absorbs one call per
 * reopening, otherwise hands the recorded result (or a code -1 result) to the callback, reports it
 * and clears the state.
 */
package com.vivo.unionsdk.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.message.PushMessage;
import com.vivo.unionsdk.cookie.CookieUtils;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.session.AccountManager;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class PayManager {
    /**
     * Created lazily by the synchronized getInstance, so every caller shares the same payment
     * state.
     */
    private static PayManager instance;
    /**
     * Set by each pay call and not cleared by resetState, so it stays until the next payment
     * replaces it.
     */
    private VivoPayCallback callback;
    /**
     * Credentials that addConfigParams copies into every pay URL; when null those entries are left
     * out. Only clearConfig and the two setters change it.
     */
    private PayConfig config;
    /**
     * Filled by setPayResult; if still null when the payment finishes, notifyPayFinished builds a
     * result with code -1 instead.
     */
    private OrderResultInfo resultInfo;
    /**
     * Count of page reopenings by onResume that have not yet been matched by a notifyPayFinished
     * call.
     */
    private int resumeCount;
    /**
     * Together with payUrl, marks a pending payment; onResume reopens the page only when both are
     * set.
     */
    private VivoPayInfo payInfo = null;
    private String payUrl = null;
    /**
     * True from URL construction until resetState, exposed through isPaying.
     */
    private boolean paying = false;
    /**
     * Chooses between two values for one URL parameter; it is read while the URL is built, so
     * changes affect only later payments.
     */
    private boolean testMode = false;

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Clears only per-payment state; callback, config and testMode survive so they carry over to
     * the next payment.
     */
    private void resetState() {
        this.paying = false;
        this.resultInfo = null;
        this.payUrl = null;
        this.payInfo = null;
        this.resumeCount = 0;
    }

    public boolean isPaying() {
        return this.paying;
    }

    /**
     * Unlike resetState, also drops the credentials, so later pay URLs carry no account entries
     * until a config is set again.
     */
    public void clearConfig() {
        resetState();
        this.config = null;
    }

    /**
     * Reports a fixed event with no extra arguments; both pay flows call it after the page has
     * been opened.
     */
    private void notifyPayStart(Context context) {
        PayReporter.reportEvent(context, StringDecoder.decryptBase64(new byte[]{}, 11), new String[0]);
    }

    /**
     * Replaces the current config with whatever CookieUtils.parseAccountInfo returns for the
     * string.
     */
    public void setConfigFromString(String str) {
        this.config = CookieUtils.parseAccountInfo(str);
    }

    /**
     * A null message leaves the config untouched. The message's openId fills the first two
     * PayConfig arguments, and the message is also handed to AccountManager as login info.
     */
    public void setConfigFromPlugin(PushMessage pushMessage) {
        if (pushMessage == null) {
            return;
        }
        this.config = new PayConfig(pushMessage.getOpenId(), pushMessage.getOpenId(), pushMessage.getAuthToken());
        AccountManager.getInstance().setLoginInfo(pushMessage);
    }

    public void pay(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        // Resetting first keeps a stale result or resume count from a previous payment out of this
        // one.
        resetState();
        this.callback = vivoPayCallback;
        this.payInfo = vivoPayInfo;
        PayReporter.reportPayInfo(activity, vivoPayInfo);
        Map<String, String> mapParams = vivoPayInfo.toMapParams();
        mapParams.put(StringDecoder.decryptBase64(new byte[]{}, 216), StringDecryptor.decryptBase64(new byte[]{}, 193));
        String orderAmount = vivoPayInfo.getOrderAmount();
        mapParams.put(StringDecryptor.decryptBase64(new byte[]{}, 251), orderAmount);
        String productDesc = vivoPayInfo.getProductDesc();
        mapParams.put(StringDecoder.decryptBase64(new byte[]{}, 216), productDesc);
        mapParams.put(StringDecoder.decryptBase64(new byte[]{}, 82), StringDecryptor.decryptBase64(new byte[]{}, 78));
        String transNo = vivoPayInfo.getTransNo();
        // A non-empty transNo and an empty one put different entries into the map.
        if (!TextUtils.isEmpty(transNo)) {
            mapParams.put(StringDecoder.decryptBase64(new byte[]{}, 105), StringDecryptor.decryptBase64(new byte[]{}, 13));
        } else {
            mapParams.put(StringDecoder.decryptBase64(new byte[]{}, 6), StringDecoder.decryptBase64(new byte[]{}, 170));
        }
        // Adds nothing when no config has been set.
        addConfigParams(mapParams);
        String formatPackageVersion = Helpers.formatPackageVersion(activity);
        mapParams.put(StringDecoder.decryptBase64(new byte[]{}, 242), formatPackageVersion);
        mapParams.put(StringDecoder.decryptBase64(new byte[]{}, 172), StringDecoder.decryptBase64(new byte[]{}, 193));
        mapParams.put(StringDecoder.decryptBase64(new byte[]{}, 13), this.testMode ? StringDecryptor.decryptBase64(new byte[]{}, 211) : StringDecoder.decryptBase64(new byte[]{}, 129));
        Map<String, String> extraMap = vivoPayInfo.getExtraMap();
        // The extra map is optional; the entry is copied only when the map exists and holds the
        // checked key.
        if (extraMap != null && extraMap.containsKey(StringDecryptor.decryptBase64(new byte[]{}, 142))) {
            mapParams.put(StringDecryptor.decryptBase64(new byte[]{}, 92), extraMap.get(StringDecryptor.decryptBase64(new byte[]{}, 59)));
        }
        // The URL is stored before paying becomes true so onResume and isPaying see a consistent
        // pending payment.
        String appendParams = UrlHelpers.appendParams(StringDecryptor.decryptBase64(new byte[]{}, 224), mapParams);
        this.payUrl = appendParams;
        this.paying = true;
        AccountManager.getInstance().openWebPage(activity, appendParams, 1);
        notifyPayStart(activity.getApplicationContext());
    }

    private void addConfigParams(Map<String, String> map) {
        if (map != null && this.config != null) {
            String openId = this.config.getOpenId();
            map.put(StringDecryptor.decryptBase64(new byte[]{}, 220), openId);
            String uid = this.config.getUid();
            map.put(StringDecoder.decryptBase64(new byte[]{}, 73), uid);
            String authToken = this.config.getAuthToken();
            map.put(StringDecryptor.decryptBase64(new byte[]{}, 207), authToken);
        }
    }

    /**
     * Same flow as pay, but the int argument is added as a decimal string and the extra map is not
     * consulted.
     */
    public void payWithCode(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i) {
        resetState();
        this.callback = vivoPayCallback;
        this.payInfo = vivoPayInfo;
        PayReporter.reportPayInfo(activity, vivoPayInfo);
        Map<String, String> mapParams = vivoPayInfo.toMapParams();
        mapParams.put(StringDecoder.decryptBase64(new byte[]{}, 254), StringDecoder.decryptBase64(new byte[]{}, 121));
        String valueOf = String.valueOf(i);
        mapParams.put(StringDecryptor.decryptBase64(new byte[]{}, 140), valueOf);
        String orderAmount = vivoPayInfo.getOrderAmount();
        mapParams.put(StringDecryptor.decryptBase64(new byte[]{}, 61), orderAmount);
        String productDesc = vivoPayInfo.getProductDesc();
        mapParams.put(StringDecryptor.decryptBase64(new byte[]{}, 84), productDesc);
        mapParams.put(StringDecoder.decryptBase64(new byte[]{}, 174), StringDecryptor.decryptBase64(new byte[]{}, 145));
        String transNo = vivoPayInfo.getTransNo();
        if (!TextUtils.isEmpty(transNo)) {
            mapParams.put(StringDecryptor.decryptBase64(new byte[]{}, 156), StringDecoder.decryptBase64(new byte[]{}, 232));
        } else {
            mapParams.put(StringDecryptor.decryptBase64(new byte[]{}, 89), StringDecryptor.decryptBase64(new byte[]{}, 101));
        }
        addConfigParams(mapParams);
        String formatPackageVersion = Helpers.formatPackageVersion(activity);
        mapParams.put(StringDecryptor.decryptBase64(new byte[]{}, 246), formatPackageVersion);
        mapParams.put(StringDecryptor.decryptBase64(new byte[]{}, 31), StringDecoder.decryptBase64(new byte[]{}, 245));
        mapParams.put(StringDecoder.decryptBase64(new byte[]{}, 11), this.testMode ? StringDecryptor.decryptBase64(new byte[]{}, 229) : StringDecryptor.decryptBase64(new byte[]{}, 83));
        String appendParams = UrlHelpers.appendParams(StringDecryptor.decryptBase64(new byte[]{}, 62), mapParams);
        this.payUrl = appendParams;
        this.paying = true;
        AccountManager.getInstance().openWebPage(activity, appendParams, 1);
        notifyPayStart(activity.getApplicationContext());
    }

    /**
     * A no-op unless a payment is pending. Example: pay opens the page, the user leaves, onResume
     * reopens it and resumeCount becomes 1; the first notifyPayFinished then only lowers it to 0,
     * and the second delivers the result.
     */
    public void onResume(Activity activity) {
        if (TextUtils.isEmpty(this.payUrl) || this.payInfo == null) {
            return;
        }
        this.resumeCount++;
        AccountManager.getInstance().openWebPage(activity, this.payUrl, 1);
    }

    /**
     * Ignored when no payment or callback is pending. It only records and logs the result, with
     * str2 as transNo and str as cpOrderNumber, overwriting any earlier one; the callback fires
     * later in notifyPayFinished.
     */
    public void setPayResult(int i, String str, String str2) {
        if (this.payInfo != null && this.callback != null) {
            String str4 = StringDecoder.decryptBase64(new byte[]{}, 3) + i + StringDecryptor.decryptBase64(new byte[]{}, 130) + str + StringDecoder.decryptBase64(new byte[]{}, 220) + str2;
            LOG.d(StringDecoder.decryptBase64(new byte[]{}, 239), str4);
            this.resultInfo = new OrderResultInfo.Builder().transNo(str2).cpOrderNumber(str).productPrice(this.payInfo.getOrderAmount())
                    .resultCode(i).build();
        }
    }

    /**
     * Once resumeCount is 0 this needs a pending payment: with payInfo or callback null the
     * dereferences below throw NullPointerException.
     */
    public void notifyPayFinished(Context context) {
        // Each reopening of the pay page consumes one finish notification
        int i = this.resumeCount;
        if (i > 0) {
            this.resumeCount = i - 1;
            return;
        }
        // With no recorded result, the order is reported as code -1 using the pay info's own
        // transNo and cpOrderNo.
        if (this.resultInfo == null) {
            this.resultInfo = new OrderResultInfo.Builder().transNo(this.payInfo.getTransNo()).cpOrderNumber(this.payInfo.getCpOrderNo())
                    .productPrice(this.payInfo.getOrderAmount()).resultCode(-1).build();
        }
        this.callback.onVivoPayResult(this.resultInfo.getResultCode(), this.resultInfo);
        sendPayResultBroadcast(context, this.resultInfo.getResultCode(), this.payInfo.getTransNo());
        String str = StringDecoder.decryptBase64(new byte[]{}, 199) + this.resultInfo.getResultCode() + StringDecryptor.decryptBase64(new byte[]{}, 225) + this.resultInfo.getTransNo();
        LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 142), str);
        // Clearing last removes payUrl, so a later onResume will not reopen a finished payment.
        resetState();
    }

    /**
     * Reports a fixed event whose arguments are a fixed string, the result code as text and the
     * transaction number.
     */
    private void sendPayResultBroadcast(Context context, int i, String str) {
        PayReporter.reportEvent(context, StringDecryptor.decryptBase64(new byte[]{}, 242), new String[]{StringDecoder.decryptBase64(new byte[]{}, 23), String.valueOf(i), str});
    }

    /**
     * Affects only URLs built after this call, because pay and payWithCode read the flag while
     * building the map.
     */
    public void setTestMode(boolean z) {
        this.testMode = z;
    }
}
