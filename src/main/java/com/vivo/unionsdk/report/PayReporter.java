/*
 * Sends SDK report events and a pay request. reportEvent turns an event into a numbered-parameter
 * map, and reportWithCommonParams adds the package, the app type and fields of the cached message.
 * Every report variant ends in ReportParamsBuilder.report. reportPayInfo posts a device and order
 * map through DataLoader and passes the outcome to reportStatus.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.message.MessageCache;
import com.vivo.sdkplugin.message.PushMessage;
import com.vivo.unionsdk.Constants;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataLoader;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.request.ParsedData;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.session.SdkManager;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class PayReporter {

    public static void reportStatus(final Context context, boolean isSuccess, String stackTrace) {
        reportStatusData(context, isSuccess, stackTrace);
    }

    /**
     * Packs the app version, a success or failure marker, the stack trace and the connection type
     * into four numbered parameters under a fixed log code. Any Exception, such as one from a null
     * context, is caught so a failed report does not reach the caller.
     */
    private static void reportStatusData(Context context, boolean isSuccess, String stackTrace) {
        try {
            String[] info = new String[4];
            info[0] = Helpers.getAppVersionName(context, context.getPackageName());
            info[1] = isSuccess ? StringDecryptor.decrypt(new byte[]{}, 143) : StringDecoder.decode(new byte[]{}, 21);
            info[2] = stackTrace;
            info[3] = NetworkUnit.getConnectionType(context);
            reportEvent(context, StringDecryptor.decrypt(new byte[]{}, 15), info);
        } catch (Exception e) {
            // reporting failures are ignored
        }
    }

    public static void reportEmpty(Context c, String logCode) {
    }

    public static void clearCookies(Context c) {
        ReportParamsBuilder.clearCookies(c);
    }

    public static void reportEvent(final Context c, String logCode, String... params) {
        // Returns silently for an empty log code or a null context.
        if (TextUtils.isEmpty(logCode) || c == null) {
            return;
        }
        HashMap<String, String> m = new HashMap<String, String>();
        m.put(StringDecoder.decode(new byte[]{}, 223), logCode);
        // Parameters are numbered from 1: two params give the keys prefix+1 and prefix+2, holding
        // params[0] and params[1].
        for (int i = 1; i <= params.length; i++) {
            m.put(StringDecoder.decode(new byte[]{}, 96) + i, params[i - 1]);
        }
        reportWithCommonParams(m, c);
    }

    /**
     * Uses the id-or-title and title of the message cached for this package, or nulls when none is
     * cached, and always passes flag true; c must be non-null because its package name is read
     * first.
     */
    public static void reportWithCommonParams(HashMap<String, String> m, Context c) {
        String pkgName = c.getPackageName();
        String uuid = null;
        String title = null;
        PushMessage msg = MessageCache.getInstance().findMessage(pkgName);
        if (msg != null) {
            uuid = msg.getIdOrTitle();
            title = msg.getTitle();
        }
        reportWithFlagAndExtra(m, c, SdkManager.getAppType2(c, pkgName), pkgName, uuid, title, true);
    }

    /**
     * Same as reportWithFlag with flag true and no extra.
     */
    public static void reportWithPackage(HashMap<String, String> m, Context c, int type, String packageName,
            String uuid) {
        reportWithFlag(m, c, type, packageName, uuid, true);
    }

    public static void reportWithExtra(HashMap<String, String> m, Context c, int type, String packageName, String uuid,
            String extra) {
        reportWithFlagAndExtra(m, c, type, packageName, uuid, extra, true);
    }

    public static void reportWithFlag(HashMap<String, String> m, Context c, int type, String packageName, String uuid,
            boolean flag) {
        ReportParamsBuilder.report(m, c, type, packageName, uuid, null, flag);
    }

    public static void reportWithFlagAndExtra(HashMap<String, String> m, Context c, int type, String packageName,
            String uuid, String extra, boolean flag) {
        ReportParamsBuilder.report(m, c, type, packageName, uuid, extra, flag);
    }

    /**
     * 支付
     */
    public static void reportPayInfo(final Context context, VivoPayInfo payInfo) {
        HashMap<String, String> m = new HashMap<>();
        ReportParamsBuilder.addDeviceIds(m, context);
        String model = Device.getProductName();
        m.put(StringDecoder.decode(new byte[]{}, 145), model);
        m.put(StringDecryptor.decrypt(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 18));
        m.put(StringDecoder.decode(new byte[]{}, 46), payInfo.getAppId());
        // The order numbers are optional: an empty transNo or cpOrderNo leaves its key out of the
        // request.
        if (!TextUtils.isEmpty(payInfo.getTransNo())) {
            m.put(StringDecryptor.decrypt(new byte[]{}, 144), payInfo.getTransNo());
        }
        if (!TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            m.put(StringDecoder.decode(new byte[]{}, 189), payInfo.getCpOrderNo());
        }
        m.put(StringDecryptor.decrypt(new byte[]{}, 73), ChannelManager.getInstance().getChannelInfo());
        m.put(StringDecoder.decode(new byte[]{}, 159), StringDecoder.decode(new byte[]{}, 139));
        DataLoader.load(Constants.payUrl, m, new DataLoadListener() {

            @Override
            public void onDataLoadSucceeded(ParsedData data) {
                // Success needs a non-null result with code 200. A null result, which the parser
                // returns for null JSON, is reported as a failure with an empty message. On
                // success the channel info goes in the stack-trace slot.
                if (data != null && data.getCode() == 200) {
                    PayReporter.reportStatus(context, true, ChannelManager.getInstance().getChannelInfo());
                } else {
                    PayReporter.reportStatus(context, false, data == null ? "" : (String) data.getData());
                }
            }

            @Override
            public void onDataLoadFailed(LoadError e) {
                // A load failure reports the error's message in the stack-trace slot.
                PayReporter.reportStatus(context, false, e.getMessage());
            }

        }, new DataParser() {

            @Override
            public ParsedData parseData(JSONObject jsonObject) throws JSONException {
                // Data and code are copied only when their fields are present, so a response
                // without them leaves those fields unset; getInt throws JSONException when the
                // code is not numeric.
                if (jsonObject != null) {
                    ParsedData data = new ParsedData();
                    if (jsonObject.has(StringDecryptor.decrypt(new byte[]{}, 2))) {
                        data.setData(jsonObject.getString(StringDecoder.decode(new byte[]{}, 226)));
                    }
                    if (jsonObject.has(StringDecoder.decode(new byte[]{}, 215))) {
                        data.setCode(jsonObject.getInt(StringDecryptor.decrypt(new byte[]{}, 143)));
                    }
                    return data;
                }
                return null;
            }

        });
    }

}
