/*
 * Locates the End of Central Directory record of a ZIP archive opened as a RandomAccessFile and
 * reads fields out of it. findEocd reads a window from the end of the file into a little-endian
 * buffer. It scans that window backwards for a record whose comment-length field reaches exactly
 * to the end of the file. It returns a slice starting at that record together with the record's
 * absolute file offset. The slice feeds readCentralDirectoryOffset and readCentralDirectorySize,
 * and the offset can be passed to hasZip64Locator.
 */
package com.vivo.mobilead.antifraud.device2.zip;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public final class EocdLocator {
    /**
     * Size of the fixed part of the record; a file shorter than this cannot contain one.
     */
    private static final int MIN_EOCD_LENGTH = 22;
    private static final int ZIP64_LOCATOR_SIZE = 20;
    private static final int ZIP64_LOCATOR_SIGNATURE = 0x504b0607;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int MAX_COMMENT_LENGTH = 65535;
    private static final int COMMENT_LENGTH_OFFSET = 20;
    private static final int CD_SIZE_OFFSET = 12;
    private static final int CD_OFFSET_FIELD = 16;

    public EocdLocator() {}

    public static final boolean hasZip64Locator(RandomAccessFile randomAccessFile, long eocdOffset) throws IOException {
        // The 20-byte ZIP64 locator sits directly before the record, so a negative offset means
        // there is no room for it. RandomAccessFile.readInt reads big-endian, so this constant is
        // written in file byte order, unlike EOCD_SIGNATURE, which is matched in a little-endian
        // buffer.
        long locatorOffset = eocdOffset - ZIP64_LOCATOR_SIZE;
        if (locatorOffset < 0L) return false;
        randomAccessFile.seek(locatorOffset);
        return randomAccessFile.readInt() == ZIP64_LOCATOR_SIGNATURE;
    }

    public static long readCentralDirectoryOffset(ByteBuffer eocdBuffer) {
        // Field offsets are added to the buffer's position, so the slice from findEocd, positioned
        // at 0 on the record, works directly.
        checkLittleEndian(eocdBuffer);
        return readUInt32(eocdBuffer, eocdBuffer.position() + CD_OFFSET_FIELD);
    }

    public static long readCentralDirectorySize(ByteBuffer eocdBuffer) {
        checkLittleEndian(eocdBuffer);
        return readUInt32(eocdBuffer, eocdBuffer.position() + CD_SIZE_OFFSET);
    }

    public static Pair<ByteBuffer, Long> findEocd(RandomAccessFile randomAccessFile) throws IOException {
        if (randomAccessFile.length() < MIN_EOCD_LENGTH) {
            return null;
        }
        // Try the common case of an archive without a comment first
        Pair<ByteBuffer, Long> resultWithoutComment = searchEocd(randomAccessFile, 0);
        if (resultWithoutComment != null) {
            return resultWithoutComment;
        }
        // Falls back to a window large enough for the biggest comment the 16-bit length field
        // allows.
        return searchEocd(randomAccessFile, MAX_COMMENT_LENGTH);
    }

    private static Pair<ByteBuffer, Long> searchEocd(RandomAccessFile randomAccessFile, int maxCommentLength) throws IOException {
        if (maxCommentLength < 0 || maxCommentLength > MAX_COMMENT_LENGTH) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 192) + maxCommentLength);
        }
        long remaining = randomAccessFile.length();
        if (remaining < MIN_EOCD_LENGTH) {
            return null;
        }
        // Example: a 100-byte file with maxCommentLength 65535 gives searchLength 78, a 100-byte
        // buffer and bufOffset 0. With 0 it gives a 22-byte buffer read from offset 78.
        int searchLength = (int) Math.min((long) maxCommentLength, remaining - MIN_EOCD_LENGTH);
        ByteBuffer searchBuf = ByteBuffer.allocate(MIN_EOCD_LENGTH + searchLength);
        searchBuf.order(ByteOrder.LITTLE_ENDIAN);
        long bufOffset = remaining - searchBuf.capacity();
        randomAccessFile.seek(bufOffset);
        randomAccessFile.readFully(searchBuf.array(), searchBuf.arrayOffset(), searchBuf.capacity());
        int eocdIndex = findEocdOffset(searchBuf);
        if (eocdIndex == -1) {
            return null;
        }
        ((Buffer) searchBuf).position(eocdIndex);
        // A slice does not keep the parent's byte order, so it is set again on the next line.
        ByteBuffer eocd = searchBuf.slice();
        eocd.order(ByteOrder.LITTLE_ENDIAN);
        // Converts the index within the window into an absolute file offset, as hasZip64Locator
        // expects.
        long actualOffset = bufOffset + eocdIndex;
        return Pair.create(eocd, actualOffset);
    }

    // Scans backwards for an EOCD record whose comment length matches its position
    private static int findEocdOffset(ByteBuffer buf) {
        checkLittleEndian(buf);
        int bufLen = buf.capacity();
        if (bufLen < MIN_EOCD_LENGTH) return -1;
        int maxCommentLen = bufLen - MIN_EOCD_LENGTH;
        int firstEocdOffset = Math.min(maxCommentLen, MAX_COMMENT_LENGTH);
        for (int expectedCommentLen = 0; expectedCommentLen <= firstEocdOffset; expectedCommentLen++) {
            // Example: in a 30-byte buffer, expected length 0 tests index 8, and expected length 8
            // tests index 0, which is accepted only if its comment field reads 8.
            int eocdOffset = maxCommentLen - expectedCommentLen;
            if (buf.getInt(eocdOffset) == EOCD_SIGNATURE) {
                int actualCommentLen = readUInt16(buf, eocdOffset + COMMENT_LENGTH_OFFSET);
                if (actualCommentLen == expectedCommentLen) {
                    return eocdOffset;
                }
            }
        }
        return -1;
    }

    private static int readUInt16(ByteBuffer buf, int offset) {
        // The mask turns a negative short into its unsigned value, so 0xFFFF read as -1 becomes
        // 65535.
        return ((int) buf.getShort(offset)) & 65535;
    }

    private static void checkLittleEndian(ByteBuffer buf) {
        if (buf.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(StringDecryptor.decryptBase64(new byte[]{}, 43));
        }
    }

    private static long readUInt32(ByteBuffer buf, int offset) {
        // Example: an int of -1 becomes 4294967295.
        return ((long) buf.getInt(offset)) & 0xffffffffL;
    }
}
