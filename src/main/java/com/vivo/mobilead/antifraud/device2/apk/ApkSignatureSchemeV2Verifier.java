/*
 * Checks an APK's v2 signature through a RandomAccessFile. parse finds the End of Central
 * Directory, the central directory offset and the APK Signing Block just before it, and returns
 * the v2 entry with the offsets that verify needs. verify checks each signer's signatures over its
 * signed data and its first certificate's key, then recomputes and compares every content digest
 * the signers listed. Any malformed length or failed check throws.
 */
package com.vivo.mobilead.antifraud.device2.apk;

import android.util.Pair;

import com.vivo.mobilead.antifraud.device2.zip.EocdLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the APK Signature Scheme v2 block of an APK (in the APK Signing Block just before the ZIP
 * central directory) and verifies its signers: each signer's signature over its signed data, its
 * certificate's key, and the digests of the APK's contents.
 */
public final class ApkSignatureSchemeV2Verifier {
    /**
     * Two little-endian 8-byte magic words that end the signing block's footer.
     */
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    /**
     * ID of the pair inside the signing block that holds the v2 signers.
     */
    private static final int APK_SIGNATURE_SCHEME_V2_BLOCK_ID = 0x7109871a;
    private static final int CHUNK_SIZE = 1024 * 1024;
    /**
     * Byte offset, inside the EOCD record, of its 4-byte central directory offset field.
     */
    private static final int EOCD_CD_OFFSET_FIELD = 16;

    /**
     * The v2 entry's value plus the offsets that split the file into the digested sections.
     */
    public static final class SignatureInfo {
        final ByteBuffer signatureBlock;
        final long apkSigningBlockOffset;
        final long centralDirOffset;
        final long eocdOffset;
        final ByteBuffer eocd;

        SignatureInfo(ByteBuffer signatureBlock, long apkSigningBlockOffset, long centralDirOffset, long eocdOffset, ByteBuffer eocd) {
            this.signatureBlock = signatureBlock;
            this.apkSigningBlockOffset = apkSigningBlockOffset;
            this.centralDirOffset = centralDirOffset;
            this.eocdOffset = eocdOffset;
            this.eocd = eocd;
        }
    }

    /**
     * One certificate chain per signer, in the order the signers appear, each with the certificate
     * matching the signer's key first.
     */
    public static final class VerifiedSigners {
        public final X509Certificate[][] certs;

        VerifiedSigners(X509Certificate[][] certs) {
            this.certs = certs;
        }
    }

    public static SignatureInfo parse(RandomAccessFile apk) throws IOException {
        Pair<ByteBuffer, Long> eocd = EocdLocator.findEocd(apk);
        if (eocd == null) {
            throw new IOException("Not an APK file: ZIP End of Central Directory record not found");
        }
        if (EocdLocator.hasZip64Locator(apk, eocd.second)) {
            throw new IOException("ZIP64 APK not supported");
        }
        long centralDirOffset = EocdLocator.readCentralDirectoryOffset(eocd.first);
        // The block needs at least 32 bytes before the central directory, an 8-byte size plus the
        // 24-byte footer, and a directory past the EOCD is impossible.
        if (centralDirOffset > eocd.second || centralDirOffset < 32) {
            throw new IOException("No APK Signing Block before ZIP Central Directory");
        }
        // Footer layout: an 8-byte block size, then the 16 magic bytes.
        ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
        if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
            throw new IOException("No APK Signing Block before ZIP Central Directory");
        }
        long size = footer.getLong(0);
        // The size counts everything after the leading 8-byte size field; a central directory at
        // 100000 with size 4096 puts the block at 95896, and 4104 bytes are read.
        long blockOffset = centralDirOffset - size - 8;
        // The size must cover at least the footer, and the upper bound keeps (int) size + 8 from
        // overflowing.
        if (size < 24 || size > Integer.MAX_VALUE - 8 || blockOffset < 0) {
            throw new IOException("APK Signing Block size out of range: " + size);
        }
        ByteBuffer block = read(apk, blockOffset, (int) size + 8);
        if (block.getLong(0) != size) {
            throw new IOException("APK Signing Block sizes in header and footer do not match");
        }
        // Narrows the buffer to the ID-value pairs by skipping the leading size and cutting off
        // the 24-byte footer.
        block.position(8);
        block.limit(block.capacity() - 24);
        // Each pair is an 8-byte length, then a 4-byte ID and length − 4 value bytes; the length
        // covers the ID, hence the minimum of 4.
        while (block.remaining() >= 8) {
            long length = block.getLong();
            if (length < 4 || length > block.remaining()) {
                throw new IOException("APK Signing Block entry size out of range: " + length);
            }
            // Computed before the ID is read, so a pair that is not v2 is skipped whole.
            int next = block.position() + (int) length;
            if (block.getInt() == APK_SIGNATURE_SCHEME_V2_BLOCK_ID) {
                return new SignatureInfo(slice(block, (int) length - 4), blockOffset, centralDirOffset, eocd.second, eocd.first);
            }
            block.position(next);
        }
        throw new IOException("No APK Signature Scheme v2 block in APK Signing Block");
    }

    public static VerifiedSigners verify(RandomAccessFile apk, SignatureInfo info) throws Exception {
        // Duplicating leaves info's buffer position untouched; a duplicate does not keep byte
        // order, so little-endian is set again.
        ByteBuffer signers = lengthPrefixed(info.signatureBlock.duplicate().order(ByteOrder.LITTLE_ENDIAN));
        List<X509Certificate[]> certs = new ArrayList<>();
        // Shared by all signers and keyed by digest algorithm, so a later signer's value replaces
        // an earlier one and each algorithm's content is hashed once.
        Map<String, byte[]> digests = new HashMap<>();
        while (signers.hasRemaining()) {
            certs.add(verifySigner(lengthPrefixed(signers), digests));
        }
        if (certs.isEmpty()) {
            throw new SecurityException("No signers found");
        }
        for (Map.Entry<String, byte[]> digest : digests.entrySet()) {
            // Algorithms that no signer listed are not checked.
            if (!MessageDigest.isEqual(digest.getValue(), contentDigest(apk, info, digest.getKey()))) {
                throw new SecurityException(digest.getKey() + " digest of contents did not verify");
            }
        }
        return new VerifiedSigners(certs.toArray(new X509Certificate[0][]));
    }

    /**
     * A signer is three length-prefixed fields in order: signed data, signatures, and public key
     * bytes.
     */
    private static X509Certificate[] verifySigner(ByteBuffer signer, Map<String, byte[]> contentDigests) throws Exception {
        ByteBuffer signedData = lengthPrefixed(signer);
        ByteBuffer signatures = lengthPrefixed(signer);
        byte[] publicKeyBytes = toBytes(lengthPrefixed(signer));
        int verified = 0;
        // Signatures with an unknown algorithm ID are skipped, each known one must verify, and at
        // least one must have been checked.
        while (signatures.hasRemaining()) {
            ByteBuffer signature = lengthPrefixed(signatures);
            int algorithm = signature.getInt();
            byte[] signatureBytes = toBytes(lengthPrefixed(signature));
            String keyAlgorithm = keyAlgorithm(algorithm);
            if (keyAlgorithm == null) {
                continue;
            }
            PublicKey publicKey = KeyFactory.getInstance(keyAlgorithm).generatePublic(new X509EncodedKeySpec(publicKeyBytes));
            Signature verifier = signatureVerifier(algorithm);
            verifier.initVerify(publicKey);
            // A duplicate is fed so that signedData keeps its position for the parse below.
            verifier.update(signedData.duplicate());
            if (!verifier.verify(signatureBytes)) {
                throw new SecurityException("Signature over signed-data did not verify");
            }
            verified++;
        }
        if (verified == 0) {
            throw new SecurityException("No supported signatures found");
        }
        // Signed data begins with the digests list and then the certificates list; anything after
        // them is not read here.
        ByteBuffer data = signedData.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer digests = lengthPrefixed(data);
        while (digests.hasRemaining()) {
            ByteBuffer digest = lengthPrefixed(digests);
            String digestAlgorithm = digestAlgorithm(digest.getInt());
            byte[] value = toBytes(lengthPrefixed(digest));
            // Digests of unknown algorithms are dropped; for a repeated algorithm the last value
            // wins.
            if (digestAlgorithm != null) {
                contentDigests.put(digestAlgorithm, value);
            }
        }
        ByteBuffer certificates = lengthPrefixed(data);
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        List<X509Certificate> chain = new ArrayList<>();
        while (certificates.hasRemaining()) {
            byte[] encoded = toBytes(lengthPrefixed(certificates));
            chain.add((X509Certificate) factory.generateCertificate(new ByteArrayInputStream(encoded)));
        }
        if (chain.isEmpty()) {
            throw new SecurityException("No certificates listed");
        }
        // Only the first certificate is bound to the key that checked the signatures.
        if (!MessageDigest.isEqual(publicKeyBytes, chain.get(0).getPublicKey().getEncoded())) {
            throw new SecurityException("Public key mismatch between certificate and signature record");
        }
        return chain.toArray(new X509Certificate[0]);
    }

    // The digest of the contents before the signing block, the central directory and the EOCD
    // (whose central directory offset names the signing block), over 1 MiB chunks
    private static byte[] contentDigest(RandomAccessFile apk, SignatureInfo info, String digestAlgorithm) throws Exception {
        MessageDigest md = MessageDigest.getInstance(digestAlgorithm);
        List<byte[]> chunkDigests = new ArrayList<>();
        // With the signing block at 2.5 MiB, the first section gives chunks of 1 MiB, 1 MiB and
        // 0.5 MiB; the signing block itself is never digested.
        long[][] sections = {{0, info.apkSigningBlockOffset}, {info.centralDirOffset, info.eocdOffset}};
        for (long[] section : sections) {
            for (long position = section[0]; position < section[1]; position += CHUNK_SIZE) {
                chunkDigests.add(chunkDigest(md, toBytes(read(apk, position, (int) Math.min(CHUNK_SIZE, section[1] - position)))));
            }
        }
        ByteBuffer eocd = ByteBuffer.wrap(toBytes(info.eocd.duplicate())).order(ByteOrder.LITTLE_ENDIAN);
        eocd.putInt(EOCD_CD_OFFSET_FIELD, (int) info.apkSigningBlockOffset);
        chunkDigests.add(chunkDigest(md, eocd.array()));
        // Top level: a 0x5a marker, the chunk count as a little-endian int, then each chunk digest
        // in file order.
        md.update((byte) 0x5a);
        md.update(intBytes(chunkDigests.size()));
        for (byte[] chunkDigest : chunkDigests) {
            md.update(chunkDigest);
        }
        return md.digest();
    }

    private static byte[] chunkDigest(MessageDigest md, byte[] chunk) {
        // Each chunk is prefixed by a 0xa5 marker and its length; digest() resets md, so one
        // instance serves every chunk and the top level.
        md.update((byte) 0xa5);
        md.update(intBytes(chunk.length));
        md.update(chunk);
        return md.digest();
    }

    /**
     * Key type for a signature algorithm ID; null makes verifySigner skip that signature.
     */
    private static String keyAlgorithm(int algorithm) {
        switch (algorithm) {
            case 0x0101: case 0x0102: case 0x0103: case 0x0104: return "RSA";
            case 0x0201: case 0x0202: return "EC";
            case 0x0301: return "DSA";
            default: return null;
        }
    }

    private static String digestAlgorithm(int algorithm) {
        switch (algorithm) {
            case 0x0101: case 0x0103: case 0x0201: case 0x0301: return "SHA-256";
            case 0x0102: case 0x0104: case 0x0202: return "SHA-512";
            default: return null;
        }
    }

    private static Signature signatureVerifier(int algorithm) throws Exception {
        switch (algorithm) {
            // The two PSS IDs use MGF1 with the same digest and a salt as long as the digest, 32
            // or 64 bytes, with trailer field 1.
            case 0x0101: case 0x0102:
                String digest = algorithm == 0x0101 ? "SHA-256" : "SHA-512";
                MGF1ParameterSpec mgf = algorithm == 0x0101 ? MGF1ParameterSpec.SHA256 : MGF1ParameterSpec.SHA512;
                Signature pss = Signature.getInstance(algorithm == 0x0101 ? "SHA256withRSA/PSS" : "SHA512withRSA/PSS");
                pss.setParameter(new PSSParameterSpec(digest, "MGF1", mgf, algorithm == 0x0101 ? 32 : 64, 1));
                return pss;
            case 0x0103: return Signature.getInstance("SHA256withRSA");
            case 0x0104: return Signature.getInstance("SHA512withRSA");
            case 0x0201: return Signature.getInstance("SHA256withECDSA");
            case 0x0202: return Signature.getInstance("SHA512withECDSA");
            // Only 0x0301 reaches here, because verifySigner skips IDs that keyAlgorithm does not
            // know.
            default: return Signature.getInstance("SHA256withDSA");
        }
    }

    /**
     * readFully throws when the range runs past the end of the file, so a truncated APK fails with
     * an IOException.
     */
    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Reads a 4-byte length in the source's byte order and returns a window of that many bytes,
     * advancing the source past them.
     */
    private static ByteBuffer lengthPrefixed(ByteBuffer source) throws IOException {
        if (source.remaining() < 4) {
            throw new IOException("Remaining buffer too short to contain length of length-prefixed field");
        }
        int length = source.getInt();
        if (length < 0 || length > source.remaining()) {
            throw new IOException("Length-prefixed field longer than remaining buffer: " + length);
        }
        return slice(source, length);
    }

    private static ByteBuffer slice(ByteBuffer source, int length) {
        // slice starts at the source's position and does not keep byte order, hence the order set
        // below.
        ByteBuffer result = source.slice();
        result.limit(length);
        result.order(ByteOrder.LITTLE_ENDIAN);
        source.position(source.position() + length);
        return result;
    }

    private static byte[] toBytes(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }

    private static byte[] intBytes(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }
}
