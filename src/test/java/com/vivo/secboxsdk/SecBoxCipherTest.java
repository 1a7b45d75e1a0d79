/*
 * Round-trips a string through SecBoxCipher with a generated key. It then damages packets to get
 * aesDecrypt's error codes and runs QueryCodec.parseQuery on a URL with a decoded separator. Each
 * failure arrives as a SecBoxCipherException, and assertCode compares its code.
 */
package com.vivo.secboxsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.vivo.secboxsdk.util.QueryCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import app.crypto.StringDecoder;

/** The secure box encrypts and decrypts, and codes query strings. */
@RunWith(RobolectricTestRunner.class)
public class SecBoxCipherTest {
    private final SecBoxCipher cipher = SecBoxCipher.getInstance();

    @Test
    public void encryptsAndDecryptsAndRefusesOtherPackets() throws Exception {
        // Decryption needs the same key bytes that encryption used.
        byte[] key = cipher.generateAdvRandomKey();
        String packet = cipher.aesEncryptToString("hello box", key);
        assertEquals("hello box", cipher.decryptResponse(packet, key));

        // The packet is URL-safe Base64; decoding it gives the raw bytes that the next line
        // changes at index 11.
        byte[] bytes = cipher.base64URLSafeDecode(packet);
        bytes[11]++; // message type other than 500
        assertCode(-21, () -> cipher.aesDecrypt(bytes, key));
        // A five-byte array fails with -20 instead, before any type check.
        assertCode(-20, () -> cipher.aesDecrypt(new byte[5], key));
    }

    @Test
    public void parsesQueryAndStopsAtHiddenCharset() throws Exception {
        String pair = StringDecoder.decode(new byte[]{}, 249);
        String url = "http://127.0.0.1/p" + StringDecoder.decode(new byte[]{}, 236) + StringDecoder.decode(new byte[]{}, 102);
        // a=1 and a bare b parse to b mapped to an empty string; the pair separator and the joiner
        // between pairs are decoded strings.
        Map<String, String> map = QueryCodec.parseQuery(url + "a" + pair + "1" + StringDecoder.decode(new byte[]{}, 12) + "b");
        assertEquals("{a=1, b=}", map.toString());
        // A repeated key a makes parseQuery return null instead of picking one of the values.
        assertNull(QueryCodec.parseQuery(url + "a" + pair + "1" + StringDecoder.decode(new byte[]{}, 12) + "a" + pair + "2"));
        // the URL encoding names its charset by a hidden string
        assertCode(-26, () -> cipher.toSecurityMap(Collections.singletonMap("a", "1"), cipher.generateAdvRandomKey()));
    }

    interface Call {
        void run() throws SecBoxCipherException;
    }

    /**
     * fail() is inside the try, but its AssertionError is not a SecBoxCipherException, so a call
     * that does not throw fails the test.
     */
    private static void assertCode(int code, Call call) {
        try {
            call.run();
            fail();
        } catch (SecBoxCipherException e) {
            assertEquals(code, e.getCode());
        }
    }
}
