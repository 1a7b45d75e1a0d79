/*
 * Maps each app's package name to one AppDownloadTask and forwards the download engine's callbacks
 * to the matching task. The single instance registers itself as the engine's listener when it is
 * created, so callbacks arrive only after the class has been initialized. A callback finds its
 * task by comparing the engine's file name hint with the encoded package name of each registered
 * task. Downloads that match no task are ignored.
 */
package com.vivo.mobilead.download;

import com.vivo.ad.model.AdItem2;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The app download of each package, and the hand-on of the engine's progress and states to it. */
public class DownloadTaskRegistry implements DownloadManager.DownloadListener {
    private static final DownloadTaskRegistry instance = new DownloadTaskRegistry();
    /**
     * Keyed by package name; a ConcurrentHashMap lets the callbacks iterate over it while tasks
     * are added or removed.
     */
    private final Map<String, AppDownloadTask> tasks = new ConcurrentHashMap<>();

    private DownloadTaskRegistry() {
        DownloadManager.getInstance().addDownloadListener(this);
    }

    public static DownloadTaskRegistry getInstance() {
        return instance;
    }

    /** The download of the ad's app, made the first time it is asked for. */
    public AppDownloadTask getTask(AdItem2 adItem) {
        String packageName = adItem.getAppInfo().getPackageName();
        AppDownloadTask task = tasks.get(packageName);
        if (task == null) {
            task = new AppDownloadTask(adItem);
            tasks.put(packageName, task);
        } else {
            // An existing task is reused and only given the newer ad model.
            task.updateAdModel(adItem);
        }
        return task;
    }

    public void removeTask(String packageName) {
        // ConcurrentHashMap rejects a null key, so a null name is skipped instead of throwing.
        if (packageName != null) {
            tasks.remove(packageName);
        }
    }

    // the engine names a download by its file name hint, the encoded package name
    private AppDownloadTask findTask(DownloadInfo info) {
        for (Map.Entry<String, AppDownloadTask> entry : tasks.entrySet()) {
            // A linear scan that encodes every registered package name on each callback.
            if (DownloadUtils.encodeFileName(entry.getKey()).equals(info.getHint())) {
                return entry.getValue();
            }
        }
        return null;
    }

    @Override
    public void onDownloadProgress(DownloadInfo info, long currentBytes, long totalBytes) {
        AppDownloadTask task = findTask(info);
        if (task != null) {
            task.updateProgress(currentBytes, totalBytes);
        }
    }

    @Override
    public void onDownloadStatusChanged(DownloadInfo info, int status) {
        AppDownloadTask task = findTask(info);
        if (task == null) {
            return;
        }
        // Statuses are checked in this order: success, pause, error, then every other status.
        // Success reports the finish event before validating the file. STATUS_RUNNING also reports
        // a start event before the status is stored.
        if (Downloads.Impl.isStatusSuccess(status)) {
            task.reportFinishEvent();
            task.validateAndStart(status, info.getFileName());
        } else if (Downloads.Impl.isStatusPause(status)) {
            task.onDownloadPaused(status);
        } else if (Downloads.Impl.isStatusError(status)) {
            task.startDownloadWithStatus(status);
        } else {
            if (status == Downloads.Impl.STATUS_RUNNING) {
                task.reportStartEvent();
            }
            task.setStatusAndRefresh(status);
        }
    }
}
