package app.crypto;

/**
 * Stand-in for the app's string decoder, whose algorithm is not in the source. It decodes
 * nothing: each call returns a stable token made from its kind, the key and the bytes as hex,
 * so that equal calls give equal strings and the hidden text stays hidden.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return token("d", data, key);
    }

    public static String decodeString(byte[] data, int key) {
        return token("s", data, key);
    }

    public static String decrypt(byte[] data, int key) {
        return token("c", data, key);
    }

    public static String decryptBase64(byte[] data, int key) {
        return token("b", data, key);
    }

    /** The token for one hidden string: kind, key and the bytes in hex, e.g. {@code d7_0a1f}. */
    static String token(String kind, byte[] data, int key) {
        StringBuilder sb = new StringBuilder(kind).append(key).append('_');
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
