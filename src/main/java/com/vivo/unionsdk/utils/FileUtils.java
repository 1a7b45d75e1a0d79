/*
 * Stream and file helpers for closing without errors, hashing a file, copying a stream into a file
 * and deleting a folder tree. The digest and copy methods work in 8 KB chunks and close their
 * streams through closeQuietly in finally, so the streams are closed whether the work succeeds or
 * fails.
 */
package com.vivo.unionsdk.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public class FileUtils {

    public static void closeQuietly(Closeable closeable) {
        // Null is accepted so that finally blocks can pass a stream that was never opened.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** The file's digest by the named algorithm, in lower-case hex; null if it cannot be read. */
    public static String digest(File file, String algorithm) {
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream; the loop stops on any count of zero or
            // less.
            while ((n = in.read(buffer)) > 0) {
                md.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Writes two hex digits per byte, zero-padded, so a 0x0a byte gives "0a" and a
                // SHA-256 digest gives 64 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** Copies the stream into the file (appending if asked) and closes the stream. */
    public static boolean copyToFile(InputStream in, File file, boolean append) {
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            // Creates missing parent folders; if that fails, opening the file throws and the
            // method returns false.
            if (parent != null) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file, append);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
            // The input stream is closed too, so the caller must not use it after this call.
            closeQuietly(in);
        }
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void delete(File file) {
        // listFiles returns null for a plain file or an unreadable folder, which ends the
        // recursion there; children are deleted first because a folder must be empty before it can
        // be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
