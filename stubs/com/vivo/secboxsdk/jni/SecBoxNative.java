package com.vivo.secboxsdk.jni;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the secure box's native cipher library (JNI, not in the source). AES-CBC runs with
 * the key and IV the caller gives. The library's RSA public key is not in the source either, so the
 * session key is wrapped with a key pair made in this process: no server can unwrap it.
 */
public class SecBoxNative {
    private static KeyPair rsaKeys;

    public static byte[] aesEncrypt(byte[] msg, byte[] key, byte[] iv) {
        return aes(Cipher.ENCRYPT_MODE, msg, key, iv);
    }

    public static byte[] aesDecrypt(byte[] msg, byte[] key, byte[] iv) {
        return aes(Cipher.DECRYPT_MODE, msg, key, iv);
    }

    public static synchronized byte[] rsaEncrypt(byte[] key) {
        try {
            if (rsaKeys == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                rsaKeys = generator.generateKeyPair();
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, rsaKeys.getPublic());
            return cipher.doFinal(key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] aes(int mode, byte[] msg, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
