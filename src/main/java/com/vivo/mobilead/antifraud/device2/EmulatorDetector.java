/*
 * Builds an anti-fraud device string by running a fixed sequence of boolean checks and appending
 * one encoded token per result. The checks test whether listed paths and files exist, search one
 * readable file's contents for keywords, match a caller-supplied model against a name table,
 * compare several android.os.Build fields with decoded strings, and compare a lower-cased device
 * name with a decoded string. Each check catches its own exceptions and reports false, so a
 * failing check still adds a token. Consumers must read the result by position, because the token
 * order is fixed.
 */
package com.vivo.mobilead.antifraud.device2;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import com.vivo.mobilead.antifraud.util.PayloadCodec;

/**
 * Device checks that inspect files and build properties.
 */
public final class EmulatorDetector {

    /**
     * Names that matchesKnownBuildName compares case-insensitively with the caller's model; its
     * loop reads only the first entry.
     */
    private static final String[] knownBuildName =
            new String[]{};

    private static String prefix = "";

    /**
     * Paths whose existence hasSuspectPaths tests; its loop reads the first two entries.
     */
    private static final String[] suspectPaths = {};

    /**
     * Keywords searched for in the probe file's text; only the first entry is read.
     */
    private static final String[] suspectKeywords = {};

    /**
     * Files whose existence hasSuspectFiles tests; its loop reads the first two entries.
     */
    private static final String[] suspectFiles = {};

    /**
     * Concatenates the encoded results of the individual checks, one per check.
     *
     * @param model      value compared against the known build names
     * @param deviceName value compared, lower-cased, against a fixed name
     * @return the concatenated check results
     */
    public static String buildDeviceInfo(String model, String deviceName) {
        // The eight appends give eight tokens in a fixed order, and the fourth is always the false
        // token.
        StringBuilder sb = new StringBuilder();
        sb.append(flagToString(hasSuspectPaths()));
        sb.append(flagToString(containsSuspectKeyword()));
        sb.append(flagToString(hasSuspectFiles()));
        sb.append(flagToString(false));
        sb.append(flagToString(matchesKnownBuildName(model)));
        // The Build fields are read once here, and the combined check stops at the first field
        // equal to its decoded string.
        String board = Build.BOARD;
        String bootloader = Build.BOOTLOADER;
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        String buildModel = Build.MODEL;
        String product = Build.PRODUCT;
        sb.append(flagToString(StringDecoder.decode(new byte[]{}, 67).equals(board)
                || StringDecoder.decode(new byte[]{}, 155).equals(bootloader)
                || StringDecoder.decode(new byte[]{}, 237).equals(brand)
                || StringDecoder.decode(new byte[]{}, 55).equals(device)
                || StringDecryptor.decryptBase64(new byte[]{}, 152).equals(buildModel)
                || StringDecryptor.decryptBase64(new byte[]{}, 248).equals(product)
                || StringDecryptor.decryptBase64(new byte[]{}, 213).equals(hardware)));
        // A null deviceName makes this check report false instead of throwing.
        sb.append(flagToString(equalsLowerCaseName(deviceName)));
        return sb.toString();
    }

    /**
     * Encodes a result as one of two decoded tokens, using a different decoder for true and for
     * false.
     */
    private static String flagToString(boolean val) {
        return val ? StringDecoder.decode(new byte[]{}, 149)
                : StringDecryptor.decryptBase64(new byte[]{}, 198);
    }

    /**
     * Returns true at the first path that exists; any exception ends the scan and gives false.
     */
    private static boolean hasSuspectPaths() {
        boolean flag = false;
        try {
            String[] paths = suspectPaths;
            for (int i = 0; i < 2; i++) {
                if (new File(paths[i]).exists()) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return flag;
    }

    private static boolean containsSuspectKeyword() {
        try {
            // The probe path is decoded on every call, and the file must exist and be readable
            // before any read.
            File probeFile = new File(StringDecoder.decode(new byte[]{}, 151));
            if (probeFile.exists() && probeFile.canRead()) {
                // The buffer size comes from the file length cast to int.
                byte[] buf = new byte[(int) probeFile.length()];
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(probeFile);
                    fis.read(buf);
                    // The bytes are turned into text with the platform default charset.
                    String content = new String(buf);
                    String[] keywords = suspectKeywords;
                    for (int i = 0; i <= 0; i++) {
                        if (content.contains(keywords[i])) {
                            return true;
                        }
                    }
                } catch (Exception ignored) {
                } finally {
                    // Runs whether a keyword matched, none matched or reading threw.
                    PayloadCodec.closeQuietly(fis);
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    private static boolean hasSuspectFiles() {
        boolean flag = false;
        try {
            String[] files = suspectFiles;
            for (int i = 0; i < 2; i++) {
                if (new File(files[i]).exists()) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return flag;
    }

    private static boolean isReservedFlag() {
        return false;
    }

    /**
     * Compares without regard to case; a null devName does not match, because equalsIgnoreCase
     * returns false for null.
     */
    private static boolean matchesKnownBuildName(String devName) {
        boolean flag = false;
        try {
            String[] names = knownBuildName;
            for (int i = 0; i <= 0; i++) {
                if (names[i].equalsIgnoreCase(devName)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return flag;
    }

    /**
     * Uses the same field-by-field comparison as the combined check in buildDeviceInfo, but
     * against a different set of decoded strings.
     */
    private static boolean isEmulatorBuild() {
        String board = Build.BOARD;
        String bootloader = Build.BOOTLOADER;
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        return StringDecryptor.decryptBase64(new byte[]{}, 98).equals(board)
                || StringDecoder.decode(new byte[]{}, 136).equals(bootloader)
                || StringDecryptor.decryptBase64(new byte[]{}, 169).equals(brand)
                || StringDecoder.decode(new byte[]{}, 56).equals(device)
                || StringDecryptor.decryptBase64(new byte[]{}, 183).equals(model)
                || StringDecoder.decode(new byte[]{}, 120).equals(product)
                || StringDecryptor.decryptBase64(new byte[]{}, 207).equals(hardware);
    }

    private static boolean equalsLowerCaseName(String deviceName) {
        try {
            // Lower-cases with the default locale; a null deviceName throws here and the catch
            // returns false.
            String lower = deviceName.toLowerCase();
            return lower.equals(StringDecoder.decode(new byte[]{}, 115));
        } catch (Exception e) {
            return false;
        }
    }
}
