/*
 * Keeps download rows in a map and runs each one on a fixed pool sized by the config's
 * concurrentNum, telling every listener of status changes and throttled progress. init must come
 * before start, which reads the config's folder.
 */
package com.vivo.ic.dm;

import android.content.ContentValues;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the maker's download engine: keeps its rows in memory, fetches each address over
 * HTTP into the configured folder, and tells its listeners the progress and each status change.
 */
public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Map<Long, DownloadInfo> rows = new ConcurrentHashMap<>();
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private volatile DownloadConfig config;
    private ExecutorService executor;

    /** Told of the engine's downloads. */
    public interface DownloadListener {
        void onDownloadProgress(DownloadInfo info, long currentBytes, long totalBytes);

        void onDownloadStatusChanged(DownloadInfo info, int status);
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(DownloadConfig config) {
        this.config = config;
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Math.max(1, config.concurrentNum));
        }
    }

    public boolean isInit() {
        return config != null;
    }

    public void addDownloadListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public long start(ContentValues values) {
        String hint = values.getAsString(Downloads.Impl.COLUMN_FILE_NAME_HINT);
        long id = nextId.getAndIncrement();
        DownloadInfo info = new DownloadInfo(id, values.getAsString(Downloads.Impl.COLUMN_URI), hint,
                new File(config.downloadDir, hint == null ? String.valueOf(id) : hint).getPath());
        rows.put(id, info);
        run(info);
        return id;
    }

    public void pause(long id) {
        DownloadInfo info = rows.get(id);
        if (info != null && Downloads.Impl.isDownloading(info.status)) {
            info.stopRequested.set(true);
            setStatus(info, Downloads.Impl.STATUS_PAUSED_BY_APP);
        }
    }

    public void resume(long id) {
        DownloadInfo info = rows.get(id);
        if (info != null && !Downloads.Impl.isDownloading(info.status) && !Downloads.Impl.isStatusSuccess(info.status)) {
            run(info);
        }
    }

    public void cancel(long id) {
        DownloadInfo info = rows.remove(id);
        if (info != null) {
            info.stopRequested.set(true);
            new File(info.fileName).delete();
        }
    }

    /** All rows, or those whose address equals the one argument (this stand-in keeps no other selection). */
    public List<DownloadInfo> queryDownloads(String selection, String[] selectionArgs, String sortOrder) {
        List<DownloadInfo> result = new ArrayList<>();
        for (DownloadInfo info : rows.values()) {
            if (selectionArgs == null || selectionArgs.length == 0) {
                result.add(info);
            } else if (selection == null && selectionArgs[0].equals(info.uri)) {
                result.add(info);
            }
        }
        return result;
    }

    private void run(final DownloadInfo info) {
        // Each run gets a fresh flag, so pause stops only the current transfer, and a later resume
        // rewrites the file from byte 0.
        final AtomicBoolean stop = new AtomicBoolean();
        info.stopRequested = stop;
        setStatus(info, Downloads.Impl.STATUS_PENDING);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(info, stop);
            }
        });
    }

    private void download(DownloadInfo info, AtomicBoolean stop) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(info.uri).openConnection();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                setStatus(info, code >= 400 && code < 600 ? code : Downloads.Impl.STATUS_UNKNOWN_ERROR);
                return;
            }
            setStatus(info, Downloads.Impl.STATUS_RUNNING);
            long total = connection.getContentLengthLong();
            long current = 0;
            long lastReport = 0;
            File file = new File(info.fileName);
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (stop.get()) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    // The first chunk always reports, since lastReport starts at 0. After that, a
                    // report needs progressGapMs to have passed or current to equal total, and
                    // total is -1 when the length is unknown.
                    if (now - lastReport >= config.progressGapMs || current == total) {
                        lastReport = now;
                        for (DownloadListener listener : listeners) {
                            listener.onDownloadProgress(info, current, total);
                        }
                    }
                }
            }
            setStatus(info, Downloads.Impl.STATUS_SUCCESS);
        } catch (Exception e) {
            setStatus(info, Downloads.Impl.STATUS_UNKNOWN_ERROR);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void setStatus(DownloadInfo info, int status) {
        info.status = status;
        info.lastMod = System.currentTimeMillis();
        for (DownloadListener listener : listeners) {
            listener.onDownloadStatusChanged(info, status);
        }
    }
}
