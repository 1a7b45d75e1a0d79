/*
 * Extracts a zip stream into a directory and removes files or directory trees, either at once or
 * on a background thread. unzip creates the target directory through mkdirs and walks the entries
 * in stream order. It rebuilds each directory and rewrites each file through createFile, and it
 * reports the outcome as a boolean instead of throwing. delete recurses so that children go before
 * their parent, and deleteAsync runs that same walk on a pool thread while holding the FileUtil
 * class lock. closeQuietly is used on every exit path so that closing a stream never raises.
 */
package com.vivo.mobilead.archive;

import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class FileUtil {
    public FileUtil() {
    }

    /**
     * Returns true only when every entry was written. Any exception, a zero-length read that
     * repeats, or an entry name containing the decoded marker string yields false, and files
     * already extracted by then stay on disk.
     */
    public static boolean unzip(String path, InputStream inputStream) {
        File targetFile = new File(path);
        OutputStream out = null;
        ZipInputStream zipInput = null;

        boolean result;
        try {
            if (!targetFile.exists()) {
                mkdirs(targetFile);
            }

            // Each entry path is built by plain concatenation of this prefix and the entry name,
            // so the decrypted suffix is what sits between the directory and every name.
            path = targetFile.getAbsolutePath() + StringDecryptor.decrypt(new byte[]{}, 153);
            // From API 24 the stream is opened with an explicit charset whose name is decrypted at
            // runtime; older releases use the single-argument constructor.
            if (Build.VERSION.SDK_INT >= 24) {
                Charset defaultCharset = Charset.forName(StringDecryptor.decrypt(new byte[]{}, 48));
                zipInput = new ZipInputStream(inputStream, defaultCharset);
            } else {
                zipInput = new ZipInputStream(inputStream);
            }

            // Each read below fills at most the first 4096 bytes of this buffer.
            byte[] arrayOfByte = new byte[20480];
            out = null;

            ZipEntry zipEntry;
            while((zipEntry = zipInput.getNextEntry()) != null) {
                File unzipTargetFile = new File(path + zipEntry.getName());
                // This check stops extraction at once: the open output and the zip stream are
                // closed and false is returned, even though earlier entries were already written.
                if (zipEntry.getName().contains(StringDecoder.decode(new byte[]{}, 171))) {
                    if (out != null) {
                        try {
                            out.flush();
                        } catch (Exception ignored) {
                        }

                        closeQuietly(out);
                    }

                    closeQuietly(zipInput);
                    result = false;
                    return result;
                }

                if (zipEntry.isDirectory()) {
                    mkdirs(unzipTargetFile);
                } else {
                    try {
                        // An existing file is deleted first so that createNewFile can make a fresh
                        // one; a failed delete is ignored, and the FileOutputStream opened below
                        // truncates the file in any case.
                        if (unzipTargetFile.exists()) {
                            unzipTargetFile.delete();
                        }
                    } catch (Exception ignored) {
                    }

                    createFile(unzipTargetFile);
                    out = new FileOutputStream(unzipTargetFile);

                    // a zero-length read is retried once before the entry is treated as broken
                    int n;
                    while (true) {
                        n = zipInput.read(arrayOfByte, 0, 4096);
                        if (n == 0) {
                            n = zipInput.read(arrayOfByte, 0, 4096);
                        }

                        if (n < 0) {
                            break;
                        }

                        if (n == 0) {
                            closeQuietly(out);
                            throw new IOException(StringDecryptor.decrypt(new byte[]{}, 251));
                        }

                        out.write(arrayOfByte, 0, n);
                    }

                    // The stream is closed per entry, but out keeps the reference, so the later
                    // flush and close calls reach an already closed stream and closeQuietly
                    // absorbs any error.
                    closeQuietly(out);
                }
            }

            if (out != null) {
                try {
                    out.flush();
                } catch (Exception ignored) {
                }

                closeQuietly(out);
            }
        } catch (Exception e) {
            // The tag is decrypted at runtime, and only the exception message is logged, not the
            // stack trace.
            String tag = StringDecryptor.decrypt(new byte[]{}, 231);

            LogUtil.error(tag, e.getMessage());
            if (out != null) {
                try {
                    out.flush();
                } catch (Exception ignored) {
                }

                closeQuietly(out);
            }

            if (zipInput != null) {
                closeQuietly(zipInput);
            }

            return false;
        } finally {
            // The finally block also runs after a normal finish and after the early returns,
            // closing whatever is still open; repeated closes are absorbed by closeQuietly.
            if (out != null) {
                try {
                    out.flush();
                } catch (Exception ignored) {
                }

                closeQuietly(out);
            }

            if (zipInput != null) {
                closeQuietly(zipInput);
            }

        }

        result = true;
        return result;
    }

    /**
     * Null or missing files are ignored. Directory contents are removed before the directory
     * itself because File.delete fails on a non-empty directory, and every delete result is
     * discarded.
     */
    public static void delete(File file) {
        if (file != null && file.exists()) {
            int count;
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    File[] children = files;
                    count = files.length;

                    for(int i = 0; i < count; ++i) {
                        File subFile = children[i];
                        delete(subFile);
                    }
                }
            }

            file.delete();
        }
    }

    /**
     * Pushes each missing ancestor while walking upward, then creates them from the outermost
     * down. For a/b/c where only a exists, c and then b are pushed, so b is made before c. Returns
     * true when nothing was missing, and false after any failed mkdir or exception.
     */
    private static boolean mkdirs(File dirFile) {
        boolean result = false;

        try {
            Stack<File> dirs;
            for(dirs = new Stack<>(); dirFile != null && !dirFile.exists(); dirFile = dirFile.getParentFile()) {
                dirs.push(dirFile);
            }

            // directories are created from the outermost down; after the first failure none is tried
            boolean created = true;
            while (dirs.size() > 0) {
                File dir = dirs.pop();
                if (created && dir.mkdir()) {
                    continue;
                }
                created = false;
            }
            return created;
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Swallows every Throwable, errors included, so cleanup paths never fail on close.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * An empty or null path is skipped. Deletion runs later on a ThreadUtil thread, so this call
     * returns before anything is removed.
     */
    public static void deleteAsync(final String path) {
        ThreadUtil.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (!TextUtils.isEmpty(path)) {
                        // The class lock makes concurrent deleteAsync jobs run one after another.
                        synchronized(FileUtil.class) {
                            FileUtil.delete(new File(path));
                        }
                    }
                } catch (Throwable e) {
                    String message = e.getMessage();
                    // Failures are logged under a decoded tag and not rethrown.
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 160), message);
                }

            }
        });
    }

    /**
     * Parent directories are created first without checking the result. Returns createNewFile's
     * result, which is false when the file already exists.
     */
    private static boolean createFile(File dstFile) throws IOException {
        File parentFile = dstFile.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            mkdirs(parentFile);
        }

        try {
            return dstFile.createNewFile();
        } catch (IOException e) {
            throw e;
        }
    }
}
