/*
 * A command callback with code 50202 that acts only when executed in the foreground. It reads a
 * request parameter and a return code, logs both, and reports the parsed code to
 * SdkManager.onVibrateStatus. Background execution reports nothing.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.session.SdkManager;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class QueryStatusCallback extends Callback {
    public QueryStatusCallback() {
        super(50202);
    }

    @Override
    public void doExec(Context context, boolean isForeground) {
        // 未能解析出状态码时上报 103，解析出错时上报 104
        int status = 103;
        if (isForeground) {
            try {
                String requestParam = this.getParam(StringDecryptor.decryptBase64(new byte[]{}, 200));
                String retCode = this.getParam(StringDecoder.decode(new byte[]{}, 69));
                String s = StringDecryptor.decryptBase64(new byte[]{}, 243);
                String s1 = StringDecoder.decode(new byte[]{}, 209);
                LOG.d(s, s1 + requestParam + StringDecryptor.decryptBase64(new byte[]{}, 57) + retCode);
                // Integer.valueOf throws NumberFormatException on a null or non-numeric code such
                // as "ok", and the catch below turns that into 104.
                status = Integer.valueOf(retCode);
            } catch (Exception e) {
                status = 104;
                LOG.e(StringDecryptor.decryptBase64(new byte[]{}, 31), StringDecryptor.decryptBase64(new byte[]{}, 12) + e);
            } finally {
                // Because this is in finally, a status is reported on both paths: the parsed code,
                // or 104 after an exception.
                SdkManager.getInstance().onVibrateStatus(status);
            }
        }
    }
}
