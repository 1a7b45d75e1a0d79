/*
 * Sends the shared device-id request once each time the scheduler runs it. It refreshes the token
 * and name from their providers, builds a RequestConfig from the name plus the global server URL
 * and app id, and posts the token bytes. The reply goes to the request's callback. Of the
 * constructor arguments only enabled and priority reach the superclass, and the last three are
 * replaced by false, 0 and false.
 */
package com.vivo.mobilead.antifraud.device;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.net.HttpRequest;
import com.vivo.mobilead.antifraud.net.RequestConfig;
import com.vivo.mobilead.antifraud.task.ScheduledTask;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

final class DeviceIdTask extends ScheduledTask {
    private DeviceIdManager.DeviceIdRequest request;

    public DeviceIdTask(DeviceIdManager.DeviceIdRequest request, boolean enabled, int priority, boolean ignoredFlag, long ignoredDelay, boolean ignoredRepeat) {
        super(enabled, priority, false, 0L, false);
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            // The providers are asked on every run, so each send carries the current source and
            // app key. A missing provider leaves the previous value in place.
            if (DeviceIdManager.DeviceIdRequest.getTokenProvider(this.request) != null) {
                DeviceIdManager.DeviceIdRequest current = this.request;
                DeviceIdManager.DeviceIdRequest.setToken(current, DeviceIdManager.DeviceIdRequest.getTokenProvider(current).getSource());
            }

            if (DeviceIdManager.DeviceIdRequest.getNameProvider(this.request) != null) {
                DeviceIdManager.DeviceIdRequest current = this.request;
                DeviceIdManager.DeviceIdRequest.setName(current, DeviceIdManager.DeviceIdRequest.getNameProvider(current).getAppKey());
            }

            String name = DeviceIdManager.DeviceIdRequest.readName(this.request);
            String serverUrl = VivoAntiFraud.option.getServerUrl();
            String appId = VivoAntiFraud.option.getAppId();
            RequestConfig config = RequestConfig.create(name, serverUrl, appId);
            // The token is read twice: once to test for a marker that sets send's boolean
            // argument, and once as the body bytes in a named charset.
            boolean contains = DeviceIdManager.DeviceIdRequest.readToken(this.request).contains(StringDecryptor.decryptBase64(new byte[] {}, 137));
            (new HttpRequest()).withConfig(config).send(DeviceIdManager.DeviceIdRequest.readToken(this.request).getBytes(StringDecoder.decode(new byte[] {}, 6)), contains, null, request.callback);
        } catch (Exception e) {
        }
    }
}
