/*
 * Holds the shared charset and two static helpers: one empties a directory recursively and fails
 * on the first problem, and the other closes several resources while ignoring checked exceptions.
 */
package com.vivo.mobilead.archive;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public final class IoUtils {
    /**
     * LineReader accepts only this exact charset, so the name decoded here fixes the encoding of
     * every reader.
     */
    static final Charset charset = Charset.forName(StringDecoder.decode(new byte[]{}, 227));

    IoUtils() {
    }

    static {
        // The result is discarded; if the named charset were unsupported, loading this class would
        // fail.
        Charset.forName(StringDecryptor.decrypt(new byte[]{}, 51));
    }

    /**
     * Subdirectories are emptied before their own delete, and dir itself is kept. A null from
     * listFiles, for a non-directory or unreadable path, becomes an IOException. The first failed
     * delete throws and leaves the later entries in place.
     */
    public static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException(StringDecryptor.decrypt(new byte[]{}, 171) + dir);
        } else {
            File[] children = files;
            int count = files.length;

            for(int i = 0; i < count; ++i) {
                File file = children[i];
                if (file.isDirectory()) {
                    deleteContents(file);
                }

                if (!file.delete()) {
                    throw new IOException(StringDecoder.decode(new byte[]{}, 50) + file);
                }
            }

        }
    }

    /**
     * Null entries are skipped and checked exceptions are ignored. A runtime exception propagates
     * and stops the loop, so the closeables after it stay open.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
        }

    }
}
