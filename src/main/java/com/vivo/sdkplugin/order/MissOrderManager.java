/*
 * Tracks payment orders that a server reports as unfinished, and moves them between the server,
 * the game's MissOrderEventHandler and the command channel. reportMissOrder posts device and app
 * details, and its parser passes the returned JSON array to handleOrderResult. That method builds
 * OrderResultInfo objects, reports a pay event, caches their transaction numbers in transNos and
 * hands the list to the handler. hasPendingOrder checks later lists against that cache, while
 * sendCompleteOrders and reportOrders send joined transaction numbers through the command client
 * or a second endpoint.
 */
package com.vivo.sdkplugin.order;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.sdkplugin.message.PushMessage;
import com.vivo.unionsdk.Constants;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.cookie.CookieUtils;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.report.ReportParamsBuilder;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataLoader;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.request.ParsedData;
import com.vivo.unionsdk.session.AccountManager;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissOrderManager {
    private Context context;
    private MissOrderEventHandler handler;
    /**
     * Holds only the latest batch cached by handleOrderResult through cacheTransNos; it is
     * replaced, never appended to, and is read by hasPendingOrder.
     */
    private final List<String> transNos = new ArrayList<>();

    public MissOrderManager(Context context, MissOrderEventHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    // Joins the non-empty entries among the first 100 items.
    private String joinTransNos(List<String> list) {
        // A null result makes both callers skip sending, because they test it with
        // TextUtils.isEmpty.
        if (list == null || list.isEmpty()) {
            return null;
        }
        // The cap counts positions, not non-empty entries, so empty items inside the first 100
        // shrink the output; for example, 150 items with index 3 empty join 99 values and ignore
        // indexes 100 to 149.
        int count = Math.min(list.size(), 100);
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < count; i++) {
            if (!TextUtils.isEmpty(list.get(i))) {
                // The separator goes only between kept entries, with none leading or trailing; if
                // every entry is empty the result is an empty string, which callers also treat as
                // nothing to send.
                if (stringBuffer.length() > 0) {
                    stringBuffer.append(StringDecoder.decode(new byte[0], 0xcd));
                }
                stringBuffer.append(list.get(i));
            }
        }
        return stringBuffer.toString();
    }

    public boolean hasPendingOrder(List<String> list) {
        // An empty cache or an empty or null input answers false without comparing anything.
        if (this.transNos.size() == 0 || list == null || list.size() == 0) {
            return false;
        }
        try {
            // True when at least one number appears in both lists; for example, input ["a","b"]
            // against cache ["b"] gives true.
            return !Collections.disjoint(list, this.transNos);
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[0], 0xcf), StringDecoder.decode(new byte[0], 0x4), e);
            return false;
        }
    }

    public void sendCompleteOrders(List<String> list) {
        String joinTransNos = joinTransNos(list);
        // Does nothing when no non-empty number is found among the first 100 items.
        if (!TextUtils.isEmpty(joinTransNos)) {
            SendCompleteOrderCommand sendCompleteOrderCommand = new SendCompleteOrderCommand();
            sendCompleteOrderCommand.setParams(joinTransNos);
            // The command is addressed by the host app's package name.
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), sendCompleteOrderCommand);
        }
    }

    public void cacheTransNos(List<String> list) {
        // A null list leaves the cache unchanged, while an empty list clears it.
        if (list != null) {
            try {
                // Clearing first means the cache reflects only this call's list, with no numbers
                // carried over from earlier batches.
                this.transNos.clear();
                this.transNos.addAll(list);
            } catch (Exception e) {
                LOG.e(StringDecryptor.decryptBase64(new byte[0], 0xd4), StringDecryptor.decryptBase64(new byte[0], 0xc8), e);
            }
        }
    }

    public void reportOrders(List<String> list, String extra) {
        String joinTransNos = joinTransNos(list);
        // Sends nothing when the joined numbers are null or empty.
        if (!TextUtils.isEmpty(joinTransNos)) {
            HashMap<String, String> hashMap = new HashMap<>();
            // The request starts with device identifiers, then adds the app version, package name,
            // product name, joined numbers, an optional id and the caller's extra value.
            ReportParamsBuilder.addDeviceIds(hashMap, this.context);
            String formatPackageVersion = Helpers.formatPackageVersion(this.context);
            hashMap.put(StringDecoder.decode(new byte[0], 0x80), formatPackageVersion);
            hashMap.put(StringDecoder.decode(new byte[0], 0x6c), StringDecryptor.decryptBase64(new byte[0], 0));
            String packageName = this.context.getPackageName();
            hashMap.put(StringDecryptor.decryptBase64(new byte[0], 6), packageName);
            // Below API 29 (Android 10) the IMEI is added, since the platform restricts reading
            // that identifier from API 29 on.
            if (Build.VERSION.SDK_INT < 29) {
                String imei = Device.getImei(this.context);
                hashMap.put(StringDecryptor.decryptBase64(new byte[0], 108), imei);
            }
            String productName = Device.getProductName();
            hashMap.put(StringDecryptor.decryptBase64(new byte[0], 0xa7), productName);
            hashMap.put(StringDecryptor.decryptBase64(new byte[0], 0xc7), joinTransNos);
            // The id entry is added only when pay info can be parsed from the cookie store;
            // otherwise the key is absent.
            PushMessage parsePayInfo = CookieUtils.parsePayInfo(Constants.PAY_INFO_KEY);
            if (parsePayInfo != null) {
                String idOrTitle = parsePayInfo.getIdOrTitle();
                hashMap.put(StringDecoder.decode(new byte[0], 0xb), idOrTitle);
            }
            hashMap.put(StringDecryptor.decryptBase64(new byte[0], 178), extra);
            DataLoadListener listener = new DataLoadListener() {
                @Override
                public void onDataLoadFailed(LoadError loadError) {
                    LOG.d(StringDecoder.decode(new byte[0], 0xcb), StringDecoder.decode(new byte[0], 0x88));
                }

                @Override
                public void onDataLoadSucceeded(ParsedData parsedData) {
                    LOG.d(StringDecoder.decode(new byte[0], 0x5), StringDecoder.decode(new byte[0], 0x47));
                }
            };
            // The response is discarded and the listener only logs, so a report changes no state
            // here whether it succeeds or fails.
            DataParser parser = new DataParser() {
                @Override
                public ParsedData parseData(JSONObject jsonObject) {
                    return new ParsedData();
                }
            };
            DataLoader.load(Constants.REPORT_ORDER_URL, hashMap, listener, parser);
        }
    }

    public void queryOrders() {
        QueryOrderCommand cmdClient = new QueryOrderCommand();
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), cmdClient);
    }

    public void reportMissOrder(String tag, String extra) {
        // Unlike reportOrders, this request is always sent, and the id comes from the current
        // login info rather than the pay cookie.
        HashMap<String, String> hashMap = new HashMap<>();
        ReportParamsBuilder.addDeviceIds(hashMap, this.context);
        String formatPackageVersion = Helpers.formatPackageVersion(this.context);
        hashMap.put(StringDecryptor.decryptBase64(new byte[0], 247), formatPackageVersion);
        hashMap.put(StringDecryptor.decryptBase64(new byte[0], 87), StringDecoder.decode(new byte[0], 165));
        String packageName = this.context.getPackageName();
        hashMap.put(StringDecryptor.decryptBase64(new byte[0], 21), packageName);
        if (Build.VERSION.SDK_INT < 29) {
            String imei = Device.getImei(this.context);
            hashMap.put(StringDecryptor.decryptBase64(new byte[0], 22), imei);
        }
        String productName = Device.getProductName();
        hashMap.put(StringDecryptor.decryptBase64(new byte[0], 86), productName);
        PushMessage loginInfo = AccountManager.getInstance().getLoginInfo();
        if (loginInfo != null) {
            String idOrTitle = loginInfo.getIdOrTitle();
            hashMap.put(StringDecoder.decode(new byte[0], 0xed), idOrTitle);
        }
        hashMap.put(StringDecryptor.decryptBase64(new byte[0], 0x61), extra);
        DataLoadListener listener = new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError loadError) {
                LOG.d(StringDecryptor.decryptBase64(new byte[0], 0xb9), StringDecryptor.decryptBase64(new byte[0], 0x5));
            }

            @Override
            public void onDataLoadSucceeded(ParsedData parsedData) {
                LOG.d(StringDecoder.decode(new byte[0], 0xd8), StringDecryptor.decryptBase64(new byte[0], 0xb1));
            }
        };
        DataParser parser = new DataParser() {
            @Override
            public ParsedData parseData(JSONObject jsonObject) throws JSONException {
                // The array is turned back into a string and passed to handleOrderResult; the
                // parser returns null either way, so the listener never gets data from it.
                JSONArray jsonArray = jsonObject.getJSONArray(StringDecryptor.decryptBase64(new byte[0], 66));
                if (jsonArray != null) {
                    MissOrderManager.this.handleOrderResult(jsonArray.toString());
                    return null;
                }
                LOG.e(StringDecryptor.decryptBase64(new byte[0], 45), StringDecoder.decode(new byte[0], 0x51));
                return null;
            }
        };
        DataLoader.load(Constants.MISS_ORDER_URL, hashMap, listener, parser);
    }

    public void handleOrderResult(String json) {
        // Without a handler nothing is parsed, cached or reported.
        if (!TextUtils.isEmpty(json) && this.handler != null) {
            try {
                ArrayList<OrderResultInfo> arrayList = new ArrayList<>();
                ArrayList<String> arrayList2 = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(json);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    // getString throws JSONException when a key is missing, which abandons the
                    // whole batch: reporting, caching and the handler call all come after the
                    // loop.
                    OrderResultInfo build = new OrderResultInfo.Builder().cpOrderNumber(jsonObject.getString(StringDecoder.decode(new byte[0], 0x81))).transNo(jsonObject.getString(StringDecryptor.decryptBase64(new byte[0], 243))).build();
                    arrayList.add(build);
                    arrayList2.add(build.getTransNo());
                    // One field per order is joined with a separator between entries; for example,
                    // three orders give f0, separator, f1, separator, f2.
                    sb.append(jsonObject.getString(StringDecoder.decode(new byte[0], 0x7b)));
                    if (i < jsonArray.length() - 1) {
                        sb.append(StringDecoder.decode(new byte[0], 0x6f));
                    }
                }
                // An empty array triggers nothing and leaves the earlier cache as it was.
                if (!arrayList.isEmpty()) {
                    PayReporter.reportEvent(this.context, StringDecoder.decode(new byte[0], 0xad), new String[]{sb.toString()});
                    // The cache is updated before handler.process, so hasPendingOrder calls made
                    // while the handler runs already see this batch.
                    cacheTransNos(arrayList2);
                    this.handler.process(arrayList);
                }
            } catch (JSONException e) {
                LOG.e(StringDecoder.decode(new byte[0], 0x88), e.getMessage());
            }
        }
    }
}
