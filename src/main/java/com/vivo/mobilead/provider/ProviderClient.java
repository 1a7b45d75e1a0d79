/*
 * Reads and writes values through ContentResolver URIs chosen by integer type codes. queryString
 * builds a URI for types 0 to 5, reads one named column of the first row and closes the cursor;
 * insertValues builds a URI for types 6 and 7 and bulk-inserts rows. Unknown codes return null or
 * false without contacting any provider.
 */
package com.vivo.mobilead.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.mobilead.util.LogUtil;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ProviderClient {
    private Context context;

    public ProviderClient(Context context) {
        this.context = context;
    }

    /**
     * 查询
     */
    public String queryString(int queryType, String arg) {
        Uri uri = null;
        // Types 0, 3 and 5 use fixed URIs and ignore arg; 1, 2 and 4 append arg by string
        // concatenation, so a null arg is appended as the text "null".
        switch (queryType) {
            case 0:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 119));
                break;
            case 1:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 28) + arg);
                break;
            case 2:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 121) + arg);
                break;
            case 3:
                uri = Uri.parse(StringDecryptor.decode(new byte[]{}, 185));
                break;
            case 4:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 127) + arg);
                break;
            case 5:
                uri = Uri.parse(StringDecryptor.decode(new byte[]{}, 169));
                break;
            default:
                break;
        }

        if (uri == null) {
            return null;
        }

        String result = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null,
                    null, null);
            if (cursor != null) {
                // Only the first row is read; if the named column is absent, getColumnIndex
                // returns -1, getString throws, and the catch leaves result null.
                if (cursor.moveToNext()) {
                    result = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode(new byte[]{}, 23)));
                }
            } else {
                // A null cursor is logged and the method returns null.
                LogUtil.info(StringDecryptor.decode(new byte[]{}, 179), StringDecoder.decode(new byte[]{103, 2, 118, 3, 113, 31, 63, 92, 41, 91, 40, 71, 53, 21, 124, 15, 47, 65, 52, 88, 52, 24, 106, 15, 123, 14, 124, 18}, 21));
            }
        } catch (Exception e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 70));
        } finally {
            // Closing in finally releases the cursor on success and after exceptions alike.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }


    /**
     * 新增
     */
    public boolean insertValues(int putType, String arg, ContentValues[] values) {
        Uri uri = null;
        // Both codes append arg to a base URI; any other code returns false.
        switch (putType) {
            case 6:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 160) + arg);
                break;
            case 7:
                uri = Uri.parse(StringDecryptor.decode(new byte[]{}, 253) + arg);
                break;
            default:
                break;
        }

        if (uri == null) {
            return false;
        }

        int resultCount = 0;
        try {
            // bulkInsert reports how many rows the provider inserted.
            resultCount = context.getContentResolver().bulkInsert(uri, values);
            LogUtil.info(StringDecryptor.decode(new byte[]{}, 213), StringDecryptor.decode(new byte[]{}, 168) + resultCount);
        } catch (Exception e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 69));
            return false;
        }
        // For example, three values with a count of 3 give true, while a count of 0 gives false,
        // the same as a thrown exception.
        return resultCount != 0;
    }

}
