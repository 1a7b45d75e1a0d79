/*
 * Static helpers for building and sending anti-fraud reports: hex and MD5 text, gzip plus Base64
 * encoding, whole-file reads, permission checks against the shared application context, and
 * turning a ReportData into JSON.
 */
package com.vivo.mobilead.antifraud.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.vivo.mobilead.antifraud.device.ReportData;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.zip.GZIPOutputStream;

/** Encodings of the anti-fraud payloads, and the file and permission checks of the id stores. */
public final class PayloadCodec {
    public static String toHex(byte[] data) throws IOException {
        return CodecUtils.toHex(data);
    }

    public static boolean isAllowed(String permission) {
        Context context = AppContextHolder.context;
        // Gives false until AppContextHolder.context is set, whatever the permission.
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** MD5 of the text in hex, or "" where the digest is missing. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x keeps the leading zeros that BigInteger drops, so a digest starting with a
            // zero byte still gives 32 hex digits; a null text also ends in the catch and gives
            // "".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    /** The data gzipped, in Base64. */
    public static String encode(byte[] data) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The gzip stream is closed before the buffer is read, so its trailer is written and the
        // output is a complete gzip stream.
        try (GZIPOutputStream gzip = new GZIPOutputStream(buffer)) {
            gzip.write(data);
        }
        return Base64.encodeToString(buffer.toByteArray(), Base64.NO_WRAP);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static JSONObject toJson(ReportData data) throws JSONException {
        JSONObject json = new JSONObject(data.getValues());
        // Put after the values are copied, so it overwrites any reportId key the values already
        // hold.
        json.put("reportId", data.getReportId());
        return json;
    }
}
