/*
 * Fetches the content of one URL for a set of image callbacks: call() downloads it into
 * CacheManager if the cache has no primary entry for it, then reads it back either as a Bitmap or,
 * when the URL ends with a fixed suffix, as raw bytes plus (on API 28 and above) a File. The
 * result or error goes back in a LoadResult, and the caller then picks one of the dispatch
 * methods. Each dispatch method posts one notification per registered callback onto the main
 * thread and then empties the callback list.
 */
package com.vivo.mobilead.util.imageloader;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.archive.CacheManager;
import com.vivo.mobilead.model.LoadResult;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.net.HttpRequest;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.net.RequestWrapper;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.MainThreadExecutor;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ImageLoadTask implements Callable<LoadResult> {

    /**
     * Holds the url and at most one callback; the task keeps this builder as its request, so the
     * url it reads at call and dispatch time is whatever the builder holds then.
     */
    public static class Builder {

        @NonNull
        private String url;

        private ImageLoadCallback callback;

        public Builder(String url) {
            setUrl(url);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setCallback(ImageLoadCallback callback) {
            this.callback = callback;
            return this;
        }

        public ImageLoadTask build() {
            return new ImageLoadTask(this);
        }

        private String getUrl() {
            return url;
        }

        private ImageLoadCallback getCallback() {
            return callback;
        }

    }

    Builder request;

    /**
     * Listeners for this url, filled by the constructor and addCallback and emptied by each
     * dispatch method.
     */
    List<ImageLoadCallback> callbacks;

    public ImageLoadTask(Builder builder) {
        this.request = builder;

        this.callbacks = new Vector<>();
        if (request.getCallback() != null) {
            callbacks.add(request.getCallback());
        }
    }

    @Override
    public LoadResult call() {
        String _url = request.getUrl();
        // Chooses between the bitmap and data paths; a null or empty url gives false and takes the
        // bitmap path.
        boolean loadAsData = !TextUtils.isEmpty(_url) && _url.endsWith(StringDecoder.decode(new byte[] {}, 72));
        // A cache hit skips the network entirely and goes straight to reading from CacheManager.
        boolean contains = CacheManager.getInstance().hasPrimary(_url);

        LoadResult loadResult = new LoadResult();

        if (!contains) {
            RequestWrapper wrapper = new RequestWrapper(_url, null);
            HttpRequest request20 = new HttpRequest(wrapper);
            try {
                // Any result that is not a RequestWrapper.Result falls through to the cache read
                // below.
                Object retryResult = request20.requestWithRetry(1);
                if (retryResult instanceof RequestWrapper.Result) {
                    if (!((RequestWrapper.Result) retryResult).success) {
                        // A result with success false returns early with error 40214, leaving
                        // bitmap, data and file unset.
                        loadResult.error = new VivoAdError(StringDecryptor.decryptBase64(new byte[]{}, 163), 40214);
                        return loadResult;
                    }
                }
            } catch (RequestException e) {
                // A thrown RequestException is logged with its message and gives the same code
                // 40214 as a failed result.
                String error = StringDecryptor.decryptBase64(new byte[]{}, 206) + e.getMessage();
                LogUtil.e(StringDecoder.decode(new byte[]{}, 81), error);
                loadResult.error = new VivoAdError(StringDecoder.decode(new byte[]{}, 22), 40214);
                return loadResult;
            }
        }

        if (!loadAsData) {
            loadResult.bitmap = CacheManager.getInstance().getBitmap(_url);
        } else {
            // Below Android 9 (API 28) the file stays null and only the bytes are read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                loadResult.file = CacheManager.getInstance().getFile(_url);
            }
            loadResult.data = CacheManager.getInstance().readBytes(_url);
        }

        return loadResult;
    }

    /**
     * A callback added after a dispatch has run is not notified by this task, because each
     * dispatch empties the list.
     */
    public void addCallback(ImageLoadCallback callback) {
        this.callbacks.add(callback);
    }

    /**
     * Posts onBitmapLoaded with the builder's url to the main thread for each non-null callback,
     * then clears the list so a later dispatch reaches no one; exceptions are only logged.
     */
    public void dispatchBitmap(final Bitmap bitmap) {
        try {
            for (final ImageLoadCallback callback : callbacks) {
                if (callback != null) {
                    execute(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onBitmapLoaded(request.getUrl(), bitmap);
                        }
                    });
                }
            }
            callbacks.clear();
        } catch (Exception e) {
            LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 156), e.getMessage());
        }
    }

    /**
     * Same pattern as dispatchBitmap, but calls onDataLoaded; data and file are passed as given,
     * so either may be null.
     */
    public void dispatchData(final byte[] data, final File file) {
        try {
            for (final ImageLoadCallback callback : callbacks) {
                if (callback != null) {
                    execute(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onDataLoaded(request.getUrl(), data, file);
                        }
                    });
                }
            }
            callbacks.clear();
        } catch (Exception e) {
            LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 179), e.getMessage());
        }
    }

    /**
     * Posts onError for each non-null callback and clears the list; unlike the other two dispatch
     * methods, it has no catch of its own.
     */
    public void dispatchError(final VivoAdError error) {
        for (final ImageLoadCallback callback : callbacks) {
            if (callback != null) {
                execute(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        callback.onError(error);
                    }
                });
            }
        }
        callbacks.clear();
    }

    /**
     * Callbacks run on the main thread rather than on the pool thread that calls dispatch.
     */
    private void execute(SafeRunnable runnable) {
        MainThreadExecutor.getInstance().post(runnable);
    }
}
