package com.vivo.secboxsdk.protocol;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A secure packet. Layout: total length (4 bytes), packet version, key version, encrypt type and
 * message type 500 (2 bytes each), the key token (2-byte length, UTF-8), then body, IV, encrypted
 * key, MAC, signature and salt, each with a 4-byte length. {@link PacketParser} reads it back.
 */
public class CryptoPacket {
    public static final int MSG_TYPE = 500;

    private final String keyToken;
    private final int keyVersion;
    private final int encryptType;
    private final byte[] body;
    private final byte[] iv;
    private final byte[] encryptedKey;
    private byte[] mac;
    private byte[] signature;
    private byte[] salt;

    public CryptoPacket(String keyToken, int keyVersion, int encryptType, byte[] body, byte[] iv, byte[] encryptedKey) {
        this.keyToken = keyToken;
        this.keyVersion = keyVersion;
        this.encryptType = encryptType;
        this.body = body;
        this.iv = iv;
        this.encryptedKey = encryptedKey;
    }

    public byte[] getBody() {
        return body;
    }

    public byte[] getIv() {
        return iv;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public void setSalt(byte[] salt) {
        this.salt = salt;
    }

    public byte[] toBytes() {
        byte[] token = keyToken.getBytes(StandardCharsets.UTF_8);
        byte[][] sections = {body, iv, encryptedKey, mac, signature, salt};
        int length = 14 + token.length;
        for (byte[] section : sections) {
            length += 4 + (section == null ? 0 : section.length);
        }
        ByteBuffer buffer = ByteBuffer.allocate(length).putInt(length).putShort((short) 1)
                .putShort((short) keyVersion).putShort((short) encryptType).putShort((short) MSG_TYPE)
                .putShort((short) token.length).put(token);
        for (byte[] section : sections) {
            buffer.putInt(section == null ? 0 : section.length);
            if (section != null) {
                buffer.put(section);
            }
        }
        return buffer.array();
    }
}
