/*
 * Produces hex digests of files and strings using a 16-entry digit table. bytesToHex joins
 * byteToHex output for each digest byte. fileDigest streams the file in 16 KiB chunks, and
 * stringDigest hashes the string's bytes under a named charset.
 */
package app.image;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class HashUtil {

    public static final String[] hexDigits = {StringDecoder.decode(new byte[] {}, 107),
            StringDecoder.decode(new byte[] {}, 146),
            StringDecryptor.decryptBase64(new byte[] {}, 66),
            StringDecryptor.decryptBase64(new byte[] {}, 81),
            StringDecoder.decode(new byte[] {}, 102),
            StringDecryptor.decryptBase64(new byte[] {}, 88),
            StringDecryptor.decryptBase64(new byte[] {}, 205),
            StringDecoder.decode(new byte[] {}, 100), StringDecoder.decode(new byte[] {}, 79),
            StringDecoder.decode(new byte[] {}, 144),
            StringDecoder.decode(new byte[] {}, 29), StringDecoder.decode(new byte[] {}, 213),
            StringDecoder.decode(new byte[] {}, 131),
            StringDecoder.decode(new byte[] {}, 76),
            StringDecoder.decode(new byte[] {}, 25),
            StringDecryptor.decryptBase64(new byte[] {}, 76)};

    public static String byteToHex(byte b) {
        // Maps the signed byte to 0–255, then to two table indexes. For example, b = −1 gives 255,
        // so indexes 15 and 15; b = 60 gives indexes 3 and 12.
        int n = b;
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    /**
     * Hex digest of the file's contents, or "" if it is missing or cannot be read.
     */
    public static String fileDigest(File file) {
        if (file == null || !file.exists()) {
            return "";
        }

        FileInputStream fis = null;
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(
                    new byte[] {}, 165));
            fis = new FileInputStream(file);
            byte[] buffer = new byte[16 * 1024];
            int length = -1;
            // The loop ends on a read result of 0 or −1 (end of file).
            while ((length = fis.read(buffer)) > 0) {
                md.update(buffer, 0, length);
            }
            return bytesToHex(md.digest());
        } catch (Exception e) {
            return "";
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public static String stringDigest(String str) {

        // A null str leaves the result null; if the digest or charset step throws, the returned
        // value is the unhashed copy of the input.
        String strTemp = null;
        try {
            strTemp = new String(str);
            MessageDigest md = MessageDigest.getInstance(StringDecryptor
                    .decryptBase64(new byte[] {}, 184));
            byte[] dig = md
                    .digest(strTemp.getBytes(StringDecryptor.decryptBase64(new byte[] {}, 158)));
            strTemp = bytesToHex(dig);
        } catch (Exception e) {

        }
        return strTemp;
    }

    public static String bytesToHex(byte[] data) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            sb.append(byteToHex(data[i]));
        }
        return sb.toString();
    }
}
