package app.image;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.context.AppContextHolder;

/** The ads' files: the cache of ad resources and the stored ad lists of each position. */
public class FileUtils2 {
    /** The folder where the ads' resources (images, videos) are cached. */
    public static File getCacheRoot() {
        return new File(AppContextHolder.getInstance().getContext().getCacheDir(), "ad");
    }

    /** The cached file name of a resource URL: the hex MD5 of the URL. */
    public static String hashFileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The file's text, or null when it cannot be read. */
    public static String readFileAsString(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log2.logException(e.getMessage(), e);
            return null;
        }
    }

    /** The folder of the dynamic layout plugin's template cache. */
    public static File getPluginCacheDir() {
        return new File(AppContextHolder.getInstance().getContext().getFilesDir(), "dl");
    }

    /** Writes the bytes to a temporary file beside the target and then renames it over the target. */
    public static void writeBytesSafely(File file, byte[] bytes) throws IOException {
        file.getParentFile().mkdirs();
        File temp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(bytes);
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("cannot rename " + temp);
        }
    }

    public static void writeStringSafely(File file, String text) throws IOException {
        writeBytesSafely(file, text.getBytes(StandardCharsets.UTF_8));
    }

    /** A file of the given name in the app's data folder. */
    public static File getFileInDataDir(String name) {
        return new File(AppContextHolder.getInstance().getContext().getFilesDir(), name);
    }
}
