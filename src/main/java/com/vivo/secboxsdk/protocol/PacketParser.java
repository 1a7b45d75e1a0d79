/*
 * All parsing happens in the constructor, which keeps the header and six length-prefixed sections;
 * the getters only read those fields. Truncated or inconsistent input leaves the header null, and
 * sections read before the failure stay set, so callers should check getHeader before trusting any
 * section.
 */
package com.vivo.secboxsdk.protocol;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Reads a packet written by {@link CryptoPacket#toBytes()}; a malformed one gives no header. */
public class PacketParser {
    private CryptoHeader header;
    /**
     * Body, IV, encrypted key, MAC, signature and trailer, in wire order; each is null where its
     * length was zero.
     */
    private final byte[][] sections = new byte[6][];

    public PacketParser(byte[] data) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            // The leading int must equal the whole array's length; on a mismatch the constructor
            // returns with a null header and no sections.
            if (buffer.getInt() != data.length) {
                return;
            }
            // The packet version and, further down, the message type are read and dropped
            // unchecked.
            buffer.getShort();
            // Masking with 0xffff reads the shorts as unsigned, so 0xFFFF gives 65535, not -1.
            int keyVersion = buffer.getShort() & 0xffff;
            int encryptType = buffer.getShort() & 0xffff;
            buffer.getShort();
            byte[] token = new byte[buffer.getShort() & 0xffff];
            buffer.get(token);
            for (int i = 0; i < sections.length; i++) {
                int length = buffer.getInt();
                // A length of zero or below leaves the section null; a length larger than the
                // bytes left is treated as malformed.
                if (length > 0) {
                    if (length > buffer.remaining()) {
                        throw new BufferUnderflowException();
                    }
                    sections[i] = new byte[length];
                    buffer.get(sections[i]);
                }
            }
            // Reached only after all six sections were read; bytes left after the sixth are not
            // checked.
            header = new CryptoHeader(new String(token, StandardCharsets.UTF_8), keyVersion, encryptType);
        } catch (BufferUnderflowException | IllegalArgumentException | NegativeArraySizeException e) {
            header = null;
        }
    }

    public CryptoHeader getHeader() {
        return header;
    }

    public byte[] getBody() {
        return sections[0];
    }

    public byte[] getIv() {
        return sections[1];
    }

    public byte[] getEncryptedKey() {
        return sections[2];
    }

    public byte[] getMac() {
        return sections[3];
    }

    public byte[] getSignature() {
        return sections[4];
    }

    public byte[] getTrailer() {
        return sections[5];
    }
}
