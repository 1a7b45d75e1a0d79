/*
 * Lazily creates one instance that opens a private SharedPreferences file through the SDK context.
 * The double-checked lock on the volatile field builds the instance only once. If the SDK context
 * is null at that moment, preferences stays null for the life of the instance.
 */
package com.vivo.mobilead.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.manager.SdkManager;

import app.crypto.StringDecryptor;

public class PreferenceHelper {
    private static volatile PreferenceHelper instance = null;

    private SharedPreferences preferences;

    private PreferenceHelper() {
        if (SdkManager.getInstance().getContext() != null) {
            // Runs only on first creation, so a context set later is never picked up.
            preferences = SdkManager.getInstance().getContext().getSharedPreferences(StringDecryptor.decryptBase64(new byte[]{}, 71), Context.MODE_PRIVATE);
        }
    }

    public static PreferenceHelper getInstance() {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper();
                }
            }
        }
        return instance;
    }


    public void reset() {

    }


}
