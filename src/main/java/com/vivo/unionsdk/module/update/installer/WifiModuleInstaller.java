/*
 * Checks for a module update and, only when the device is on Wi-Fi, hands the offered task to
 * ApkVerifier to download. checkAndInstall goes through ModuleRequest, whose callback delivers
 * only forced updates, while install and installLocal just pass the task on.
 */
package com.vivo.unionsdk.module.update.installer;

import android.content.Context;

import com.vivo.unionsdk.module.update.installer.download.DownloadTask;
import com.vivo.unionsdk.download.verify.ApkVerifier;
import com.vivo.unionsdk.download.verify.ModuleRequest;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * WiFi 模块安装器
 * WiFi 环境下检查并下载模块更新
 */
public class WifiModuleInstaller {

    /**
     * 安装模块
     */
    public static void install(Context context, DownloadTask task) {
        // Skips the Wi-Fi check, so callers of install download on any network.
        installLocal(context, task);
    }

    /**
     * 检查并安装模块更新
     */
    public static void checkAndInstall(final Context context) {
        ModuleRequest.requestUpdate(context, new ModuleRequest.Callback2() {
            @Override
            public void onResult(DownloadTask task) {
                // A null task is only logged and ends the check.
                if (task == null) {
                    LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 81));
                    return;
                }
                LOG.d(StringDecoder.decode(new byte[]{}, 34), StringDecryptor.decryptBase64(new byte[]{}, 58) + task.name);
                // Off Wi-Fi the task is dropped with no retry here; a later checkAndInstall call
                // must request it again.
                if (NetworkUnit.isWifiConnected(context)) {
                    LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 131), StringDecoder.decode(new byte[]{}, 74));
                    WifiModuleInstaller.install(context, task);
                }
            }
        });
    }

    /**
     * 交由 ApkVerifier 处理模块包
     */
    private static void installLocal(Context context, DownloadTask task) {
        ApkVerifier.downloadPackage(context, task);
    }
}
