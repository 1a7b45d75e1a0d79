/*
 * Lists every call a client implementation serves: init, privacy and crash hooks, login and
 * account, real-name, payment, order recovery, role and community reports, secretary, vibration,
 * cool light and exit. IClientPolicy creates the implementations, and the callbacks passed in
 * carry the results back to the game.
 */
package com.vivo.unionsdk.open.shared;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.message.PushMessage;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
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
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.List;
import java.util.Map;

/** A union SDK client: the calls the SDK routes to it. */
public interface ISdkClient {

    /**
     * Takes the init parameters as a string map plus two callbacks: sdkCallback for the SDK's own
     * completion, and callback, the game's InitCallback, which is handed on separately because it
     * does not fit in the map.
     */
    void initSdk(Context context, String appId, Map<String, String> params, SdkInitCallback sdkCallback,
            InitCallback callback);

    /**
     * Lets the client start the work that waits for privacy consent.
     */
    void onPrivacyAgreed(Context context);

    /**
     * Receives the throwable from a crash.
     */
    void onCrash(Throwable throwable);

    String getVersion();

    void doCall(SdkCall call);

    void doAuthentication(AuthenticCallback callback, Activity activity, String method);

    void getChannelInfo(ChannelInfoCallback callback);

    void login(Activity activity);

    void registerAccountCallback(Activity activity, VivoAccountCallback callback);

    void registerLoginInfo(Activity activity, String channelId, String openId, String openToken, String payToken);

    /**
     * Returns the user record for an id as a PushMessage, the type whose map
     * RestoreLoginStateCommand copies into its parameters.
     */
    PushMessage getUserInfo(String id);

    void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback);

    void fillRealNameInfo(Activity activity, FillRealNameCallback callback);

    /**
     * The results of payV2, payNowV2, payForGame, payWithhold and recharge all arrive through
     * VivoPayCallback, while paySign uses SignPayResultCallback instead.
     */
    void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    /**
     * Takes the same inputs as payV2, plus a request code chosen by the caller.
     */
    void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int requestCode);

    void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void paySign(Activity activity, SignPayInfo payInfo, SignPayResultCallback callback);

    void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback);

    /**
     * The handler gets the missed orders as a list of OrderResultInfo.
     */
    void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler);

    void queryOrderResult(String orderNum);

    void reportOrderComplete(List<String> orderNum, boolean notFoundOrder);

    void reportRoleInfo(VivoRoleInfo roleInfo);

    void requestCommunityInfo(VivoCommunityCallback callback);

    void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler);

    void jumpTo(VivoConstants.JumpType type);

    void jumpGameCenter(Activity activity);

    void queryVibrateStatus(VibrateStatusCallback callback);

    void gameVibrate(int messageId);

    void cancelVibrate();

    void showCoolLight(int open);

    void sendCommand(Context context, String method, String extraData, VivoCallback vivoCallback);

    void reset();

    void exit(Activity activity, VivoExitCallback callback);
}
