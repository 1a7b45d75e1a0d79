package com.vivo.mobilead.antifraud.device;

import com.vivo.mobilead.antifraud.VivoAntiFraud;

/** Asks for the device id off the caller's thread: uploads the fingerprint first if asked, then answers the id. */
final class RequestTask implements Runnable {
    private final DeviceIdManager manager;
    private final boolean refresh;
    private final VivoAntiFraud.IDeviceIdCallback callback;

    RequestTask(DeviceIdManager manager, boolean refresh, VivoAntiFraud.IDeviceIdCallback callback) {
        this.manager = manager;
        this.refresh = refresh;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (refresh) {
            manager.refreshDeviceId();
        }
        if (callback != null) {
            callback.onResult(manager.getDeviceId());
        }
    }
}
