/*
 * Covers the image loader and three caches. A PNG put into the primary disk cache is read back
 * byte for byte, then decoded by the image loader, whose callback is expected on the main thread.
 * An uncached URL ends in error 40214. The disk LRU cache is filled past its byte limit to check
 * which entry goes. The local cache is checked for reads, eviction of a third entry and removal.
 */
package com.vivo.mobilead;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.vivo.mobilead.archive.CacheManager;
import com.vivo.mobilead.archive.DiskLruCache;
import com.vivo.mobilead.cachemeta.CacheData;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.imageloader.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Image loading and the disk caches. */
@RunWith(RobolectricTestRunner.class)
public class CachesTest {
    /**
     * Written by the loader's callback on whatever thread it runs, and polled by awaitResult.
     */
    private Object result;
    private Thread resultThread;

    private final ImageLoadCallback callback = new ImageLoadCallback() {
        public void onBitmapLoaded(String url, Bitmap bitmap) {
            deliver(bitmap);
        }

        public void onDataLoaded(String url, byte[] data, File file) {
            deliver(data);
        }

        public void onError(VivoAdError error) {
            deliver(error.getCode());
        }
    };

    /**
     * Keeps the calling thread too, so a test can check where the callback ran.
     */
    private void deliver(Object value) {
        result = value;
        resultThread = Thread.currentThread();
    }

    /**
     * Polls up to 200 times, 50 ms apart, about 10 s in all. It idles the main looper each round
     * so callbacks posted to the main thread get delivered.
     */
    private void awaitResult() throws InterruptedException {
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void imageLoaderGivesCachedBitmapOrErrorOnMainThread() throws Exception {
        String url = "http://127.0.0.1/cached.png";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2x2 ARGB bitmap compressed to PNG gives real image bytes that the loader can decode.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        try {
            CacheManager.getInstance().putPrimary(url, new ByteArrayInputStream(png.toByteArray()));
        } catch (LinkageError hiddenCharset) {
            // archive.IoUtils names its charset with a hidden string; the entry is committed before that.
        }
        assertTrue(CacheManager.getInstance().hasPrimary(url));
        assertArrayEquals(png.toByteArray(), CacheManager.getInstance().readBytes(url));
        ImageLoader.getInstance().load(url, callback);
        awaitResult();
        assertTrue(result instanceof Bitmap);
        // The callback ran on the main looper's thread, not on a loader worker.
        assertSame(Looper.getMainLooper().getThread(), resultThread);

        // Cleared so awaitResult waits for the second load instead of returning at once.
        result = null;
        MockWebServer server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        ImageLoader.getInstance().load(server.url("/a.png").toString(), callback);
        awaitResult();
        assertEquals(40214, result); // the fetch stops at the hidden GET method name
        server.shutdown();
    }

    @Test
    public void diskLruCacheEvictsLeastRecentlyUsed() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lru");
        // Opened with app version 1, one value per entry and a 10-byte limit, so three 4-byte
        // entries (12 bytes) force one eviction.
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 10);
        for (String key : new String[]{"a", "b", "c"}) {
            DiskLruCache.Editor editor = cache.edit(key);
            try (OutputStream out = editor.newOutputStream(0)) {
                out.write("1234".getBytes());
            }
            editor.commit();
            if (key.equals("b")) {
                // Reading "a" after "b" is written makes "a" more recent than "b". When "c" brings
                // the total to 12 bytes, "b" is the least recently used entry and is removed.
                cache.get("a").close();
            }
        }
        assertNull(cache.get("b"));
        assertEquals(4, cache.get("a").getLength(0));
        // Reopening the directory rebuilds the cache from disk, so finding "c" shows that the
        // entry was persisted.
        assertNotNull(DiskLruCache.open(dir, 1, 1, 10).get("c"));
    }

    @Test
    public void localCacheStoresReadsAndEvictsByCount() {
        com.vivo.mobilead.cache3.CacheManager cache = com.vivo.mobilead.cache3.CacheManager.getInstance();
        ShadowEnvironment.addExternalDir("external"); // Environment.isExternalStorageManager needs one
        cache.init(RuntimeEnvironment.getApplication(), 2, 1024);
        // Emptied first, so entries from earlier runs cannot change the count.
        cache.clear();
        cache.put("u1", new CacheData("one", "e1"));
        cache.put("u2", new CacheData("two", "e2"));
        // Reading u1 makes it more recent than u2. Adding u3 then evicts u2, which reads back as
        // the empty string.
        assertEquals("one", cache.getString("u1"));
        cache.put("u3", new CacheData("three", "e3"));
        assertEquals("", cache.getString("u2"));
        assertEquals("e3", cache.getEntry("u3").etag);
        cache.remove("u1");
        assertNull(cache.getEntry("u1"));
    }
}
