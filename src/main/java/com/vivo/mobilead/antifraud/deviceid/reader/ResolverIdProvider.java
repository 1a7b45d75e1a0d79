/*
 * Queries a content provider at a decoded URI with one decoded selection argument and returns the
 * string in a decoded column of the first row. A null cursor, a missing column or any throwable
 * gives the empty string.
 */
package com.vivo.mobilead.antifraud.deviceid.reader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 通过ContentResolver查询获取标识
 */
public final class ResolverIdProvider extends IdProvider {
    private Context context;

    public ResolverIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String fetchIdentifier() {
        String oaid = "";
        try {
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 186));
            Cursor cursor = context.getContentResolver().query(uri, null, null,
                    new String[]{StringDecoder.decode(new byte[]{}, 189)}, null);
            if (cursor == null)
                return oaid;
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(StringDecryptor.decode(new byte[]{}, 68));
            // getColumnIndex returns -1 for an absent column, which leaves oaid empty.
            if (index >= 0)
                oaid = cursor.getString(index);
            cursor.close();
        } catch (Throwable ignored) {
            return "";
        }
        return oaid;
    }
}
