/*
 * A command callback created with code 50203 that builds a VivoPayInfo from its named string
 * parameters and hands it to SdkManager.onPayInfo. One parameter acts as a gate: unless it equals
 * an expected value, nothing is built and null is passed on. Otherwise each field is read by key.
 * One fixed extension pair and one whose value comes from the parameters are appended, and the
 * built object is passed on.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.session.SdkManager;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class PayInfoCallback2 extends Callback {
    public PayInfoCallback2() {
        super(50203);
    }

    /**
     * Returns null when the gate parameter does not match the expected value; otherwise returns a
     * fully populated builder result.
     */
    private VivoPayInfo buildPayInfo() {
        String param = getParam(StringDecoder.decode(new byte[]{}, 18));
        String s = StringDecoder.decode(new byte[]{}, 159) + param;
        LOG.d(StringDecoder.decode(new byte[]{}, 205), s);
        if (!TextUtils.equals(param, StringDecoder.decode(new byte[]{}, 76))) {
            return null;
        } else {
            VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
            builder.setAppId(getParam(StringDecoder.decode(new byte[]{}, 162)));
            builder.setCpOrderNo(getParam(StringDecoder.decode(new byte[]{}, 51)));
            builder.setProductName(getParam(StringDecoder.decode(new byte[]{}, 125)));
            builder.setProductDesc(getParam(StringDecryptor.decryptBase64(new byte[]{}, 187)));
            builder.setOrderAmount(getParam(StringDecryptor.decryptBase64(new byte[]{}, 77)));
            builder.setVivoSignature(getParam(StringDecoder.decode(new byte[]{}, 102)));
            builder.setExtUid(getParam(StringDecoder.decode(new byte[]{}, 105)));
            builder.setNotifyUrl(getParam(StringDecryptor.decryptBase64(new byte[]{}, 164)));
            builder.setExpireTime(getParam(StringDecryptor.decryptBase64(new byte[]{}, 131)));
            // This extension pair uses a constant value, while the next pair takes its value from
            // the incoming parameters.
            builder.appendExtParams(StringDecoder.decode(new byte[]{}, 227), StringDecoder.decode(new byte[]{}, 69));
            String param1 = getParam(StringDecryptor.decryptBase64(new byte[]{}, 97));
            builder.appendExtParams(StringDecoder.decode(new byte[]{}, 221), param1);
            builder.setExtInfo(getParam(StringDecryptor.decryptBase64(new byte[]{}, 49)));
            return builder.build();
        }
    }

    @Override
    public void doExec(Context context, boolean isForeground) {
        VivoPayInfo pi = this.buildPayInfo();
        // onPayInfo is called even when buildPayInfo returned null, so it receives the outcome of
        // both the mismatch and the success case.
        SdkManager.getInstance().onPayInfo(pi);
    }
}
