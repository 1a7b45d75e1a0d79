/*
 * Concrete client that forwards most SDK operations to the SdkManager singleton and adds the
 * manager's setup to the shared init. initSdk runs the base init first, so configInfo is filled
 * and isOtherProcess decided before SdkManager.init sees them; in a non-main process it logs and
 * stops there. Login registration here goes straight to SdkManager without calling the base
 * version, so the base tracker steps to states 3 and 4 are not taken. Push messages are served
 * from MessageCache rather than from SdkManager.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.message.PushMessage;
import com.vivo.sdkplugin.message.MessageCache;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.session.SdkManager;
import com.vivo.unionsdk.utils.LOG;

import java.util.List;
import java.util.Map;

import app.crypto.StringDecryptor;

public class VivoSdkClient extends BaseSdkClient {
    @Override
    public void initSdk(Context context, String appId, Map<String, String> params,
                        SdkInitCallback sdkCallback, InitCallback callback) {
        // Must come first: it parses params into configInfo, defaults the app type and sets
        // isOtherProcess, all of which are read below.
        super.initSdk(context, appId, params, sdkCallback, callback);

        if (isOtherProcess) {
            LOG.d(StringDecryptor.decode(new byte[]{}, 156), StringDecryptor.decode(new byte[]{}, 52));
            return;
        }

        // configInfo reaches the manager with its app type already changed from -1 to 1 where none
        // was given.
        SdkManager.getInstance().init(context, appId, false, configInfo);
    }

    @Override
    public void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        // The real-name lookup goes to the manager together with the calling activity.
        SdkManager.getInstance().getRealNameInfo(activity, callback);
    }

    @Override
    @Deprecated
    public void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        SdkManager.getInstance().registerAccountCallback(activity, callback);
    }

    @Override
    public void login(Activity activity) {
        SdkManager.getInstance().login(activity);
    }

    @Override
    public void registerLoginInfo(Activity activity, String channelId, String openId, String openToken, String payToken) {
        // Replaces the base version, which advanced the tracker state; here only the manager is
        // told of the login.
        SdkManager.getInstance().registerLogin(activity, channelId, openId, openToken, payToken);
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo roleInfo) {
        SdkManager.getInstance().reportRoleInfo(roleInfo);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback) {
        SdkManager.getInstance().recharge(activity, rechargeInfo, callback);
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int requestCode) {
        // payNowV2 maps to the order-checking pay path and passes the request code through
        // unchanged.
        SdkManager.getInstance().payWithOrderCheck(activity, payInfo, callback, requestCode);
    }

    /**
     * Each pay entry point maps to a different manager method: payForGame to pay, payV2 to
     * startPay and payWithhold to payWithHoldCheck.
     */
    @Override
    public void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        SdkManager.getInstance().pay(activity, payInfo, callback);
    }

    @Override
    public void paySign(Activity activity, SignPayInfo payInfo, SignPayResultCallback callback) {
        // Signed payments go to the manager's signPay, replacing the base no-op.
        SdkManager.getInstance().signPay(activity, payInfo, callback);
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        SdkManager.getInstance().startPay(activity, payInfo, callback);
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        SdkManager.getInstance().payWithHoldCheck(activity, payInfo, callback);
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback communityCallback) {
        SdkManager.getInstance().requestCommunity(communityCallback);
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        SdkManager.getInstance().registerSecretaryHandler(context, secretaryHandler);
    }

    @Override
    public void jumpTo(VivoConstants.JumpType type) {
        SdkManager.getInstance().jumpTo(type);
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback vibrateStatusCallback) {
        SdkManager.getInstance().queryVibrateStatus(vibrateStatusCallback);
    }

    @Override
    public void gameVibrate(int messageId) {
        SdkManager.getInstance().vibrate(messageId);
    }

    @Override
    public void cancelVibrate() {
        SdkManager.getInstance().cancelVibrate();
    }

    @Override
    public void showCoolLight(int open) {
        SdkManager.getInstance().showCoolLight(open);
    }

    @Override
    public void sendCommand(Context context, String method, String extraData, VivoCallback vivoCallback) {
        SdkManager.getInstance().invoke(context, method, extraData, vivoCallback);
    }

    @Override
    public void reset() {
        // reset releases the manager's state; isOtherProcess and configInfo in this client are
        // left as they are.
        SdkManager.getInstance().release();
    }

    @Override
    public void reportOrderComplete(List<String> orderNum, boolean notFoundOrder) {
        // Orders reported as complete are handed to the manager's miss-order handling.
        SdkManager.getInstance().completeMissOrders(orderNum);
    }

    @Override
    public void queryOrderResult(String orderNum) {
        // A query for one order number goes to the same miss-order handling.
        SdkManager.getInstance().queryMissOrders(orderNum);
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler) {
        // In a non-main process the handler is not registered, which matches initSdk skipping
        // SdkManager setup there.
        if (isOtherProcess) {
            return;
        }
        SdkManager.getInstance().registerMissOrderEventHandler(context, handler);
    }

    @Override
    public PushMessage getUserInfo(String id) {
        // No isOtherProcess check is made here; the lookup goes only to MessageCache, keyed by id.
        return MessageCache.getInstance().findMessage(id);
    }

    @Override
    public void exit(Activity activity, VivoExitCallback callback) {
        // The manager handles exit and receives the callback that reports the outcome.
        SdkManager.getInstance().exit(activity, callback);
    }
}
