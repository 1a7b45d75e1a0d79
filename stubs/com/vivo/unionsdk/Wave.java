package com.vivo.unionsdk;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Stand-in for the union SDK's native request-signing library, which is not in the source.
 * waveStringNet gives a checksum of the text; a real server will not accept it as a signature.
 */
public class Wave {

    public static long waveStringNet(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }

    /** Loads the native library; the stand-in has nothing to load. */
    public static void start() {
    }
}
