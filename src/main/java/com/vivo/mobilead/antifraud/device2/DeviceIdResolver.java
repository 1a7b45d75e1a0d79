package com.vivo.mobilead.antifraud.device2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.device.DeviceIdCallback;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * Static helpers that turn a uid into an identifier string and pass it to a DeviceIdCallback once
 * a second command has produced non-empty output.
 */
public final class DeviceIdResolver {
    /**
     * Takes the uid from the digits after the last marker in a command's output, falls back to the
     * application's own uid, and returns null when neither gives a nonzero value; otherwise
     * returns what formatAppId builds.
     */
    private static String getDeviceIdentifier() {
        int appUid = 0;
        try {
            String result = execCommand(StringDecryptor.decryptBase64(new byte[]{84, 121, 53, 97, 101, 108, 85, 108, 86, 122, 104, 98, 100, 65, 100, 105, 68, 109, 104, 72, 74, 69, 77, 120, 88, 105, 116, 98, 10}, 44));
            if (!TextUtils.isEmpty(result)) {
                // startIndex is the last marker position and endIndex the last terminator; an end
                // at zero or missing means the text runs to the end of the output.
                int startIndex = result.lastIndexOf(StringDecoder.decode(new byte[]{}, 219));
                int endIndex = result.lastIndexOf(StringDecryptor.decryptBase64(new byte[]{}, 140));
                if (startIndex >= 0) {
                    if (endIndex <= 0) {
                        endIndex = result.length();
                    }
                    // Skips four characters past the marker; if that passes endIndex, substring
                    // throws, the catch swallows it and appUid stays 0, so the fallback runs.
                    String substring = result.substring(startIndex + 4, endIndex);
                    // Strips the characters matched by the decoded pattern; any non-digit left
                    // over makes the inline check fail and the parsed uid is ignored.
                    String uidStr = substring.replaceAll(StringDecoder.decode(new byte[]{}, 96), "");
                    boolean isNumeric = true;
                    if (uidStr == null || uidStr.length() == 0) {
                        isNumeric = false;
                    } else {
                        for (int i = 0; i < uidStr.length(); i++) {
                            if (!Character.isDigit(uidStr.charAt(i))) {
                                isNumeric = false;
                                break;
                            }
                        }
                    }
                    if (isNumeric) {
                        // Digit strings above Integer.MAX_VALUE, such as "3000000000", throw
                        // NumberFormatException here and leave appUid at 0.
                        appUid = Integer.valueOf(uidStr).intValue();
                    }
                }
            }
        } catch (Exception e) {
        }

        // Fall back to the uid of the current application
        if (appUid == 0) {
            try {
                // When AppContextHolder.context is null, appUid stays 0 and the method returns
                // null.
                Context ctx = AppContextHolder.context;
                if (ctx != null) {
                    appUid = ctx.getApplicationInfo().uid;
                }
            } catch (Exception e) {
            }
        }
        // Zero is the "not found" value for both paths, so a uid of exactly 0 is also rejected.
        if (appUid == 0) {
            return null;
        }
        String deviceId = formatAppId(appUid);
        return deviceId;
    }

    /**
     * appId is the uid minus 10000, so uid 10123 gives 123. Above API 27 it formats appId with a
     * decoded pattern. At 27 and below it loads a class by name, reads a static field, calls a
     * lookup taking the full uid, and returns a String field of the returned entry.
     */
    private static String formatAppId(int appUid) {
        int appId = appUid - 10000;
        if (Build.VERSION.SDK_INT > 27) {
            // A fixed locale keeps the number formatting the same whatever the device locale is.
            return String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, 9), appId);
        }
        try {
            Class<?> clazz = Class.forName(StringDecryptor.decryptBase64(new byte[]{}, 97));
            Field instanceField = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, 34));
            if (!instanceField.isAccessible()) {
                instanceField.setAccessible(true);
            }
            // A null instance or null entry returns null rather than the formatted string. Only a
            // thrown exception reaches the catch, such as a missing class, field or method, or a
            // failed cast.
            Object instance = instanceField.get(null);
            if (instance != null) {
                Class<?> instanceClass = instance.getClass();
                Method lookupMethod = instanceClass.getMethod(StringDecryptor.decryptBase64(new byte[]{}, 82), new Class[]{int.class});
                if (lookupMethod != null) {
                    if (!lookupMethod.isAccessible()) {
                        lookupMethod.setAccessible(true);
                    }
                    Object entry = lookupMethod.invoke(instance, appUid);
                    if (entry != null) {
                        Class<?> entryClass = entry.getClass();
                        Field valueField = entryClass.getDeclaredField(StringDecryptor.decryptBase64(new byte[]{}, 240));
                        if (!valueField.isAccessible()) {
                            valueField.setAccessible(true);
                        }
                        String value = (String) valueField.get(entry);
                        return value;
                    }
                    return null;
                }
                return null;
            }
            return null;
        } catch (Exception e) {
            // Reflection failed: format the app id directly
            return String.format(Locale.CHINA, StringDecryptor.decryptBase64(new byte[]{}, 104), appId);
        }
    }

    /**
     * Reads 512-byte chunks until read returns -1 and decodes each with the platform default
     * charset. A zero-byte read just loops again, and an exception returns the text gathered so
     * far.
     */
    private static String readStream(BufferedInputStream bis) {
        byte[] buffer = new byte[512];
        StringBuilder result = new StringBuilder();
        try {
            while (true) {
                int bytesRead = bis.read(buffer);
                if (bytesRead > 0) {
                    result.append(new String(buffer, 0, bytesRead));
                }
                if (bytesRead < 0) {
                    break;
                }
            }
        } catch (Exception e) {
        }
        return result.toString();
    }

    /**
     * @param command 命令
     * @return 执行命令后输出流的信息
     */
    private static String execCommand(String command) {
        // Runs the command through Runtime.exec, reads all of stdout, then waits. It closes the
        // stream and destroys the process in finally. Returns null if exec fails, otherwise the
        // captured text, possibly empty; stderr is not read.
        BufferedInputStream in = null;
        Process process = null;
        String result = null;
        try {
            try {
                process = Runtime.getRuntime().exec(command);
                in = new BufferedInputStream(process.getInputStream());
                // Output is drained before waitFor because the child can block on a full output
                // pipe, and waiting first could then hang.
                result = readStream(in);
                process.waitFor();
            } catch (Exception e) {
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e2) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    /**
     * Calls the callback only when an identifier was found and a second command gave non-empty
     * output; the split lines are only length-checked. Any exception, including a null callback or
     * one thrown by it, is swallowed.
     */
    public static void collectDeviceId(DeviceIdCallback callback) {
        try {
            String deviceId = getDeviceIdentifier();
            if (TextUtils.isEmpty(deviceId)) {
                return;
            }
            String output = execCommand(StringDecoder.decode(new byte[]{}, 207));
            if (TextUtils.isEmpty(output)) {
                return;
            }
            String[] lines = output.split(StringDecryptor.decryptBase64(new byte[]{}, 251));
            if (lines.length <= 0) {
                return;
            }
            callback.onDeviceIdResolved(deviceId);
        } catch (Exception e) {
        }
    }

    /**
     * Same sequence as collectDeviceId but with a different command and separator.
     */
    private static void collectFallbackId(DeviceIdCallback callback) {
        try {
            String deviceId = getDeviceIdentifier();
            if (TextUtils.isEmpty(deviceId)) {
                return;
            }
            String output = execCommand(StringDecryptor.decryptBase64(new byte[]{}, 10));
            if (TextUtils.isEmpty(output)) {
                return;
            }
            String[] lines = output.split(StringDecryptor.decryptBase64(new byte[]{}, 183));
            if (lines.length <= 0) {
                return;
            }
            callback.onDeviceIdResolved(deviceId);
        } catch (Exception e) {
        }
    }

    /**
     * True only for a non-empty string whose every character passes Character.isDigit; null and ""
     * give false.
     */
    private static boolean isNumeric(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
