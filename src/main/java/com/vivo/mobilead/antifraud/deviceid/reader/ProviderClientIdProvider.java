/*
 * Reads an identifier from a content provider via its call method. It acquires a client for a
 * decoded URI, calls a decoded method, and frees the client. It returns a decoded string from the
 * reply bundle only when the bundle's decoded status integer equals 0. A missing provider, a
 * nonzero status or any exception yields the empty string.
 */
package com.vivo.mobilead.antifraud.deviceid.reader;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public final class ProviderClientIdProvider extends IdProvider {
    private final Context context;

    public ProviderClientIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String fetchIdentifier() {
        // 通过ContentProviderClient调用获取
        String value = ("");
        Uri uri = Uri.parse(StringDecryptor.decode(new byte[]{}, 137));
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            ContentProviderClient contentProviderClient = context.getContentResolver().acquireContentProviderClient(uri);
            BaseBundle bundle = null;
            if (contentProviderClient != null) {
                bundle = contentProviderClient.call(StringDecryptor.decode(new byte[]{}, 229), null, null);
                // close() exists only from API 24 (N); older releases free the client with
                // release().
                if (sdkInt >= Build.VERSION_CODES.N) {
                    contentProviderClient.close();
                } else {
                    contentProviderClient.release();
                }
            }

            // A null bundle is treated as status -1, so the bundle is non-null whenever getString
            // runs.
            if ((bundle != null ? bundle.getInt(
                    StringDecryptor.decode(new byte[]{}, 209),
                    -1) : -1) == 0) {
                value = bundle.getString(StringDecoder.decode(new byte[]{51, 87}, 90));
            }
        } catch (Exception e) {
            value = ("");
        }
        return value;
    }
}
