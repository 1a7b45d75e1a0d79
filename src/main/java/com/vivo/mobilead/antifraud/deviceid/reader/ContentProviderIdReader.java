/*
 * Reads one identifier string from a content provider whose URI comes from an encoded string,
 * taking a named column of the first row; it returns an empty string when there is no resolver, no
 * cursor or no row.
 */
package com.vivo.mobilead.antifraud.deviceid.reader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public final class ContentProviderIdReader extends IdReader {
    private Context context;

    public ContentProviderIdReader(Context context) {
        this.context = context;
    }

    @Override
    public final String readId() {
        Uri uri = Uri.parse(StringDecryptor.decryptBase64(new byte[]{}, 246));
        ContentResolver cr = context.getContentResolver();
        String value = "";
        if (cr == null) {
            return "";
        }

        // Null projection, selection and sort order ask the provider for all columns and rows;
        // only the first row is used below.
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 84)));
            }
            cursor.close();
        }

        return value;
    }
}
