/*
 * Title view with no behaviour of its own. It forwards the Context to AdTitleView, declares S1View
 * and adds only three string fields, which are initialised when an instance is created.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;

import com.vivo.ad.view.AdTitleView;
import com.vivo.mobilead.nnative.viewcallback.S1View;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class PlainContextView extends AdTitleView implements S1View {
    public PlainContextView(Context context) {
        super(context);
    }

    private String lookupKeyD = StringDecryptor.decryptBase64(new byte[]{},201);

    private String lookupKeyB = StringDecryptor.decryptBase64(new byte[]{},145);

    private String lookupKeyA = StringDecoder.decode(new byte[]{-59},244);

}
