/*
 * Sends one request for an ad download configuration carrying a uuid and the device state, and
 * passes the parsed AdInfo or the failure to an optional callback. The constructor builds the
 * request, and call() does the network work, so it can run on an executor.
 */
package com.vivo.mobilead.net;

import com.vivo.mobilead.model.AdInfo;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.parser.AdInfoParser;
import com.vivo.mobilead.util.DeviceUtils;

import java.util.HashMap;
import java.util.concurrent.Callable;

import app.crypto.StringDecryptor;

/**
 * 异步请求对象
 */
public class RequestTask implements Callable<AdInfo> {

    /**
     * 请求对象
     */
    private EncryptedRequest request;

    /**
     * 回调
     */
    private ResponseCallback callback;

    public RequestTask(String uuid, ResponseCallback callback) {
        this.callback = callback;

        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(new byte[]{}, 86), uuid);
        String stateValue = String.valueOf(DeviceUtils.getDeviceState());
        // The device state is read once here, when the task is built, not when call() runs.
        params.put(StringDecryptor.decrypt(new byte[]{}, 155), stateValue);

        this.request = new EncryptedRequest(2, AdModel.AdDownloadConfig, params, null, new AdInfoParser());
    }

    @Override
    public AdInfo call() throws Exception {
        HttpRequest httpRequest = new HttpRequest(this.request);
        try {
            AdInfo adInfo = (AdInfo) httpRequest.doRequest();
            if (this.callback != null) {
                this.callback.onSuccess(adInfo);
            }
            return adInfo;
        } catch (RequestException e) {
            if (this.callback != null) {
                this.callback.onFailure(e.getCode(), e.getErrorMessage());
            }
        }
        return null;
    }

}
