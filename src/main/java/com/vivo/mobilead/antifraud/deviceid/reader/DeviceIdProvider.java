/*
 * Chooses an identifier reader by matching the lowercased Build.MANUFACTURER against a chain of
 * encoded substrings, and exposes that reader's result through getDeviceId with a fixed timeout
 * argument. The constructor makes the choice once and stores it in idReader. pickReader builds a
 * fresh reader by a similar chain with its own encoded strings and does not store it. A static
 * helper separately collects integer extras from a sticky broadcast, using the application-wide
 * context held by AppContextHolder.
 */
package com.vivo.mobilead.antifraud.deviceid.reader;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class DeviceIdProvider {
    /**
     * Fixed argument handed to the reader's readId in getDeviceId.
     */
    private static final long TIMEOUT_MS = 150L;
    /**
     * Stays null when the no-argument constructor is used.
     */
    private Context context;
    /**
     * Set once by the constructor; null if the context was null or no manufacturer substring
     * matched.
     */
    private IdReader idReader;


    /**
     * Leaves both fields null, so getDeviceId on such an instance always returns an empty string.
     */
    public DeviceIdProvider() {
    }

    public DeviceIdProvider(Context context) {
        this.context = context;
        IdReader reader;
        if (context != null) {
            // Lowercased once so that every branch compares against the same form of the
            // manufacturer name.
            String manufacturer = Build.MANUFACTURER.toLowerCase();

            // Branches are tested top to bottom and the first contained substring wins, so a name
            // containing two of them gets the earlier branch's reader; reordering branches changes
            // which reader some devices get.
            if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 181))) {
                reader = new VendorIdReaderA(context);

            } else if (manufacturer.contains(StringDecryptor.decryptBase64(new byte[]{}, 156))) {
                reader = new VendorIdReaderB(context);

            } else if (manufacturer.contains(StringDecryptor.decryptBase64(new byte[]{}, 170))) {
                reader = new VendorIdReaderC(context);

            } else if (manufacturer.contains(StringDecryptor.decryptBase64(new byte[]{}, 153))) {
                reader = new ResolverIdProvider(context);

            } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 48))) {
                reader = new ProviderClientIdProvider(context);

            } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 72))) {
                reader = new VendorIdReaderF(context);

            } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 112))) {
                reader = new VendorIdReaderG(context);

            } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 106))) {
                reader = new VendorIdReaderH(context);

            } else if (manufacturer.contains(StringDecryptor.decryptBase64(new byte[]{}, 177))) {
                reader = new ContentProviderIdReader(context);

            } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 195))) {
                reader = new ReflectiveIdReader(context);

            } else if (manufacturer.contains(StringDecryptor.decryptBase64(new byte[]{}, 209))) {
                reader = new ServiceBindIdReader(context);

            } else {
                // An unmatched manufacturer leaves the reader null, which getDeviceId turns into
                // an empty string.
                reader = null;
            }
        } else {
            reader = null;
        }
        this.idReader = reader;
    }

    /**
     * Returns a new reader on each call by first-match-wins order, or null for a null context or
     * unmatched manufacturer; it leaves idReader untouched.
     */
    private IdReader pickReader() {
        if (context == null) {
            return null;
        }

        String manufacturer = Build.MANUFACTURER.toLowerCase();

        if (manufacturer.contains(StringDecryptor.decryptBase64(new byte[]{}, 104))) {
            return new VendorIdReaderA(context);

        } else if (manufacturer.contains(StringDecryptor.decryptBase64(new byte[]{}, 20))) {
            return new VendorIdReaderB(context);

        } else if (manufacturer.contains(StringDecryptor.decryptBase64(new byte[]{}, 102))) {
            return new VendorIdReaderC(context);

        } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 32))) {
            return new ResolverIdProvider(context);

        } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 93))) {
            return new ProviderClientIdProvider(context);

        } else if (manufacturer.contains(StringDecryptor.decryptBase64(new byte[]{}, 205))) {
            return new VendorIdReaderF(context);

        } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 110))) {
            return new VendorIdReaderG(context);

        } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 255))) {
            return new VendorIdReaderH(context);

        } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 14))) {
            return new ContentProviderIdReader(context);

        } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 116))) {
            return new ReflectiveIdReader(context);

        } else if (manufacturer.contains(StringDecryptor.decryptBase64(new byte[]{}, 138))) {
            return new ServiceBindIdReader(context);

        }

        return null;
    }

    /**
     * 读取粘性广播中的若干整数字段
     */
    public static Map<String, Integer> readStickyExtras() {
        // The same map object is returned on every path, so callers get an empty map rather than
        // null on failure.
        Map<String, Integer> extras = new HashMap<>();
        // Reads the shared context from AppContextHolder instead of an instance field, which lets
        // the method be static.
        Context context = AppContextHolder.context;
        if (context == null) {
            return extras;
        }
        // All five values are read before any put, so an exception from registerReceiver or a read
        // leaves the returned map empty.
        try {
            // 传入 null 接收者，只取当前粘性广播
            Intent stickyIntent = context.registerReceiver(
                    null, new IntentFilter(StringDecoder.decode(new byte[]{}, 112)));

            // Null when no broadcast matching the filter has been sent yet.
            if (stickyIntent == null) {
                return extras;
            }

            int firstValue = stickyIntent.getIntExtra(StringDecoder.decode(new byte[]{}, 97), 0);

            int secondValue = stickyIntent.getIntExtra(StringDecoder.decode(new byte[]{}, 164), 0);

            // Defaults to 100 rather than 0 when the extra is missing, unlike the other four
            // values.
            int thirdValue = stickyIntent.getIntExtra(StringDecoder.decode(new byte[]{}, 30), 100);

            int fourthValue = stickyIntent.getIntExtra(StringDecoder.decode(new byte[]{}, 194), 0);

            int fifthValue = stickyIntent.getIntExtra(StringDecryptor.decryptBase64(new byte[]{}, 93), 0);

            // Each key is its own encoded string; if two decode to the same text, the later put
            // overwrites the earlier value.
            extras.put(StringDecryptor.decryptBase64(new byte[]{}, 188), firstValue);
            extras.put(StringDecryptor.decryptBase64(new byte[]{}, 105), secondValue);
            extras.put(StringDecryptor.decryptBase64(new byte[]{}, 183), thirdValue);
            extras.put(StringDecoder.decode(new byte[]{}, 167), fourthValue);
            extras.put(StringDecryptor.decryptBase64(new byte[]{}, 167), fifthValue);

            return extras;
        } catch (Exception e) {
            return extras;
        }
    }

    /**
     * Returns an empty string without a reader; otherwise whatever the reader's readId gives for
     * TIMEOUT_MS.
     */
    public final String getDeviceId() {
        IdReader reader = idReader;
        if (reader == null) {
            return "";
        }
        return reader.readId(TIMEOUT_MS);
    }
}
