// decode and decrypt below are stand-ins that decode nothing (see app.crypto.StringDecoder).
package app.crypto

import android.util.Base64 as Base64Decoder

object StringDecryptor {

    /** Base64-decodes [src], then decrypts the resulting bytes with [key]. */
    @JvmStatic
    fun decryptBase64(src: ByteArray, key: Int): String {
        // Decoding comes first because the key is applied to raw bytes, not Base64 text.
        val decoding = Base64Decoder.decode(src, 0)
        return StringDecoder.decrypt(decoding, key)
    }

    // Stand-ins: the decryptor's algorithm is not in the source, so these decode nothing and
    // return a stable token made from the key and the bytes (see StringDecoder).
    @JvmStatic
    fun decode(src: ByteArray, key: Int): String = StringDecoder.token("kd", src, key)

    @JvmStatic
    fun decrypt(src: ByteArray, key: Int): String = StringDecoder.token("kc", src, key)
}
