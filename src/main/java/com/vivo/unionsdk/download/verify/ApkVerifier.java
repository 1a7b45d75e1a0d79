/*
 * Downloads a module archive, saves it under the app's files directory, and checks it before
 * handing it to PluginLoader for installation. downloadPackage starts the load; its callback
 * copies the stream to disk, calls checkApk, and reports the result through StabilityReporter2.
 * checkApk reads a priority value from the archive's manifest meta-data, then compares a digest of
 * the file with the task's checksum before installing. Each failure gets its own integer code,
 * which is passed on as the reported install result.
 */
package com.vivo.unionsdk.download.verify;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter2;
import com.vivo.unionsdk.plugin.load.PluginLoader;
import com.vivo.unionsdk.module.update.ModuleInfo;
import com.vivo.unionsdk.module.update.installer.download.DownloadTask;
import com.vivo.unionsdk.request.DataLoadCallback;
import com.vivo.unionsdk.request.DataLoader;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.InputStream;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ApkVerifier {

    /**
     * Returns exactly what checkApkInternal returns: -1, 2, 3, 4, 5, or 0 for success.
     */
    public static int checkApk(Context context, String apkPath, DownloadTask downloadTask) {
        return checkApkInternal(context, apkPath, downloadTask);
    }

    // Checks the archive's meta-data and digest, then installs it; returns 0 on success, otherwise an error code.
    private static int checkApkInternal(Context context, String apkFilePath, DownloadTask downloadTask) {
        // A null context or task skips every check and falls through to the -1 return at the end.
        if (context != null && null != downloadTask) {
            int priotity = 0;
            try {
                // The flag 128 is PackageManager.GET_META_DATA, so applicationInfo.metaData is
                // filled in and can be read below.
                PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkFilePath, 128);
                if (packageInfo == null) {
                    LOG.d(StringDecoder.decodeString(new byte[]{}, 88), StringDecoder.decodeString(new byte[]{}, 94));
                    return 3;
                }
                Object value3 = packageInfo.applicationInfo.metaData.get(StringDecoder.decodeString(new byte[]{}, 213));
                if (value3 != null) {
                    // A value that cannot be parsed becomes 0, which Helpers.stringToInt gets as
                    // its fallback and which the check below rejects.
                    priotity = Helpers.stringToInt(value3.toString(), 0);
                }
            } catch (Exception e) {
                // Any exception here, such as a missing metaData bundle, leaves the priority at 0,
                // so the method returns 2 rather than failing.
                LOG.e(StringDecryptor.decryptBase64(new byte[]{}, 207), StringDecoder.decodeString(new byte[]{}, 106), e);
            }
            // A priority of 0 means it is missing, unparsable or zero, and all three end with code
            // 2.
            if (priotity == 0) {
                LOG.e(StringDecryptor.decryptBase64(new byte[]{}, 114), StringDecryptor.decryptBase64(new byte[]{}, 205));
                return 2;
            }
            File file = new File(apkFilePath);
            String value = FileUtils.digest(file, StringDecryptor.decryptBase64(new byte[]{}, 100));
            // The match ignores case, so "AB12" equals "ab12". An empty checksum or an empty
            // digest gives code 4.
            if (!TextUtils.isEmpty(downloadTask.checksum) && !TextUtils.isEmpty(value) && downloadTask.checksum.equalsIgnoreCase(value)) {
                ModuleInfo value2 = new ModuleInfo();
                // Setting retryCount to -1 is also done in downloadPackage's callback.
                value2.retryCount = -1;
                // filePath comes from a second digest of the same file, and downloadUrl below is
                // set to the local path.
                value2.filePath = FileUtils.digest(file, StringDecryptor.decryptBase64(new byte[]{}, 87));
                value2.name = downloadTask.name;
                value2.versionCode = downloadTask.versionCode;
                value2.priority = priotity;
                value2.downloadUrl = apkFilePath;
                boolean bvalue = PluginLoader.install(context, value2);
                String sb = StringDecoder.decodeString(new byte[]{}, 78) + bvalue;
                LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 68), sb);
                if (!bvalue) {
                    return 5;
                }
                return 0;
            }
            LOG.e(StringDecoder.decodeString(new byte[]{}, 144), StringDecryptor.decryptBase64(new byte[]{}, 50));
            return 4;
        }
        // Code -1 marks a null context or null download task.
        LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 226), StringDecryptor.decryptBase64(new byte[]{}, 169));
        return -1;
    }

    /**
     * Returns at once for a null task. Otherwise the work continues on DataLoader's callback, and
     * this method returns nothing about the outcome.
     */
    public static void downloadPackage(final Context context, final DownloadTask downloadTask) {
        if (downloadTask == null) {
            LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 230), StringDecoder.decodeString(new byte[]{}, 247));
            return;
        }
        String sb;
        sb = StringDecoder.decodeString(new byte[]{}, 59) + downloadTask.name;
        LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 132), sb);

        DataLoader.load(downloadTask.downloadUrl, 1, null, new DataLoadCallback() {
            @Override
            public void onDataLoaded(InputStream inputStream) {
                ModuleInfo value = new ModuleInfo();
                value.versionCode = downloadTask.versionCode;
                value.name = downloadTask.name;
                value.retryCount = -1;
                String targetVersion = String.valueOf(value.versionCode);
                StabilityReporter2.reportInstallStart(context, String.valueOf(value.versionCode));
                // The saved file's path is the files-directory path, then a decoded segment, then
                // the task name, so tasks that share a name write to the same file.
                String sb = context.getFilesDir().getAbsolutePath() +
                        StringDecryptor.decryptBase64(new byte[]{}, 230) + downloadTask.name;
                // The final false argument goes to FileUtils.copyToFile. Only a successful copy
                // moves on to verification.
                boolean value2 = FileUtils.copyToFile(inputStream, new File(sb), false);
                if (value2) {
                    int vadation = ApkVerifier.checkApk(context, sb, downloadTask);
                    if (vadation != 0) {
                        LOG.e(StringDecryptor.decryptBase64(new byte[]{}, 3), StringDecoder.decodeString(new byte[]{}, 200));
                        // After a failed check the plugin cache for this name and version is
                        // removed. Any error from that is logged, so the result is still reported.
                        try {
                            PluginLoader.deleteCache(context, value);
                        } catch (Exception e) {
                            LOG.e(StringDecryptor.decryptBase64(new byte[]{}, 11), StringDecryptor.decryptBase64(new byte[]{}, 247));
                        }

                        // The status 1 is reported together with checkApk's own code, for example
                        // 4 for a checksum mismatch.
                        StabilityReporter2.reportInstallResult(context, 1, vadation, targetVersion);
                    } else {
                        LOG.d(StringDecoder.decodeString(new byte[]{}, 32), StringDecryptor.decryptBase64(new byte[]{}, 227));
                        StabilityReporter2.reportInstallResult(context, 0, vadation, targetVersion);
                    }
                } else {
                    // A failed copy is reported as status 1 with code 1. That code is never
                    // returned by checkApk, so the two kinds of failure stay distinct.
                    StabilityReporter2.reportInstallResult(context, 1, 1, targetVersion);
                    LOG.e(StringDecryptor.decryptBase64(new byte[]{}, 15), StringDecoder.decodeString(new byte[]{}, 146));
                }
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                // A failed download is only logged. No install result is reported, even though
                // reportInstallStart was not called for it either.
                LOG.e(StringDecoder.decodeString(new byte[]{}, 209), StringDecryptor.decryptBase64(new byte[]{}, 42));
            }
        }, null);
    }
}
