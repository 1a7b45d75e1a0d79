/*
 * Tracks one ad app's package from download through install and keeps every bound action button
 * and the progress notification in step with it. handleErrorCode picks an action from the cached
 * status: start, pause, resume or error text. Download work runs on ThreadUtil's background
 * executor, while button text, toasts and notifications are posted to the main thread. Results
 * come back through validateAndStart, onDownloadPaused, updateProgress and
 * startDownloadWithStatus; the last schedules retryRunnable, which restarts the download or gives
 * up. startInstall launches the system installer and schedules two delayed checks; showInstalled
 * and resetToIdle end the flow by clearing the views and removing the task from
 * DownloadTaskRegistry. status, finishState, downloadId and the request flags are shared between
 * those threads.
 */
package com.vivo.mobilead.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache2.DiskCacheManager;
import com.vivo.mobilead.manager.AdPlaybackManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.unified.base.view.ActionButtonView;
import com.vivo.mobilead.util.AdLaunchUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.broadcast.AdIdUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class AppDownloadTask {
    private String appId;
    private String packageName;
    private String appTitle;
    private String appName;
    private String deviceId;
    /**
     * Copy-on-write so main-thread loops over the buttons cannot fail while background threads
     * add, remove or clear entries.
     */
    private final CopyOnWriteArrayList<ActionButtonView> installViews = new CopyOnWriteArrayList<>();
    /**
     * Zero until startDownload or a lookup sets it; pause and resume treat any value of 1 or less
     * as unknown and look it up again.
     */
    private long downloadId;
    /**
     * Counts retry runs since the last cancelDownload, which resets it to zero.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);
    private final AtomicBoolean downloading = new AtomicBoolean(false);
    // set once a resume has been requested for the paused download
    private final AtomicBoolean resumeRequested;
    // set once a pause has been requested for the running download
    private final AtomicBoolean pauseRequested;
    // set once a new download has been requested
    private final AtomicBoolean startRequested;
    /**
     * Cached status in the Downloads.Impl scheme; 1 is the idle value isIdle checks, and 200 is
     * set when installing.
     */
    private int status = 1;
    /**
     * Install progress: 0 none or reset, 1 installer launched, 2 installed; getDownloadState turns
     * these into 4, 6 and 7.
     */
    private int finishState = 0;
    /**
     * Codes sent with the start and resume reports; handleErrorCode overwrites them with the
     * caller's values.
     */
    private int reportCode = 9;
    private int reportSubCode = 1;
    /**
     * Each of these flags makes its report method send at most once per instance.
     */
    private volatile boolean reportedStart = false;
    private volatile boolean reportedDownload = false;
    private volatile boolean reportedFinish = false;
    /**
     * True when the file was cached at construction or after startInstall ran; checkInstalledState
     * launches the installer only while it is false.
     */
    private boolean fileExists = false;
    private AdItem2 adModel;
    /**
     * Set by startInstall and cleared by whichever of the poll, cancelPendingInstall or
     * checkInstalledState runs first, which decides the wait report.
     */
    private boolean pendingInstall = false;
    /**
     * Guards the success report in showInstalled; startDownloadAsync clears it when a fresh
     * download begins.
     */
    private boolean installReported = false;

    /**
     * Posted 15 seconds after a failure. Runs 1 to 4 start a new download; the fifth run (n = 5)
     * shows the failure text and a toast, returns to idle, cancels the download and notification,
     * and drops the views and the registry entry.
     */
    private SafeRunnable retryRunnable = new SafeRunnable() {
        @Override
        public void safelyRun() {
            int n = retryCount.incrementAndGet();
            if (n > 4) {
                // 直接fail
                ThreadUtil.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        for (ActionButtonView v : installViews) {
                            v.setInstallText(StringDecryptor.decryptBase64(new byte[]{}, 146));
                        }
                        showToastText(appName);
                    }
                });
                status = 1;
                cancelDownload();
                installViews.clear();
                DownloadTaskRegistry.getInstance().removeTask(packageName);
            } else {
                // 重新download
                retryDownload();
            }
        }
    };


    /**
     * A null model or app info gives false; otherwise both the cache check for the listed file
     * size and a success status must hold.
     */
    public boolean isInstallSuccessful(int status) {
        boolean isInstallSuccessful = false;
        if (adModel != null && adModel.getAppInfo() != null) {
            isInstallSuccessful = DiskCacheManager.getInstance().isFileCached(SdkManager.getInstance().getContext(), packageName, adModel.getAppInfo().getFileSize());
        }
        isInstallSuccessful = isInstallSuccessful && Downloads.Impl.isStatusSuccess(status);
        return isInstallSuccessful;
    }

    /**
     * Also refreshes status from DownloadUtils. A cached file wins over the raw status and yields
     * 7, 6 or 4 by finishState.
     */
    public int getDownloadState() {
        status = DownloadUtils.queryStatus(packageName);
        if (adModel != null && adModel.getAppInfo() != null) {
            AdAppInfo adAppInfo = adModel.getAppInfo();
            if (DiskCacheManager.getInstance().isFileCached(SdkManager.getInstance().getContext(), packageName, adAppInfo.getFileSize())) {
                if (finishState == 2) {
                    return 7;
                } else if (finishState == 1) {
                    return 6;
                } else {
                    return 4;
                }
            }
        }
        // Order matters: raw 190 is tested before isDownloading, so it returns 8 even if that
        // check would also match. A success status with a finishState outside 0 to 2 falls through
        // to 1.
        if (Downloads.Impl.isStatusSuccess(status)) {
            if (finishState == 2) {
                return 7;
            } else if (finishState == 1) {
                return 6;
            } else if (finishState == 0) {
                return 4;
            }
        } else if (Downloads.Impl.isStatusError(status)) {
            return 5;
        } else if (Downloads.Impl.isStatusPause(status)) {
            return 2;
        } else if (status == 190) {
            return 8;
        } else if (Downloads.Impl.isDownloading(status)) {
            return 3;
        }
        return 1;
    }

    public boolean isInstallable() {
        // True for idle (1), paused or successful status; false for any other.
        if (status == 1 || Downloads.Impl.isStatusPause(status) || Downloads.Impl.isStatusSuccess(status)) {
            return true;
        }
        return false;
    }

    /**
     * Reserves space for the file and registers it in the cache under the listed size. If either
     * fails, it takes the error path with status 495, which schedules a retry, and returns false.
     * With no model or app info both checks are skipped.
     */
    public boolean validateAndStart(final int status, String filePath) {
        boolean validate = true;
        if (adModel != null) {
            AdAppInfo adAppInfo = adModel.getAppInfo();
            if (adAppInfo != null) {
                long fileSize = adAppInfo.getFileSize();
                validate = DiskCacheManager.getInstance().ensureSpace(SdkManager.getInstance().getContext(), filePath, fileSize);
                validate = validate && DiskCacheManager.getInstance().cacheFile(SdkManager.getInstance().getContext(), packageName, fileSize);
                if(!validate) {
                    startDownloadWithStatus(495);
                    return false;
                }
            }
        }
        this.status = status;
        if (AdPlaybackManager.getInstance().isAutoInstall()) {
            startInstall();
        }
        // Runs even when the installer was just launched, and it resets retryCount as well.
        cancelDownload();
        return true;
    }

    /**
     * Starts a new download on a background thread without looking for an existing one.
     */
    public void retryDownload() {
        ThreadUtil.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                startDownload();
            }
        });
    }

    public boolean isIdle() {
        if (status == 1) {
            return true;
        }
        return false;
    }

    /**
     * Removes the pending 3-second poll and reports wait result 1. The poll tests the same flag,
     * so only one of the two reports goes out per install.
     */
    public void cancelPendingInstall() {
        if (pendingInstall) {
            pendingInstall = false;
            ThreadUtil.removeCallbacks(pollTask);
            AdReportUtils.reportInstallWaitResult(adModel, 1);
        }
    }

    /**
     * Clears the pending flag without reporting. An installed package shows the installed state;
     * otherwise the installer launches only if the file is cached now but fileExists is false,
     * meaning it appeared after construction and no install has run.
     */
    public void checkInstalledState() {
        pendingInstall = false;
        if (AdLaunchUtils.isAppInstalled(SdkManager.getInstance().getContext(), packageName)) {
            showInstalled();
            return;
        }
        if (adModel != null && adModel.getAppInfo() != null) {
            AdAppInfo info = adModel.getAppInfo();
            boolean fileExists = DiskCacheManager.getInstance().isFileCached(SdkManager.getInstance().getContext(), packageName, info.getFileSize());
            if (fileExists && !this.fileExists) {
                startInstall();
            }
        }
    }

    public void removeView(ActionButtonView view) {
        if (view == null) {
            return;
        }
        installViews.remove(view);
    }

    /**
     * Sends the reportCode and reportSubCode stored by the latest handleErrorCode call.
     */
    public void reportStartEvent() {
        if (reportedStart) {
            return;
        }
        reportedStart = true;
        AdReportUtils.reportDownloadStart(adModel, reportCode, reportSubCode, deviceId);
    }

    /**
     * Result 0 carries the given source; reportFinishEvent sends result 1 with source -1.
     */
    public void reportDownloadEvent(int downloadFrom) {
        if (reportedDownload) {
            return;
        }
        reportedDownload = true;
        AdReportUtils.reportDownloadResult(adModel, 0, downloadFrom, deviceId);
    }

    public void reportFinishEvent() {
        if (reportedFinish) {
            return;
        }
        reportedFinish = true;
        AdReportUtils.reportDownloadResult(adModel, 1, -1, deviceId);
    }

    /**
     * Skipped once the file is cached and the status is success. The resume report goes out on the
     * calling thread right away, before the background resume runs.
     */
    public void resumeDownload() {
        if (isInstallSuccessful(status)) {
            return;
        }
        SafeRunnable runnable = new SafeRunnable() {
            @Override
            public void safelyRun() {
                // The id is still 0 when this instance never started a download, so it is found by
                // app id and package.
                if (downloadId <= 1) {
                    downloadId = DownloadUtils.findDownloadId(appId, packageName);
                }
                DownloadManager.getInstance().resume(downloadId);
            }
        };
        ThreadUtil.execute(runnable);
        AdReportUtils.reportDownloadResume(adModel, reportCode, deviceId);
    }

    /**
     * Uses the same id lookup as resumeDownload; the pause report is sent by onDownloadPaused, not
     * here.
     */
    public void pauseDownload() {
        if (isInstallSuccessful(status)) {
            return;
        }
        SafeRunnable runnable = new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (downloadId <= 1) {
                    downloadId = DownloadUtils.findDownloadId(appId, packageName);
                }
                DownloadManager.getInstance().pause(downloadId);
            }
        };
        ThreadUtil.execute(runnable);
    }

    public void onDownloadPaused(int status) {
        // Ignores repeats while the cached status is already paused, so the text and pause report
        // happen once per pause.
        if (Downloads.Impl.isStatusPause(this.status)) {
            return;
        }
        this.status = status;
        ThreadUtil.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (ActionButtonView view : installViews) {
                    view.setInstallText(StringDecryptor.decryptBase64(new byte[]{}, 218));
                }
            }
        });
        AdReportUtils.reportDownloadPause(adModel, deviceId);
    }

    /**
     * An existing download is resumed, and status 192 also clears the request flags. Otherwise
     * installReported is cleared so the next install can report, a new download starts, and a
     * toast names the app.
     */
    public void startDownloadAsync() {
        ThreadUtil.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                downloadId = DownloadUtils.findDownloadId(appId, packageName);
                // -1 means there is no existing download to resume
                if (downloadId != -1) {
                    resumeDownload();
                    setStatusAndRefresh(192);
                } else {
                    installReported = false;
                    startDownload();
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(appName);
                        }
                    });
                }
            }
        });
    }

    /**
     * Nothing shows when the message is empty or the SDK context is null; the message follows a
     * fixed prefix.
     */
    public void showToast(String msg) {
        Context context = SdkManager.getInstance().getContext();
        if (!TextUtils.isEmpty(msg) && context != null) {
            Toast.makeText(context,
                    StringDecryptor.decryptBase64(new byte[]{}, 29) + msg,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same guards as showToast, with the name placed before a fixed suffix.
     */
    public void showToastText(String name) {
        Context context = SdkManager.getInstance().getContext();
        if (!TextUtils.isEmpty(name) && context != null) {
            Toast.makeText(context,
                    name + StringDecoder.decode(new byte[]{}, 87),
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Holds the task weakly so a pending delayed run does not keep a dropped task alive; if it was
     * collected, the run does nothing.
     */
    public static class TimeoutTask extends SafeRunnable {
        private WeakReference<AppDownloadTask> controllerRef;

        public TimeoutTask(AppDownloadTask task) {
            this.controllerRef = new WeakReference<>(task);
        }

        @Override
        public void safelyRun() {
            AppDownloadTask controller = controllerRef.get();
            if (controller != null) {
                controller.dispatchRunnable(this);
            }
        }
    }

    /**
     * Runs 10 minutes after the installer launch and ignores pendingInstall. An installed package
     * sets status 200 and the installed state; otherwise status 1 and resetToIdle, which reports
     * failure. Both paths clear the views and the registry entry.
     */
    private void dispatchRunnable(Runnable runnable) {
        ThreadUtil.removeCallbacks(runnable);
        if (AdLaunchUtils.isAppInstalled(SdkManager.getInstance().getContext(), packageName)) {
            status = 200;
            showInstalled();
        } else {
            status = 1;
            resetToIdle();
        }
    }

    /**
     * Weak reference for the same reason as TimeoutTask.
     */
    public static class PollTask extends SafeRunnable {
        private WeakReference<AppDownloadTask> controllerRef;

        public PollTask(AppDownloadTask task) {
            this.controllerRef = new WeakReference<>(task);
        }

        @Override
        public void safelyRun() {
            AppDownloadTask controller = controllerRef.get();
            if (controller != null) {
                controller.dispatchPollTaskAction( this);
            }
        }
    }

    /**
     * After 3000 ms the poll settles the wait report; after 600000 ms (10 minutes) the slow task
     * decides between installed and reset.
     */
    private void schedulePolling() {
        ThreadUtil.executeDelayed(pollTask, 3000L);
        ThreadUtil.executeDelayed(slowTask, 600000L);
    }

    /**
     * Field initializers run before the constructor body, so both runnables exist before any call
     * can schedule them.
     */
    private final Runnable slowTask = new TimeoutTask(this);

    private final Runnable pollTask = new PollTask(this);

    /**
     * A no-op if checkInstalledState or cancelPendingInstall already cleared the flag; otherwise
     * reports wait result 0.
     */
    private void dispatchPollTaskAction(PollTask traceRunnable) {
        // the install has not been confirmed within the polling delay
        ThreadUtil.removeCallbacks(traceRunnable);
        if (!pendingInstall) {
            return;
        }
        pendingInstall = false;
        AdReportUtils.reportInstallWaitResult(adModel, 0);
    }

    // 安装
    public void startInstall() {
        try {
            // Status, button text, the start report, finishState 1 and pendingInstall are all set
            // before the installer opens; polling and fileExists follow it.
            status = 200;
            String filePath = DownloadUtils.getFilePath(SdkManager.getInstance().getContext(), packageName);
            ThreadUtil.runOnMainThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    for (ActionButtonView view : installViews) {
                        view.setInstallText(StringDecryptor.decryptBase64(new byte[]{}, 133));
                    }
                }
            });
            AdReportUtils.reportInstallStart(adModel);
            finishState = 1;
            pendingInstall = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installApk(SdkManager.getInstance().getContext(), filePath);
            } else {
                openBrowser(SdkManager.getInstance().getContext(), filePath);
            }
            schedulePolling();
            fileExists = true;
        } catch (Exception e) {
        }
    }

    private void openBrowser(Context context, String url) {
        // Builds the data URI by prefixing the raw path with a fixed string; NEW_TASK is required
        // when starting an activity from a non-Activity context.
        Intent intent = new Intent(StringDecryptor.decryptBase64(new byte[]{}, 143));
        intent.setDataAndType(Uri.parse(StringDecryptor.decryptBase64(new byte[]{}, 62) + url), StringDecryptor.decryptBase64(new byte[]{}, 251));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void installApk(Context context, String apkFilePath) {
        // The authority is this app's package name plus a fixed suffix and must match a declared
        // FileProvider, or getUriForFile throws. The read grant lets the receiving activity open
        // the content URI.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, 92), new File(apkFilePath));
        Intent intent = new Intent(StringDecryptor.decryptBase64(new byte[]{}, 124));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, StringDecryptor.decryptBase64(new byte[]{}, 67));
        context.startActivity(intent);
    }

    private void resetToIdle() {
        // finishState 0 makes getDownloadState report 4 again while the file stays cached; install
        // result 0 is reported.
        finishState = 0;
        ThreadUtil.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (ActionButtonView view : installViews) {
                    view.setInstallText(StringDecoder.decode(new byte[]{}, 122));
                }
            }
        });
        AdReportUtils.reportInstallResult(adModel, 0);
        installViews.clear();
        DownloadTaskRegistry.getInstance().removeTask(packageName);
    }

    private void showInstalled() {
        ThreadUtil.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (ActionButtonView view : installViews) {
                    view.setInstallText(StringDecryptor.decryptBase64(new byte[]{}, 89));
                }
            }
        });
        // Reports success once per download, then finishState 2 makes getDownloadState return 7.
        if (!installReported) {
            installReported = true;
            AdReportUtils.reportInstallResult(adModel, 1);
        }
        finishState = 2;
        installViews.clear();
        DownloadTaskRegistry.getInstance().removeTask(packageName);
    }

    public void cancelDownload() {
        // The background cancel reads downloadId when it runs, not when it is queued.
        retryCount.set(0);
        ThreadUtil.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().cancel(downloadId);
            }
        });
        ThreadUtil.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadNotifier.getInstance().cancel();
            }
        });
    }

    /**
     * Button text changes before the total check, so views update even when the total is unknown.
     * Views already showing one fixed text keep it. The percent is progress*100/total truncated,
     * e.g. 512 of 2048 gives 25; a total of 0 or less skips the notification to avoid dividing by
     * zero.
     */
    public void updateProgress(long progress, long total) {
        ThreadUtil.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (ActionButtonView view : installViews) {
                    String text = view.getText().toString();
                    if (!StringDecoder.decode(new byte[]{}, 198).equals(text)) {
                        view.setInstallText(StringDecryptor.decryptBase64(new byte[]{}, 125));
                    }
                }
                if (total <= 0) {
                    return;
                }
                DownloadNotifier.getInstance().showProgress(progress * 100 / total, appTitle, packageName);
            }
        });
    }

    /**
     * Null and duplicate views are ignored, so each button is updated once per change.
     */
    public void addView(ActionButtonView view) {
        if (view == null) {
            return;
        }
        if (installViews.contains(view)) {
            return;
        }
        installViews.add(view);
    }
    /**
     * Accepts only a model with app info; app id and names change but packageName and deviceId
     * stay, so the registry key stays the same.
     */
    public void updateAdModel(AdItem2 adModel) {
        if (adModel != null && adModel.getAppInfo() != null) {
            this.adModel = adModel;
            AdAppInfo appInfo = adModel.getAppInfo();
            this.appId = appInfo.getAppId();
            this.appTitle = appInfo.getAppTitle();
            this.appName = appInfo.getAppName();
        }
    }

    /**
     * The flags are created first so they exist even for a null model. A null model returns early
     * and leaves the ids, names and deviceId null.
     */
    public AppDownloadTask(AdItem2 adModel) {
        resumeRequested = new AtomicBoolean(false);
        pauseRequested = new AtomicBoolean(false);
        startRequested = new AtomicBoolean(false);
        if (adModel == null) {
            return;
        }
        this.adModel = adModel;
        AdAppInfo appInfo = adModel.getAppInfo();
        if (appInfo != null) {
            appId = appInfo.getAppId();
            appTitle = appInfo.getAppTitle();
            appName = appInfo.getAppName();
            packageName = appInfo.getPackageName();
            long fileSize = appInfo.getFileSize();
            // A file cached before construction sets fileExists, so checkInstalledState will not
            // auto-launch an install for it.
            if (DiskCacheManager.getInstance().isFileCached(SdkManager.getInstance().getContext(), packageName, fileSize)) {
                fileExists = true;
            }
        }
        deviceId = AdIdUtil.generateId();
    }

    /**
     * Registers a new download with five values: the app id, a constant, a file name encoded from
     * the package name, the integer 3 and the package name. The returned id replaces downloadId; a
     * throw keeps the old one.
     */
    private void startDownload() {
        try {
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(new byte[]{}, 172),
                    appId);
            values.put(StringDecryptor.decryptBase64(new byte[]{}, 242),
                    StringDecryptor.decryptBase64(new byte[]{}, 59));
            values.put(StringDecryptor.decryptBase64(new byte[]{}, 34),
                    DownloadUtils.encodeFileName(packageName));
            values.put(StringDecoder.decode(new byte[]{}, 146),
                    3);
            values.put(StringDecoder.decode(new byte[]{}, 105), packageName);
            downloadId = DownloadManager.getInstance().start(values);
        } catch (Exception e) {
        }

    }

    /**
     * Clearing all three request flags lets the next handleErrorCode call act again.
     */
    public void setStatusAndRefresh(final int status) {
        startRequested.set(false);
        resumeRequested.set(false);
        pauseRequested.set(false);
        this.status = status;
        ThreadUtil.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // The 192 test uses the captured parameter, but the paused test reads the field,
                // whose value when this runs decides the branch.
                if (status == 192) {
                    for (ActionButtonView view : installViews) {
                        view.setInstallText(StringDecoder.decode(new byte[]{}, 34));
                    }
                } else if (Downloads.Impl.isStatusPause(AppDownloadTask.this.status)) {
                    for (ActionButtonView view : installViews) {
                        view.setInstallText(StringDecoder.decode(new byte[]{}, 200));
                    }
                }
            }
        });
    }


    /**
     * Error path: stores the status (495 from validateAndStart), shows error text, removes the
     * notification, cancels the package's download, then posts retryRunnable after 15 s.
     */
    public void startDownloadWithStatus(int status) {
        this.status = status;
        ThreadUtil.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (ActionButtonView view : installViews) {
                    view.setInstallText(StringDecoder.decode(new byte[]{}, 85));
                }
                DownloadNotifier.getInstance().cancel();
            }
        });
        DownloadUtils.cancelByUrl(packageName);
        ThreadUtil.postDelayed(retryRunnable, 15000L);
    }

    /**
     * Picks by cached status: paused resumes once; downloading ignores code 14 and otherwise
     * pauses once; error only updates text. Any other status, e.g. idle 1, resets to 1 and starts
     * once. Each flag blocks repeats until setStatusAndRefresh clears it.
     */
    public void handleErrorCode(int code, int subCode) {
        if (Downloads.Impl.isStatusPause(status)) {
            if (!resumeRequested.get()) {
                resumeRequested.set(true);
                reportCode = code;
                resumeDownload();
            }
        } else if (Downloads.Impl.isDownloading(status)) {
            if (code == 14) {
                return;
            }
            if (pauseRequested.get()) {
                return;
            }
            pauseRequested.set(true);
            pauseDownload();
        } else if (Downloads.Impl.isStatusError(status)) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    for (ActionButtonView actionButtonView : installViews) {
                        actionButtonView.setInstallText(
                                StringDecryptor.decryptBase64(new byte[]{}, 32));
                    }
                }
            });
        } else {
            if (startRequested.get()) {
                return;
            }
            status = 1;
            startRequested.set(true);
            reportCode = code;
            startDownloadAsync();
            this.reportSubCode = subCode;
        }
    }
}
