/*
 * Computes file and byte-array digests as upper-case hex, and pulls class path entries out of the
 * text form of this class's loader. Both hashing methods look up a MessageDigest by a decoded
 * algorithm name, feed it data and pass the raw digest to toHexString. Failures are logged through
 * SecLog and turned into an empty string instead of being thrown.
 */
package com.vivo.secboxsdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class DigestUtil {
    /**
     * Returns null when the class has no loader or the loader's text lacks the decoded marker;
     * otherwise the text from the marker onward has one decoded string removed literally and
     * another removed as a regular expression, then is split on a decoded delimiter.
     */
    public static String[] getClassPathEntries() {
        String[] entries = null;
        ClassLoader classLoader = DigestUtil.class.getClassLoader();
        if (classLoader != null) {
            String loaderDescription = classLoader.toString();
            int indexOf = loaderDescription.indexOf(StringDecoder.decode(new byte[]{}, 154));
            if (indexOf != -1) {
                entries = loaderDescription.substring(indexOf).replace(
                    StringDecryptor.decrypt(new byte[]{}, 21),
                    "").replaceAll(
                    StringDecoder.decode(new byte[]{}, 130), "").split(
                    StringDecryptor.decrypt(new byte[]{}, 210));
            }
        }
        return entries;
    }

    private static String toHexString(byte[] digest) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            // Masking with 255 turns the signed byte into 0..255, so byte -1 becomes 255 and
            // renders as ff rather than the sign-extended ffffffff.
            String toHexString = Integer.toHexString(digest[i] & 255);
            // Values below 16 give one hex digit, for example byte 10 gives a, and only those get
            // the decoded prefix before their digit; upper-casing happens once at the end, so ff
            // becomes FF.
            if (toHexString.length() == 1) {
                stringBuffer.append(StringDecryptor.decrypt(new byte[]{}, 33));
            }
            stringBuffer.append(toHexString);
        }
        return stringBuffer.toString().toUpperCase();
    }

    // Returns the upper-case hex digest of the file, or an empty string on failure.
    public static String hashFile(File file) {
        // Directories and missing paths fail isFile and return the empty string without opening
        // anything.
        if (!file.isFile()) {
            return "";
        }
        MessageDigest instance;
        byte[] buffer = new byte[20480];
        FileInputStream inputStream = null;
        try {
            instance = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 22));
            inputStream = new FileInputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                // Only the first read bytes are digested because the last chunk usually fills just
                // part of the 20480-byte buffer; a 50000-byte file can arrive as reads of 20480,
                // 20480 and 9040.
                instance.update(buffer, 0, read);
            }
        } catch (Exception e) {
            // If logging itself throws, the stream is still closed before that throwable is
            // rethrown.
            try {
                SecLog.errorWithCause(
                        StringDecryptor.decrypt(new byte[]{}, 200),
                        new StringBuilder(StringDecoder.decode(new byte[]{}, 193))
                                .append(e.getMessage())
                                .toString(), e);
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException closeError) {
                        SecLog.errorWithCause(
                                StringDecoder.decode(new byte[]{}, 36),
                                new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 131))
                                        .append(closeError.getMessage())
                                        .toString(), closeError);
                    }
                }
                throw th;
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    SecLog.errorWithCause(
                            StringDecryptor.decrypt(new byte[]{}, 164),
                            new StringBuilder(StringDecoder.decode(new byte[]{}, 199))
                                    .append(closeError.getMessage())
                                    .toString(), closeError);
                }
            }
            // Any Exception while looking up the algorithm, opening or reading ends here, with the
            // stream closed and an empty result.
            return "";
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    SecLog.errorWithCause(
                            StringDecoder.decode(new byte[]{}, 36),
                            new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 131))
                                    .append(closeError.getMessage())
                                    .toString(), closeError);
                }
            }
            throw th;
        }
        // Reached only after the read loop finished, so the stream is open and the digest covers
        // the whole file; a failed close is logged but the digest is still returned.
        try {
            inputStream.close();
        } catch (IOException closeError) {
            SecLog.errorWithCause(
                    StringDecryptor.decrypt(new byte[]{}, 121),
                    new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 74))
                            .append(closeError.getMessage())
                            .toString(), closeError);
        }
        return toHexString(instance.digest());
    }

    /**
     * Digests the whole array in one update call; a missing algorithm or any other Exception is
     * logged and yields the empty string, the built message going only to the log.
     */
    public static String hashBytes(byte[] data) {
        String toHexString;
        try {
            MessageDigest instance = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 37));
            instance.update(data);
            toHexString = toHexString(instance.digest());
            return toHexString;
        } catch (NoSuchAlgorithmException e) {
            toHexString = new StringBuilder(StringDecoder.decode(new byte[]{}, 63))
                    .append(e.getMessage())
                    .toString();
            SecLog.errorWithCause(
                    StringDecoder.decode(new byte[]{}, 128), toHexString, e);
        } catch (Exception e) {
            toHexString = new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 33))
                    .append(e.getMessage())
                    .toString();
            SecLog.errorWithCause(
                    StringDecoder.decode(new byte[]{}, 61), toHexString, e);
        }
        return "";
    }

    public static boolean isEmptyString(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmptyBytes(byte[] data) {
        return data == null || data.length == 0;
    }

}
