/*
 * Static helpers around the download manager library. They set it up, find and cancel tasks by
 * URL, prune expired or stray files in the download cache directory, map library status codes to
 * the SDK's own codes, and build and check local paths whose file names are Base64-encoded URLs.
 * initDownloader must run first, because the other queries go through the DownloadManager
 * singleton it configures. It also pauses all tasks and runs cleanup. Most methods swallow
 * exceptions and fall back to a default such as -1, 1, false or the encoded-name default.
 */
package com.vivo.mobilead.download;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache2.DiskCacheManager;
import com.vivo.mobilead.manager.SdkManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class DownloadUtils {

    /**
     * 初始化下载相关库和配置
     *
     * @param context
     */
    public static void initDownloader(Context context) {
        // The steps run in order inside one try. If one fails, such as the manager init, the later
        // steps (pausing, cleanup, disk cache init) are silently skipped.
        try {
            BaseLib.init(context, StringDecryptor.decrypt(new byte[]{}, 172));
            DownloadNotifier.getInstance().init(context);
            //获取cacheDir作为下载目录
            String path = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 21);
            // One download at a time, no automatic start, downloads allowed on mobile data, and
            // progress reported at a 500 ms gap.
            DownloadConfig config = new DownloadConfig.Builder(path)
                    .setAllowDownloadInMobile(true)
                    .setAutoStartDownload(false)
                    .setConcurrentNum(1)
                    .setDetect(true)
                    .setDownloadProgressGapMs(500)
                    .setCoreSize(3)
                    .setDataReportListener(DataReportHelper.listener)
                    .build();
            DownloadManager.getInstance().init(config);
            // Pauses every known task right after init, so none proceeds until explicitly started.
            DownloadUtils.pauseAll();
            //清除过期的文件，2天过期
            cleanExpiredFiles(SdkManager.getInstance().getContext());
            DiskCacheManager.getInstance().init(context);
        } catch (Exception e) {
            //no handle
        }
    }

    /**
     * 根据url查找downloadid，有则返回，无则返回-1
     *
     * @param url
     * @return
     */
    public static long findDownloadId(String url, String targetFileName) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        try {
            // Matches tasks for this URL whose hint equals the encoded target name, or that name
            // with a suffix appended. The first match in list order wins.
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(null, new String[]{url}, null);
            if (list != null && list.size() > 0) {
                for (DownloadInfo info : list) {
                    if (encodeFileName(targetFileName).equals(info.getHint())) {
                        return info.getId();
                    } else if ((encodeFileName(targetFileName) + StringDecryptor.decrypt(new byte[]{}, 187)).equals(info.getHint())) {
                        return info.getId();
                    }
                }
            }
        } catch (Exception e) {
            //no handle
        }
        // -1 covers an empty url, no matching hint, and any exception.
        return -1;
    }


    /**
     * 清除过期的文件
     */
    public static void cleanExpiredFiles(Context context) {
        try {
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (list != null && list.size() > 0) {
                List<String> unDeleteFiles = new ArrayList<>();
                for (DownloadInfo info : list) {
                    // Two days is 172,800,000 ms, which fits in int arithmetic. A task last
                    // modified three days ago is cancelled and its files are deleted. Newer tasks
                    // keep their file names.
                    if (System.currentTimeMillis() - info.getLastMod() > 1000 * 60 * 60 * 24 * 2) {
                        //下载时间或者更新时间已经过期,操作摧毁过期的任务和删除过期的文件
                        DownloadManager.getInstance().cancel(info.getId());
                        // Deletes the file name with a suffix appended, then the bare name, so
                        // both variants of the task's file go.
                        deleteFile(info.getFileName() + StringDecryptor.decrypt(new byte[]{}, 4));
                        deleteFile(info.getFileName());//删除下载完成文件
                    } else {
                        unDeleteFiles.add(info.getFileName());
                    }
                }
                // 删除文件夹下不属于未过期下载任务的文件
                if (null != context) {
                    // Sweeps the cache subdirectory and deletes each file whose absolute path
                    // matches neither a kept task's file name nor that name plus a suffix. The
                    // sweep runs only when at least one task exists.
                    File pFile = new File(context.getCacheDir() + StringDecryptor.decrypt(new byte[]{}, 33));
                    File[] files = pFile.listFiles();
                    if (null != files) {
                        for (File f : files) {
                            // 判断文件在数据库中没有，即不是未过期下载文件，则删除
                            boolean notInDb = true;
                            String fileName = f.getAbsolutePath();
                            for (String fName : unDeleteFiles) {
                                if (!TextUtils.isEmpty(fName)) {
                                    if(fName.equals(fileName) || (fName + StringDecoder.decode(new byte[]{}, 90)).equals(fileName)) {
                                        notInDb = false;
                                        break;
                                    }
                                }
                            }
                            if (notInDb) {
                                f.delete();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            //no handle
        }
    }

    /**
     * A failure partway through stops the loop, leaving later tasks unpaused.
     */
    public static void pauseAll() {
        try {
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (list != null && list.size() > 0) {
                for (DownloadInfo info : list) {
                    DownloadManager.getInstance().pause(info.getId());
                }
            }
        } catch (Exception e) {
            //no handle
        }
    }

    /**
     * 取消该url的所有下载任务，并删除对应的本地文件
     *
     * @param url
     */
    public static void cancelByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Cancels every task that the selection matches with the URL as its argument, and
            // deletes both file variants for each one.
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(StringDecoder.decode(new byte[]{}, 69), new String[]{url}, null);
            if (list != null && list.size() > 0) {
                for (DownloadInfo info : list) {
                    DownloadManager.getInstance().cancel(info.getId());
                    deleteFile(info.getFileName() + StringDecoder.decode(new byte[]{}, 183));
                    deleteFile(info.getFileName());//删除下载完成文件
                }
            }
        } catch (Exception e) {
            //no handle
        }
    }

    /**
     * 删除文件
     *
     * @param filePath
     */
    public static void deleteFile(String filePath) {
        // The result of delete is ignored, so a missing file is not an error.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            File file = new File(filePath);
            file.delete();
        } catch (Exception e) {
            //no handle
        }
    }

    /**
     * Reads the first column of the first row the download provider returns for this URL. The
     * finally block closes the cursor on every path.
     */
    public static int queryStatus(String url) {
        Cursor cursor = null;
        String[] downloadColumns = {};
        try {
            ContentResolver contentResolver = SdkManager.getInstance().getContext().getContentResolver();
            cursor = contentResolver.query(Downloads.Impl.CONTENT_URI, downloadColumns, StringDecryptor.decrypt(new byte[]{}, 213), new String[]{url}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(0);
                return status;
            } else {
                return 1;
            }
        } catch (Exception e) {
            //no handle
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only after an exception, giving the same default 1 as the no-row case.
        return 1;
    }

    /**
     * 将整型status转为目标状态
     *
     * @param status
     * @return
     */
    public static int toStatusCode(int status) {
        // The checks run top to bottom, so a status accepted by several tests maps to the first.
        // Status 190 is tested before isDownloading, so it yields 8 even if isDownloading would
        // accept it.
        if (Downloads.Impl.isStatusSuccess(status)) {
            return 4;//完成
        } else if (Downloads.Impl.isStatusError(status)) {
            return 5;//出错
        } else if (Downloads.Impl.isStatusPause(status)) {
            return 2;//暂停
        } else if (status == 190) {
            return 8;
        } else if (Downloads.Impl.isDownloading(status)) {
            return 3;//下载中
        } else {
            // Any status no test accepts maps to 1, which is also queryStatus's default.
            return 1;
        }
    }

    /**
     * 获取一个确定的path，文件名为编码后的url
     *
     * @param context
     * @param url
     * @return
     */
    public static String getFilePath(Context context, String url) {
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The default path is the app cache dir plus a subpath plus the encoded URL. Below API 24
        // it is replaced by a path under external storage. If that lookup throws, the cache path
        // is kept.
        String returnFile = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 150) + encodeFileName(url);
        if (Build.VERSION.SDK_INT < 24) {
            try {
                String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
                returnFile = externalStoragePath + StringDecoder.decode(new byte[]{}, 228) + StringDecoder.decode(new byte[]{}, 158) + encodeFileName(url);
            } catch (Exception e) {
                //filePath isNull
            }
        }
        return returnFile;
    }

    /**
     * 获取以未编码的url为文件名的路径
     *
     * @param context
     * @return
     */
    public static String getRawFilePath(Context context, String url) {

        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Same layout as getFilePath, but the raw URL is used as the file name instead of its
        // encoding.
        String returnFile = context.getCacheDir() + StringDecryptor.decrypt(new byte[]{}, 129) + url;
        if (Build.VERSION.SDK_INT < 24) {
            try {
                String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
                returnFile = externalStoragePath + StringDecryptor.decrypt(new byte[]{}, 80) + StringDecryptor.decrypt(new byte[]{}, 223) + url;
            } catch (Exception e) {
                //filePath isNull
            }
        }
        return returnFile;
    }

    /**
     * The url argument is used directly as a file path, and size is in KB. Both bounds are strict,
     * so for size 500 only lengths of 491 to 509 KB (after integer division) match.
     */
    public static boolean isFileSizeMatch(Context context, String url, long size) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        File outFile = new File(url);
        if (outFile.exists()) {
            long curSize = outFile.length() / 1024;
            if (curSize > size - 10 && curSize < size + 10) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFileComplete(Context context, String url, long size) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = getFilePath(context, url);
        File file = new File(path);
        // A missing file has length 0, so the exists check is what rejects a small expected size.
        // For example, size 5 gives bounds -5 and 15, which 0 would pass on its own.
        long curSize = file.length() / 1024;

        if (file.exists() && curSize > size - 10 && curSize < size + 10) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Base64-encodes the URL bytes without line breaks, converts them to a string with a named
     * charset, and appends a suffix. If url is null or the charset lookup throws, the initial
     * default is returned unchanged.
     */
    public static String encodeFileName(String url) {
        String returnUrl = StringDecoder.decode(new byte[]{}, 63);
        try {
            returnUrl = new String(Base64.encode(url.getBytes(), Base64.NO_WRAP), StringDecryptor.decrypt(new byte[]{}, 133));
            returnUrl += StringDecryptor.decrypt(new byte[]{}, 225);
        } catch (Exception e) {
            //no handle
        }
        return returnUrl;
    }

}
