/*
 * Holds checkInput, which reads the debug flag and decodes a string, discarding both results, then
 * throws.
 */
package app.image;

import app.context.AppContextHolder;

import app.crypto.StringDecryptor;

public class InputChecker {
    /**
     * 总是抛出 NullPointerException
     */
    public static boolean checkInput(String input) {
        AppContextHolder.getInstance().isDebug();
        StringDecryptor.decryptBase64(new byte[]{}, 61);
        throw null;
    }
}
