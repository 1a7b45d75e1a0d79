/*
 * Forwards strings and byte arrays to gdtadv.getobjresult under fixed numeric codes and casts the
 * result to the expected type.
 */
package app.image;

import app.context.AppContextHolder;

import app.crypto.StringDecryptor;

import yaq.gdtadv;

public class NativeBridge {
    private static void release() {
        AppContextHolder.getInstance().prepare();
        StringDecryptor.decryptBase64(new byte[]
                {}, 158);
    }

    static {
        // Runs once when the class loads, preparing AppContextHolder before any bridge call.
        release();
    }

    public static String decryptText(String str) throws BridgeException {
        return (String) gdtadv.getobjresult(398, 1, str);
    }

    public static String decryptValue(String str) throws BridgeException {
        return (String) gdtadv.getobjresult(402, 1, str);
    }

    public static byte[] decryptBytes(byte[] bArr) throws BridgeException {
        return (byte[]) gdtadv.getobjresult(407, 1, new Object[]{bArr});
    }

    public static class BridgeException extends Exception {
    }
}
