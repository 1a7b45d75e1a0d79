/*
 * Keeps a 32-entry bitmap memory cache keyed by URL and a disk cache in the cache folder's
 * "images" subfolder, whose file names come from the URL. displayImage checks memory on the
 * calling thread, then a pool thread reads or downloads the file, decodes it, caches the bitmap
 * and posts the outcome to the main thread. A download goes to a uniquely named temporary file
 * that is renamed into place, so a partly written download does not sit under the cache name.
 */
package app.image2;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.UUID;

import app.context.AppContextHolder;
import app.image.BitmapLoader;
import app.image.DisplayOptionsFactory;
import app.image.MainThreadPoster;
import app.image.ThreadPools;

/**
 * Puts the image at a URL into an ImageView: from the memory cache, else from its disk-cache file,
 * else downloaded into that file first. The listener (wrapped to report load times) hears the result
 * on the main thread.
 */
public class ImageDisplayer {
    public static final int ERROR_NO_URL = 1;
    public static final int ERROR_LOAD = 2;
    private static final ImageDisplayer INSTANCE = new ImageDisplayer();

    /**
     * With the default sizeOf, each bitmap counts as 1, so the limit is 32 bitmaps whatever their
     * byte size.
     */
    public final LruCache<String, Bitmap> memoryCache = new LruCache<>(32);

    public static ImageDisplayer getInstance() {
        return INSTANCE;
    }

    public File cacheFile(String url) {
        File dir = new File(AppContextHolder.getInstance().getContext().getCacheDir(), "images");
        dir.mkdirs();
        // nameUUIDFromBytes derives the name from an MD5 of the URL bytes, so one URL maps to the
        // same file on every call; url must not be null here.
        return new File(dir, UUID.nameUUIDFromBytes(url.getBytes()).toString());
    }

    public void displayImage(final String url, final ImageView imageView, ImageLoadListener listener,
            DisplayOptionsFactory.DisplayOptions options) {
        // The wrapper sees every outcome, including the empty-URL failure, which is reported at
        // once on the caller's thread rather than posted.
        final ImageLoadListener timed = new LoadTimingListener(listener);
        if (TextUtils.isEmpty(url)) {
            timed.onLoadFailed(url, ERROR_NO_URL, null);
            return;
        }
        final File file = cacheFile(url);
        Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            // A memory hit sets the bitmap without a thread switch, touching the view on whatever
            // thread called displayImage.
            imageView.setImageBitmap(cached);
            timed.loadImage(url, imageView, new ImageResult(file, ImageResult.MEMORY));
            return;
        }
        ThreadPools.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Read before any download, so it decides whether the result is reported as DISK
                // or NETWORK.
                final boolean onDisk = file.isFile();
                try {
                    if (!onDisk) {
                        // The random part keeps two loads of the same URL running at once from
                        // writing into the same temporary file.
                        File tmp = new File(file.getPath() + "." + UUID.randomUUID() + ".tmp");
                        try {
                            download(url, tmp);
                            if (!tmp.renameTo(file)) {
                                throw new IOException("cannot move download to " + file);
                            }
                        } finally {
                            // After a successful rename the temporary file no longer exists, so
                            // this only removes a failed or partial download.
                            tmp.delete();
                        }
                    }
                    // A null decode is turned into an exception so it takes the same failure path
                    // as a failed download.
                    final Bitmap bitmap = BitmapLoader.loadImage(file, imageView);
                    if (bitmap == null) {
                        throw new IllegalArgumentException("not an image: " + url);
                    }
                    memoryCache.put(url, bitmap);
                    MainThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                            timed.loadImage(url, imageView,
                                    new ImageResult(file, onDisk ? ImageResult.DISK : ImageResult.NETWORK));
                        }
                    });
                } catch (final Exception e) {
                    // Deleting the cache file on any failure, including an undecodable file
                    // already on disk, makes the next call download again instead of reusing it.
                    file.delete();
                    MainThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            timed.onLoadFailed(url, ERROR_LOAD, e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Copies in 16 KB chunks; try-with-resources closes both streams whether the copy finishes or
     * throws.
     */
    public static void download(String url, File file) throws Exception {
        try (InputStream in = new URL(url).openConnection().getInputStream();
                OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[16384];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
