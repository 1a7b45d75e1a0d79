package app.crypto

import encoding.Base64Decoder

object StringDecryptor {

    /** Base64-decodes [src], then decrypts the resulting bytes with [key]. */
    @JvmStatic
    fun decryptBase64(src: ByteArray, key: Int): String {
        // Decoding comes first because the key is applied to raw bytes, not Base64 text.
        val decoding = Base64Decoder.decode(src, 0)
        return StringDecoder.decrypt(decoding, key)
    }
}
