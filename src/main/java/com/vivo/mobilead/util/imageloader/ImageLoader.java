/*
 * Serves image requests from CacheManager and merges concurrent downloads of the same URL. load()
 * rejects an empty URL with error 40219, otherwise it runs a LoadTask on TaskExecutor. On a cache
 * hit, LoadTask posts the result to the main thread. On a miss, it either attaches its callback to
 * an in-flight ImageLoadTask found in the static url map, or it registers a new task, submits it,
 * waits up to ten seconds and dispatches the outcome. Joining a task and removing a finished one
 * from the map both run on the single loader HandlerThread, so those two steps do not interleave.
 */
package com.vivo.mobilead.util.imageloader;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.archive.CacheManager;
import com.vivo.mobilead.model.LoadResult;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.MainThreadExecutor;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * The universal picture download and cache
 * 通用图片下载和缓存
 */
public class ImageLoader {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built loader.
     */
    private static volatile ImageLoader instance;
    private HandlerThread loaderThread;
    private Handler handler;
    /**
     * Maps each url to its in-flight download task; entries are added by LoadTask before
     * submission and removed on the loader thread afterwards.
     */
    private static ConcurrentHashMap<String, ImageLoadTask> cache = new ConcurrentHashMap();

    /**
     * Starts the loader thread once per process; its handler serialises the map bookkeeping.
     */
    private ImageLoader() {
        loaderThread = new HandlerThread(StringDecoder.decode(new byte[] {}, 22));
        loaderThread.start();
        handler = new Handler(loaderThread.getLooper());
    }

    public static ConcurrentHashMap<String, ImageLoadTask> getCache() {
        return cache;
    }

    public static ImageLoader getInstance() {
        // The second null check inside the lock stops two racing threads from each building a
        // loader.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }

        return instance;
    }

    /**
     * With no callback the content is still fetched into the cache, but nobody is notified.
     */
    public void load(String url) {
        load(url, null);
    }

    public void load(final String url, final ImageLoadCallback callback) {
        // A null or empty url produces no download, only an error 40219 posted on the main thread.
        if (TextUtils.isEmpty(url)) {
            MainThreadExecutor.getInstance().post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (callback != null) {
                        callback.onError(new VivoAdError(StringDecoder.decode(new byte[]{}, 28), 40219));
                    }
                }
            });
            return;
        }

        // Cache reads and the blocking wait below happen on a TaskExecutor thread, not on the
        // caller's.
        TaskExecutor.execute(new LoadTask(this, url, callback));
    }

    /**
     * 加载图片的实现
     */
    class LoadTask extends SafeRunnable {
        final ImageLoader imageLoader;

        final String url;
        final ImageLoadCallback callback;

        // Query the cache and take it when it exists .
        @Override
        public void safelyRun() {
            // The url is non-empty here because load has already rejected empty ones.
            boolean loadAsData = url.endsWith(StringDecryptor.decryptBase64(new byte[]{}, 193));
            Bitmap bitmap = null;
            byte[] bytes = null;
            File file = null;
            // Data urls are read from disk as bytes.
            if (loadAsData) {
                // 28 is Android 9, the same cutoff ImageLoadTask uses for reading the File.
                if (Build.VERSION.SDK_INT >= 28) {
                    file = CacheManager.getInstance().getFile(url);
                }
                bytes = CacheManager.getInstance().readBytes(url);
            } else {
                // Otherwise get Bitmap .
                bitmap = CacheManager.getInstance().getBitmap(url);
            }

            // Request asynchrony when the cache does not have .
            if (bitmap == null && bytes == null && file == null) {
                // Reached when bitmap, bytes and file are all null, for example a data url on API
                // 27 with no cached bytes.
                final ImageLoadTask task = cache.get(url);
                // With a null callback the else branch runs even if a task exists, so a second
                // download starts and its task replaces the map entry.
                if (task != null && callback != null) { // A task for this url is already running; attach to it on the loader thread.
                    handler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // The map is read again on the loader thread because the removal
                            // posted by a finishing task may have run in between.
                            ImageLoadTask run = cache.get(url);
                            if (run != null) {
                                run.addCallback(callback);
                            } else {
                                //The task has been completed, so the url is requested again with this callback
                                imageLoader.load(url, callback);
                            }
                        }
                    });
                } else {
                    // Create a download task, put it in the cache and wait for its result from the thread pool via Future
                    ImageLoadTask request = new ImageLoadTask.Builder(url).setCallback(callback).build();
                    // The task is registered before submission so that concurrent requests for the
                    // same url can find it.
                    cache.put(url, request);
                    Future<LoadResult> future = TaskExecutor.submit(request);
                    try {
                        // Blocks this pool thread for up to 10,000 ms; a timeout does not cancel
                        // the future, so the download keeps running after the error is dispatched.
                        LoadResult loadResult = future.get(10 * 1000, TimeUnit.MILLISECONDS);
                        VivoAdError error = loadResult.error;
                        if (error == null) {
                            // Deliver a bitmap or raw data depending on the url's suffix
                            if (!url.endsWith(StringDecryptor.decryptBase64(new byte[] {}, 49))) {
                                request.dispatchBitmap(loadResult.bitmap);
                            } else {
                                request.dispatchData(loadResult.data, loadResult.file);
                            }
                        } else {
                            request.dispatchError(error);
                        }
                    } catch (Exception e) {
                        // Report timeouts and failures to the callbacks.
                        if (request != null) {
                            // Timeouts, interruption and execution failures all report code
                            // 402110, which differs from the 40214 set inside ImageLoadTask.
                            request.dispatchError(new VivoAdError(StringDecryptor.decryptBase64(new byte[] {}, 80), 402110));
                        }
                    } finally {
                        // Remove the finished task from the cache.
                        handler.post(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                try {
                                    // Posted from finally, so the entry is cleared after success,
                                    // error or timeout alike, and only after the dispatch has run.
                                    cache.remove(url);
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }
            } else {
                // Deliver the cached result on the main thread.
                final byte[] finalBytes = bytes;
                final File finalFile = file;
                final Bitmap finalBitmap = bitmap;
                MainThreadExecutor.getInstance().post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (callback != null) {
                            // Non-null bytes or file means the data path was taken; otherwise the
                            // possibly cached bitmap is delivered.
                            if (finalBytes == null && finalFile == null) {
                                callback.onBitmapLoaded(url, finalBitmap);
                            } else {
                                callback.onDataLoaded(url, finalBytes, finalFile);
                            }
                        }
                    }
                });
            }
        }

        /**
         * The loader is kept so a callback can start a new load when the task it tried to join has
         * already finished.
         */
        LoadTask(ImageLoader imageLoader, String url, ImageLoadCallback callback) {
            this.imageLoader = imageLoader;
            this.url = url;
            this.callback = callback;
        }
    }

}
