/*
 * Encrypts each account's cookie with AES-GCM and stores it in the private "union_cookies"
 * preferences, under "cookie_" plus the account name, as the Base64 IV and the Base64 ciphertext
 * joined by a colon. The 128-bit AES key is made on first use and kept Base64-encoded in the same
 * preferences, so encrypt and decrypt share it, and clearing that file loses every stored cookie.
 * The last account name is kept in the same file.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Keeps each account's web cookies encrypted (AES-GCM, with a key made on the device) and the last account. */
public class CookieEncryptUtil {
    private static final String KEY = "key";
    private static final String LAST_ACCOUNT = "lastAccount";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("union_cookies", Context.MODE_PRIVATE);
    }

    /**
     * Reads the saved key or, when none is saved, generates one and commits it synchronously
     * before use, so a cookie encrypted now can still be decrypted later.
     */
    private static SecretKey key(Context context) throws Exception {
        String saved = prefs(context).getString(KEY, null);
        if (saved == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            saved = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
            prefs(context).edit().putString(KEY, saved).commit();
        }
        return new SecretKeySpec(Base64.decode(saved, Base64.NO_WRAP), "AES");
    }

    public static boolean encrypt(Context context, String account, String cookie) throws Exception {
        // Each call draws a fresh random 12-byte IV, so GCM never reuses a nonce under the same
        // key; decrypt reads the IV back from the stored value.
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(context), new GCMParameterSpec(128, iv));
        byte[] body = cipher.doFinal(cookie.getBytes(StandardCharsets.UTF_8));
        // Standard Base64 never contains a colon, so splitting on it in decrypt yields exactly the
        // IV and the ciphertext.
        String value = Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + Base64.encodeToString(body, Base64.NO_WRAP);
        return prefs(context).edit().putString("cookie_" + account, value).commit();
    }

    public static String decrypt(Context context, String account) throws Exception {
        String value = prefs(context).getString("cookie_" + account, null);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(":");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The 128-bit tag length must match the one encrypt uses; a changed key or altered value
        // makes doFinal throw, and the exception reaches the caller.
        cipher.init(Cipher.DECRYPT_MODE, key(context), new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
        return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    public static String getLastAccount(Context context) {
        return prefs(context).getString(LAST_ACCOUNT, null);
    }

    public static void updateLastAccount(Context context, String account) {
        // Written with apply, which saves in the background and returns no success result.
        prefs(context).edit().putString(LAST_ACCOUNT, account).apply();
    }
}
