/*
 * Broadcast receiver that acts on the first broadcast seen while a network type other than 0 is
 * reported. On that broadcast it tells the ad load manager that the network is connected and then
 * asks it to refresh.
 */
package com.vivo.mobilead.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.manager.AdLoadManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Per-instance flag: once true, every later broadcast to this instance is logged and ignored.
     */
    private boolean handled = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i(StringDecoder.decode(new byte[]{}, 77), StringDecoder.decode(new byte[]{}, 126));
        if (handled){
            LogUtil.e(StringDecoder.decode(new byte[]{}, 59), StringDecryptor.decryptBase64(new byte[]{}, 148));
            return;
        }
        // react only once, on the first change with a network type other than 0
        if (NetworkUtils.getNetworkType(SdkManager.getInstance().getContext()) != 0){
            LogUtil.i(StringDecryptor.decryptBase64(new byte[]{}, 39), StringDecryptor.decryptBase64(new byte[]{}, 92));
            // The flag is set before the manager calls, so if either call throws, later broadcasts
            // are still ignored.
            handled = true;
            AdLoadManager.getInstance().onNetworkConnected();
            AdLoadManager.getInstance().refresh();
        }
    }
}
