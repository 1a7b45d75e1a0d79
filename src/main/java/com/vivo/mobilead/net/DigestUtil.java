/*
 * Hashes a string with a MessageDigest algorithm whose name is decrypted at run time and returns
 * the digest as lowercase hexadecimal text, two characters per digest byte.
 */
package com.vivo.mobilead.net;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.crypto.StringDecryptor;

public class DigestUtil {
    public static final String digestHex(String str) throws NoSuchAlgorithmException {
        // Hex alphabet indexed by a nibble value from 0 to 15; its upper-case letters are lowered
        // by the final toLowerCase.
        char[] cArr = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // Uses the platform default charset to turn the text into bytes before hashing.
            byte[] bytes = str.getBytes();
            MessageDigest instance = MessageDigest.getInstance(StringDecryptor.decryptBase64(new byte[]{112, 43, 80, 87, 10}, 234));
            instance.update(bytes);
            byte[] digest = instance.digest();
            int length = digest.length;
            char[] cArr2 = new char[length * 2];
            int i = 0;
            // Each digest byte writes its high nibble and then its low nibble; for example byte
            // 0x3C gives indices 3 and 12, so "3C", which is lowered to "3c".
            for (int i2 = 0; i2 < length; i2++) {
                byte b = digest[i2];
                int i3 = i + 1;
                cArr2[i] = cArr[(b >>> 4) & 15];
                i = i3 + 1;
                cArr2[i3] = cArr[b & 15];
            }
            return new String(cArr2).toLowerCase();
        } catch (Exception e) {
            // The precise rethrow lets only NoSuchAlgorithmException from getInstance, or an
            // unchecked exception, reach the caller.
            throw e;
        }
    }
}
