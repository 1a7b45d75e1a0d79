/*
 * Asks a server whether a newer module package is available and hands a qualifying result to the
 * caller. requestUpdate gathers device, network and installed-module data into a request map, then
 * passes it with a parser and a listener to DataLoader.load. The parser turns the JSON reply into
 * a DownloadTask, and the listener filters that task before anything reaches Callback2. The
 * callback fires only for a task that is newer than the installed module, not already in the store
 * by name, and marked as a forced update. Every other outcome, including a load failure, only
 * writes a log line.
 */
package com.vivo.unionsdk.download.verify;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.module.update.ModuleInfo;
import com.vivo.unionsdk.module.update.ModuleInfoStore;
import com.vivo.unionsdk.module.update.installer.download.DownloadTask;
import com.vivo.unionsdk.report.ReportParamsBuilder;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataLoader;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.request.ParsedData;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONObject;

/**
 * 模块更新请求
 */
public class ModuleRequest {

    /**
     * 请求是否有模块更新（异步，结果通过回调返回）
     */
    public static void requestUpdate(final Context context, final Callback2 callback) {
        HashMap<String, String> params = new HashMap<>();
        String uuid = ReportParamsBuilder.getInstance(context).getUuid();
        params.put(StringDecoder.decode(new byte[]{}, 100), uuid);
        String os = Device.getProductName();
        params.put(StringDecoder.decode(new byte[]{}, 133), os);
        params.put(StringDecoder.decode(new byte[]{}, 147), StringDecryptor.decryptBase64(new byte[]{}, 220));
        String osv = Build.VERSION.RELEASE;
        params.put(StringDecryptor.decryptBase64(new byte[]{}, 220), osv);
        String main = String.valueOf(Build.VERSION.SDK_INT);
        params.put(StringDecoder.decode(new byte[]{}, 156), main);
        String net = NetworkUnit.getConnectionType(context);
        params.put(StringDecoder.decode(new byte[]{}, 83), net);
        String sv = String.valueOf(4771);
        params.put(StringDecoder.decode(new byte[]{}, 244), sv);
        final ModuleInfo installedInfo = ModuleInfoStore.getInstance(context).getModuleInfo();
        // With no stored module the version sent is 0, so the server sees the device as having
        // nothing installed.
        long installedVersion = installedInfo != null ? installedInfo.versionCode : 0;
        String moduleVersion = String.valueOf(installedVersion);
        params.put(StringDecoder.decode(new byte[]{}, 53), moduleVersion);


        // Runs after DataLoader has loaded and parsed the reply; the parsed object is the
        // DownloadTask built by the parser below, which is why the cast is expected to hold.
        DataLoadListener listener = new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                LOG.e(StringDecryptor.decryptBase64(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 253));
            }

            @Override
            public void onDataLoadSucceeded(ParsedData data) {
                DownloadTask task = (DownloadTask) data;
                // Drops tasks that are not strictly newer: installed 5 against offered 5 stops
                // here, while offered 6 goes on.
                if (installedInfo != null && installedInfo.versionCode >= task.versionCode) {
                    LOG.d(StringDecoder.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 31));
                    return;
                }
                // A module the store already holds under the same name is not offered again,
                // whatever its version.
                if (ModuleInfoStore.getInstance(context).contains(task.name)) {
                    LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 146), StringDecryptor.decryptBase64(new byte[]{}, 196) + task.name);
                    return;
                }
                // Only forced updates reach the callback; optional ones are logged and dropped, so
                // callers never see them.
                if (task.forceUpdate) {
                    callback.onResult(task);
                } else {
                    LOG.d(StringDecoder.decode(new byte[]{}, 103), StringDecryptor.decryptBase64(new byte[]{}, 155));
                }
            }
        };

        DataParser parser = new DataParser() {
            @Override
            public ParsedData parseData(JSONObject json) {
                DownloadTask task = new DownloadTask();
                // A null reply still yields a task, with forceUpdate false, so the listener can
                // never pass it to the callback.
                if (json == null) {
                    task.forceUpdate = false;
                    return task;
                }
                task.forceUpdate = JsonParser.getBoolean(json, StringDecryptor.decryptBase64(new byte[]{}, 136));
                task.name = JsonParser.getString(json, StringDecoder.decode(new byte[]{}, 128));
                task.versionCode = JsonParser.getInt(json, StringDecoder.decode(new byte[]{}, 223));
                task.downloadUrl = JsonParser.getString(json, StringDecryptor.decryptBase64(new byte[]{}, 64));
                JsonParser.getLong(json, StringDecoder.decode(new byte[]{}, 162));
                task.checksum = JsonParser.getString(json, StringDecoder.decode(new byte[]{}, 195));
                return task;
            }
        };

        DataLoader.load(StringDecoder.decode(new byte[]{}, 102), params, listener, parser);
    }

    /**
     * 回调接口
     */
    public interface Callback2 {
        void onResult(DownloadTask task);
    }
}
