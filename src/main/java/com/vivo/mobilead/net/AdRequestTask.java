/*
 * Builds the query parameters for an ad fetch when the task is constructed, then sends them when
 * call() runs. The constructor combines the caller's arguments with device, screen, configuration
 * and SDK values read from singleton managers, and adds one source-specific entry chosen by
 * adSource. It wraps the map, AdModel.adUrl and an AdListParser in an EncryptedRequest. call()
 * sends that request through HttpRequest, gives the parsed list to the listener and returns it. A
 * RequestException is passed to onFailure and call() returns null. DeviceUtils.setAdSource runs
 * while the task is being constructed, not when it is called.
 */
package com.vivo.mobilead.net;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.config.ConfigHelper;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdSize;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.AdSizeManager;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.parser.AdListParser;
import com.vivo.mobilead.util.AdParamHelper;
import com.vivo.mobilead.util.DeviceUtils;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.SettingsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class AdRequestTask implements Callable<List<AdItem2>> {
    private ResponseListener listener;
    private EncryptedRequest request;

    public AdRequestTask(String positionId, String uuid, int adSource, int adType, int adCount, int reqNumber,
                         int orientation, String appScene, Map<String, String> extraParams, HashMap<String, String> dynamicInfo,
                         ResponseListener responseListener, int interactType, int prefetchOption, String yyId, String ydId,
                         int canInstall, int isDownload) {
        this.listener = responseListener;
        // The ad source is recorded in DeviceUtils before any parameter is built, so later
        // DeviceUtils reads in this constructor run after it is set.
        DeviceUtils.setAdSource(adSource);
        HashMap<String, String> params = new HashMap();
        params.put(StringDecryptor.decryptBase64(new byte[0], 156), positionId);
        // The extra entries are merged after the position id is put, so an extra entry with the
        // same key replaces it. Every later put overrides extra entries whose keys match.
        if (extraParams != null) {
            params.putAll(extraParams);
        }

        // -1 means no prefetch option is sent. Any other value, including 0, is sent as text, for
        // example "0".
        if (prefetchOption != -1) {
            String prefetchStr = String.valueOf(prefetchOption);
            params.put(StringDecryptor.decryptBase64(new byte[0], 36), prefetchStr);
        }

        if (!TextUtils.isEmpty(ydId)) {
            params.put(StringDecoder.decode(new byte[0], 60), ydId);
        }

        // A canInstall of 0 is left out. Any other value, including a negative one, is sent.
        if (canInstall != 0) {
            String canInstallStr = String.valueOf(canInstall);
            params.put(StringDecoder.decode(new byte[0], 199), canInstallStr);
        }

        // isDownload is sent unconditionally, even when it is 0.
        String isDownloadStr = String.valueOf(isDownload);
        params.put(StringDecryptor.decryptBase64(new byte[0], 6), isDownloadStr);

        // A null or empty uuid becomes "", so the uuid entry is always present and never null.
        if (TextUtils.isEmpty(uuid)) {
            uuid = "";
        }

        String interactType0;
        String tmp;
        // Exactly one branch adds an entry. Source 2 reads an int from ConfigManager (default 1)
        // and adds a fixed second entry. Source 4 sends adType, source 5 sends the caller's
        // interactType, and any other source sends the access method.
        switch (adSource) {
            case 2:
                interactType0 = String.valueOf(ConfigManager.getInstance().getInt(StringDecoder.decode(new byte[0], 102), 1));
                params.put(StringDecoder.decode(new byte[0], 32), interactType0);
                params.put(StringDecryptor.decryptBase64(new byte[0], 233), StringDecoder.decode(new byte[0], 23));
                break;
            case 4:
                params.put(StringDecoder.decode(new byte[0], 38), String.valueOf(adType));
                break;
            case 5:
                interactType0 = String.valueOf(interactType);
                params.put(StringDecryptor.decryptBase64(new byte[0], 164), interactType0);
                break;
            default:
                tmp = String.valueOf(DeviceUtils.getAccessMethod());
                params.put(StringDecryptor.decryptBase64(new byte[0], 32), tmp);
        }

        // The access method is sent for every source under this key, in addition to what the
        // default branch above may have added.
        String accessMethod = String.valueOf(DeviceUtils.getAccessMethod());
        params.put(StringDecoder.decode(new byte[0], 87), accessMethod);
        String interactType2 = String.valueOf(adCount);
        params.put(StringDecoder.decode(new byte[0], 227), interactType2);
        params.put(StringDecoder.decode(new byte[0], 78), uuid);
        // dynamicInfo is serialized to JSON and Base64-encoded. It is added only when the JSON
        // text is non-empty.
        String value = HttpUtil.mapToJson(dynamicInfo);
        if (!TextUtils.isEmpty(value)) {
            value = HttpUtil.base64Encode(value);
            params.put(StringDecryptor.decryptBase64(new byte[0], 53), value);
        }

        value = SettingsHelper.getInstance().getClientInfo();
        params.put(StringDecryptor.decryptBase64(new byte[0], 136), value);
        // This entry is added only on a vivo phone with SettingsHelper enabled.
        if (SystemUtils.isVivoPhone() && SettingsHelper.getInstance().isEnabled()) {
            value = AdParamHelper.getInstance().buildParam(adSource);
            params.put(StringDecryptor.decryptBase64(new byte[0], 154), value);
        }

        // Without a context, the size and configuration entries are skipped rather than given
        // defaults.
        Context context = SdkManager.getInstance().getContext();
        if (context != null) {
            AdSize adSize = AdSizeManager.getInstance().getAdSize(context);
            if (adSize != null) {
                int width = adSize.getWidth();
                int height = adSize.getHeight();
                String mediaWidth = String.valueOf(width);
                params.put(StringDecryptor.decryptBase64(new byte[0], 178), mediaWidth);
                String mediaHeight = String.valueOf(height);
                params.put(StringDecoder.decode(new byte[0], 180), mediaHeight);
            }

            if (SystemUtils.isVivoPhone()) {
                String configValue = ConfigHelper.getConfigValue(context);
                params.put(StringDecoder.decode(new byte[0], 207), configValue);
            }
        }

        // reqNumber is sent only for two ads from source 5. For example, adCount 3 with source 5
        // leaves it out.
        if (2 == adCount && 5 == adSource) {
            tmp = String.valueOf(reqNumber);
            params.put(StringDecoder.decode(new byte[0], 120), tmp);
        }

        value = SdkManager.getInstance().getSdkInfo();
        params.put(StringDecryptor.decryptBase64(new byte[0], 217), value);
        tmp = String.valueOf(orientation);
        params.put(StringDecoder.decode(new byte[0], 89), tmp);
        tmp = ScreenUtils.getDisplayInfo();
        params.put(StringDecoder.decode(new byte[0], 52), tmp);
        // String.valueOf turns a null appScene into the text "null", so this entry is always
        // present.
        tmp = String.valueOf(appScene);
        params.put(StringDecoder.decode(new byte[0], 18), tmp);
        tmp = String.valueOf(ConfigManager.getInstance().getStatus());
        params.put(StringDecryptor.decryptBase64(new byte[0], 166), tmp);

        // The parser gets the same adSource and interactType that shaped the parameters, so it can
        // read the response for that source.
        this.request = new EncryptedRequest(2, AdModel.adUrl, params, null,
                new AdListParser(adSource, interactType));
    }

    @Override
    public List<AdItem2> call() throws Exception {
        // A new HttpRequest is made on each call, so calling the task again repeats the same
        // request.
        HttpRequest httpRequest = new HttpRequest(this.request);

        try {
            List<AdItem2> adItems = (List)httpRequest.doRequest();
            // The listener receives the same list that call() returns.
            if(this.listener != null) {
                this.listener.onSuccess(adItems);
            }
            return adItems;
        } catch (RequestException e) {
            if(this.listener != null) {
                this.listener.onFailure(e.getErrorCode(), e.getErrorMsg());
            }
            return null;
        }
    }
}
