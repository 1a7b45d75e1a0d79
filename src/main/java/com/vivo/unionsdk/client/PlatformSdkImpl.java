/*
 * Implements the client SDK entry points, either forwarding each call to shared singletons
 * (AccountManager, PayManager, MessageCache, PayReporter) or answering the given callback at once
 * with a fixed result. initSdk stores the context, app id and start time. exit reuses the start
 * time to report how long the session lasted, and the order methods reuse the app id.
 * registerOrderResultEventHandler needs the context that initSdk stores, so it must run after
 * initSdk. It creates the order handler, which queryOrderResult requires and reportOrderComplete
 * checks for. getRealNameInfo builds a request from stored account data and turns the parsed reply
 * into a success or failure callback.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.message.MessageCache;
import com.vivo.sdkplugin.message.PushMessage;
import com.vivo.sdkplugin.order.MissOrderManager;
import com.vivo.unionsdk.Constants;
import com.vivo.unionsdk.cookie.CookieUtils;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataLoader;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.request.ParsedData;
import com.vivo.unionsdk.session.AccountManager;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONObject;

public class PlatformSdkImpl extends BaseSdkClient {
    /**
     * Set by initSdk in the main process and passed along with every order report.
     */
    private String appId;
    private Context context;
    /**
     * Null until registerOrderResultEventHandler runs in the main process; while null,
     * queryOrderResult throws and reportOrderComplete does nothing.
     */
    private MissOrderManager orderHandler;
    /**
     * Milliseconds at initSdk; exit subtracts it from the confirm time to get the session length.
     */
    private long initTime;

    @Override
    public void initSdk(Context context, String appId, Map<String, String> map, SdkInitCallback callback, InitCallback initCallback) {
        // The base call runs first; isOtherProcess and configInfo are read only after it.
        super.initSdk(context, appId, map, callback, initCallback);
        // In a secondary process only a log line is written and the fields stay unset, so
        // registerOrderResultEventHandler will throw there because the context is null.
        if (this.isOtherProcess) {
            LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 38), StringDecoder.decode(new byte[]{}, 245));
            return;
        }
        AccountManager.getInstance().init(context, this.configInfo);
        this.context = context;
        this.appId = appId;
        MessageCache.getInstance().init(this.context);
        // The start time is both reported right away and kept for the duration that exit reports.
        this.initTime = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 213), String.valueOf(this.initTime));
        params.put(StringDecryptor.decryptBase64(new byte[]{}, 220), StringDecryptor.decryptBase64(new byte[]{}, 97));
        params.put(StringDecryptor.decryptBase64(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 245));
        // Report type 1 tagged with the host package name; exit sends its report in the same
        // shape.
        PayReporter.reportWithPackage(params, this.context, 1, this.context.getPackageName(), null);
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback callback) {
        // Always reports community info as unavailable, with empty strings and no request.
        callback.onCommunityResult(false, "", "");
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        // A non-null handler is told the feature is off with code 4; a null handler makes the call
        // throw.
        if (secretaryHandler != null) {
            secretaryHandler.onSecretaryEnable(false, 4);
            return;
        }
        throw new RuntimeException(StringDecryptor.decryptBase64(new byte[]{}, 178));
    }

    @Override
    public void getRealNameInfo(final Activity activity, final VivoRealNameInfoCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // Account id and token come from stored cookie data, not from the activity; general
        // account params are then added on top.
        PushMessage info = CookieUtils.parsePayInfo(Constants.KEY);
        String accountId = info.getIdOrTitle();
        params.put(StringDecoder.decode(new byte[]{}, 195), accountId);
        String token = info.getAccountName();
        params.put(StringDecoder.decode(new byte[]{}, 116), token);
        UrlHelpers.appendAccountGeneralParams(activity, params);
        DataLoadListener dataLoadListener = new DataLoadListener() {

            @Override // com.vivo.unionsdk.request.DataLoadListener
            public void onDataLoadSucceeded(ParsedData parsedData) {
                // The cast holds because the parser below always returns a RealNameResult.
                RealNameResult result = (RealNameResult) parsedData;
                int age = result.getAge();
                // Verified only when the status is 200 and the age is not -1; in that case the age
                // is passed to the caller.
                if (result.isRealNameVerified()) {
                    callback.onGetRealNameInfoSucc(true, age);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }

            @Override // com.vivo.unionsdk.request.DataLoadListener
            public void onDataLoadFailed(LoadError loadError) {
                // A failed load and an unverified result both reach the same failure callback, so
                // the caller cannot tell them apart.
                callback.onGetRealNameInfoFailed();
            }
        };
        DataParser dataParser = new DataParser() {

            @Override // com.vivo.unionsdk.request.DataParser
            public boolean ignorResultCodeCheck() {
                return true;
            }

            @Override // com.vivo.unionsdk.request.DataParser
            public ParsedData parseData(JSONObject json) {
                RealNameResult parsedData = new RealNameResult();
                parsedData.setStatusCode(JsonParser.getInt(json, StringDecryptor.decryptBase64(new byte[]{}, 46)));
                parsedData.setAge(JsonParser.getInt(json, StringDecoder.decode(new byte[]{}, 47)));
                return parsedData;
            }
        };
        DataLoader.load(StringDecoder.decode(new byte[]{}, 112), params, dataLoadListener, dataParser);
    }

    /**
     * Holds the status and age read from the reply; its private constructor means only this class,
     * including its anonymous parser, creates it.
     */
    public static class RealNameResult extends ParsedData {
        int age;
        int statusCode;

        private RealNameResult() {
        }

        public int getAge() {
            return this.age;
        }

        public void setStatusCode(int code) {
            this.statusCode = code;
        }

        public void setAge(int age) {
            this.age = age;
        }

        /**
         * For example, status 200 with age 18 gives true, status 200 with age -1 gives false, and
         * status 500 gives false whatever the age.
         */
        public boolean isRealNameVerified() {
            return this.statusCode == 200 && this.age != -1;
        }
    }

    @Override // com.vivo.unionsdk.client.BaseSdkClient
    public void jumpTo(VivoConstants.JumpType jumpType) {
        // Every jump type shows the same short toast (duration 0); it uses the context stored by
        // initSdk.
        Toast.makeText(this.context, StringDecoder.decode(new byte[]{}, 126), 0).show();
    }

    @Override // com.vivo.unionsdk.client.BaseSdkClient
    public void login(Activity activity) {
        // Login work runs off the UI thread in a LoginTask that holds this client and the
        // activity.
        ThreadUtils.runOnWorkerThread(new LoginTask(this, activity));
    }

    @Override // com.vivo.unionsdk.client.BaseSdkClient
    public void registerAccountCallback(Activity activity, VivoAccountCallback vivoAccountCallback) {
        AccountManager.getInstance().registerCallback(activity, vivoAccountCallback);
    }

    @Override // com.vivo.unionsdk.client.BaseSdkClient
    public void queryVibrateStatus(VibrateStatusCallback vibrateStatusCallback) {
        // Always answers with status 3 without querying anything.
        vibrateStatusCallback.onReceivedVibrateStatus(3);
    }

    @Override // com.vivo.unionsdk.client.BaseSdkClient
    public void payV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        PayManager.getInstance().pay(activity, vivoPayInfo, vivoPayCallback);
    }

    @Override // com.vivo.unionsdk.client.BaseSdkClient
    public void payNowV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i) {
        // The extra int is forwarded to PayManager as the pay code.
        PayManager.getInstance().payWithCode(activity, vivoPayInfo, vivoPayCallback, i);
    }

    @Override // com.vivo.unionsdk.client.BaseSdkClient
    public void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback vivoPayCallback) {
        // Recharge always fails at once with code -11 and no extra data.
        vivoPayCallback.onVivoPayResult(-11, null);
    }

    @Override // com.vivo.unionsdk.client.BaseSdkClient
    public PushMessage getUserInfo(String userId) {
        // userId is ignored; the current login info from AccountManager is returned.
        return AccountManager.getInstance().getLoginInfo();
    }

    @Override // com.vivo.unionsdk.client.BaseSdkClient
    public void exit(Activity activity, final VivoExitCallback vivoExitCallback) {
        // If the activity or the callback is null, no dialog is shown and no callback fires.
        if (activity != null && vivoExitCallback != null) {
            Dialog mAlertDialog = new AlertDialog.Builder(activity).setTitle(StringDecryptor.decryptBase64(new byte[]{}, 200)).setNegativeButton(StringDecryptor.decryptBase64(new byte[]{}, 195), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The dialog is dismissed before the callback so game code runs with the
                    // dialog already closed.
                    dialogInterface.cancel();
                    vivoExitCallback.onExitCancel();
                }
            }).setPositiveButton(StringDecoder.decode(new byte[]{}, 220), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    vivoExitCallback.onExitConfirm();
                    PayManager.getInstance().clearConfig();
                    // For example, init at 1000 ms and confirm at 61000 ms gives a reported
                    // duration of 60000.
                    long currentTimeMillis = System.currentTimeMillis() - PlatformSdkImpl.this.initTime;
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(StringDecryptor.decryptBase64(new byte[]{}, 235), String.valueOf(System.currentTimeMillis()));
                    hashMap.put(StringDecoder.decode(new byte[]{}, 12), StringDecryptor.decryptBase64(new byte[]{}, 153));
                    hashMap.put(StringDecoder.decode(new byte[]{}, 230), String.valueOf(currentTimeMillis));
                    PayReporter.reportWithPackage(hashMap, PlatformSdkImpl.this.context, 1, PlatformSdkImpl.this.context.getPackageName(), null);
                }
            }).setCancelable(false).create();
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.show();
        }
    }

    @Override // com.vivo.unionsdk.client.BaseSdkClient
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler missOrderEventHandler) {
        // The context is non-null only after initSdk has run in the main process; otherwise the
        // call throws.
        if (this.context != null) {
            if (!this.isOtherProcess) {
                this.orderHandler = new MissOrderManager(this.context, missOrderEventHandler);
                // Registering the handler also switches PayManager into test mode.
                PayManager.getInstance().setTestMode(true);
            }
        } else {
            throw new RuntimeException(StringDecryptor.decryptBase64(new byte[]{}, 252));
        }
    }

    @Override // com.vivo.unionsdk.client.BaseSdkClient
    @Deprecated
    public void fillRealNameInfo(Activity activity, FillRealNameCallback fillRealNameCallback) {
    }

    @Override // com.vivo.unionsdk.client.BaseSdkClient
    public void queryOrderResult(final String orderId) {
        if (this.orderHandler != null) {
            // The order lookup is posted to the UI thread, while the event below is sent at once
            // on the calling thread, so the event may go out before the lookup runs.
            ThreadUtils.runOnUiThread(new SafetyTask() {

                @Override // com.vivo.unionsdk.utils.SafetyTask
                public void doTask() {
                    PlatformSdkImpl.this.orderHandler.reportMissOrder(orderId, PlatformSdkImpl.this.appId);
                }
            });
            PayReporter.reportEvent(this.context, StringDecoder.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 94));
            return;
        }
        throw new RuntimeException(StringDecryptor.decryptBase64(new byte[]{}, 180));
    }

    @Override // com.vivo.unionsdk.client.BaseSdkClient
    public void reportOrderComplete(final List<String> list, boolean isComplete) {
        // Unlike queryOrderResult, a missing handler here is silently ignored.
        if (this.orderHandler != null) {
            ThreadUtils.runOnUiThread(new SafetyTask() {

                @Override // com.vivo.unionsdk.utils.SafetyTask
                public void doTask() {
                    PlatformSdkImpl.this.orderHandler.reportOrders(list, PlatformSdkImpl.this.appId);
                }
            });
            StringBuilder sb = new StringBuilder();
            int i = 0;
            // Joins the ids with a separator only between items; for example, [a, b] gives a,
            // separator, b. An empty list gives an empty string, and then no event is sent.
            while (i < list.size()) {
                sb.append(list.get(i));
                i++;
                if (i < list.size()) {
                    sb.append(StringDecryptor.decryptBase64(new byte[]{}, 111));
                }
            }
            // Whether any listed order is still pending picks which of the two event values is
            // sent.
            boolean hasUnComplete = this.orderHandler.hasPendingOrder(list);
            if (!TextUtils.isEmpty(sb.toString())) {
                PayReporter.reportEvent(this.context, StringDecoder.decode(new byte[]{}, 113), hasUnComplete ? StringDecoder.decode(new byte[]{}, 60) : StringDecoder.decode(new byte[]{}, 36), sb.toString());
            }
        }
    }
}
