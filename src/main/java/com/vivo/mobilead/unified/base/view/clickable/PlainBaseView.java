/*
 * Root view that only passes its Context to AdRootView and declares S2View. It overrides nothing,
 * so all layout, touch and click behaviour comes from the superclass; it adds only three string
 * fields.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;

import com.vivo.mobilead.config.AdRootView;
import com.vivo.mobilead.nnative.viewcallback.S2View;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class PlainBaseView extends AdRootView implements S2View {
    public PlainBaseView(Context context) {
        super(context);
    }

    private String lookupKeyE = StringDecryptor.decryptBase64(new byte[]{},87);

    private String lookupKeyD = StringDecoder.decode(new byte[]{-80},132);

    private String lookupKeyA = StringDecryptor.decryptBase64(new byte[]{},214);

}
