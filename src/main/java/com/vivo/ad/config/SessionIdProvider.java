/*
 * Returns the current session id, reusing the stored one while it is young enough and otherwise
 * issuing a new one through RemoteConfigLoader. The method is synchronized on the class, and
 * startLoad stores the new id before returning, so a concurrent second caller sees that id rather
 * than issuing another. Age is measured in whole seconds since the stored last-update time.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class SessionIdProvider {

    public synchronized static String getSessionId(Context context, SharedPreferences prefs) {
        ConfigStore store = ConfigStore.create(context, prefs);
        long now = System.currentTimeMillis();
        String id = store.getId();
        long lastUpdate = store.getLastUpdate();
        // Math.abs makes a clock set backwards count as age too. For example, now = 10000 ms and
        // lastUpdate = 70000 ms gives 60 s.
        long diffInSec = Math.abs(now - lastUpdate) / 1000L;
        // A new id is issued when none is stored or the stored one is older than the max age
        if (TextUtils.isEmpty(id) || diffInSec > store.getMaxAge()) {
            id = RemoteConfigLoader.startLoad(context, store, now);
            if (DebugLog.enabled) {
                String message = StringDecryptor.decryptBase64(new byte[]{}, 203) + id + StringDecryptor.decryptBase64(new byte[]{}, 118) + lastUpdate + StringDecoder.decode(new byte[]{}, 31) + store.getMaxAge();
                DebugLog.info(StringDecoder.decode(new byte[]{}, 64), message);
            }
        } else if (diffInSec > store.getRefreshInterval()) {
            store.setLastUpdate(now);
            if (DebugLog.enabled) {
                String message = StringDecryptor.decryptBase64(new byte[]{}, 15) + id + StringDecryptor.decryptBase64(new byte[]{}, 59) + lastUpdate + StringDecoder.decode(new byte[]{}, 17) + store.getRefreshInterval();
                DebugLog.info(StringDecryptor.decryptBase64(new byte[]{}, 63), message);
            }
        } else if (DebugLog.enabled) {
            String message = StringDecoder.decode(new byte[]{}, 195) + id + StringDecoder.decode(new byte[]{}, 50) + lastUpdate + StringDecryptor.decryptBase64(new byte[]{}, 29) + store.getRefreshInterval();
            DebugLog.info(StringDecryptor.decryptBase64(new byte[]{}, 101), message);
        }

        return id;
    }
}
