/*
 * Reads the current sticky broadcast for a decoded intent action and copies five of its integer
 * extras into a map under decoded keys. The context comes from a static holder; if it is missing,
 * no broadcast matches, or anything throws, the returned map is empty.
 */
package com.vivo.mobilead.antifraud.device2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public final class BatteryInfoCollector {
    public static Map<String, Integer> getBatteryInfo() {
        Map<String, Integer> batteryInfo = new HashMap<>();
        Context context = com.vivo.mobilead.antifraud.report.AppContextHolder.context;
        // An empty, non-null map is returned when no context has been stored yet.
        if (context == null) {
            return batteryInfo;
        }
        try {
            // A null receiver only reads the current sticky broadcast
            Intent registerReceiver = context.registerReceiver(null, new IntentFilter(StringDecryptor.decode(new byte[0], 99)));
            if (registerReceiver == null) {
                return batteryInfo;
            }
            // Absent extras take defaults instead of being skipped: 0 for four of them and 100 for
            // the third.
            int intExtra = registerReceiver.getIntExtra(StringDecryptor.decode(new byte[0], 168), 0);
            int intExtra2 = registerReceiver.getIntExtra(StringDecoder.decode(new byte[0], 104), 0);
            int intExtra3 = registerReceiver.getIntExtra(StringDecryptor.decode(new byte[0], 141), 100);
            int intExtra4 = registerReceiver.getIntExtra(StringDecryptor.decode(new byte[0], 93), 0);
            int intExtra5 = registerReceiver.getIntExtra(StringDecoder.decode(new byte[0], 94), 0);
            // All five reads finish before the first put, so a failure while reading leaves the
            // map empty instead of half filled.
            batteryInfo.put(StringDecryptor.decode(new byte[0], 170), Integer.valueOf(intExtra));
            batteryInfo.put(StringDecoder.decode(new byte[0], 155), Integer.valueOf(intExtra2));
            batteryInfo.put(StringDecryptor.decode(new byte[0], 40), Integer.valueOf(intExtra3));
            batteryInfo.put(StringDecryptor.decode(new byte[0], 5), Integer.valueOf(intExtra4));
            batteryInfo.put(StringDecoder.decode(new byte[0], 136), Integer.valueOf(intExtra5));
        } catch (Exception ignored) {
        }
        return batteryInfo;
    }
}
