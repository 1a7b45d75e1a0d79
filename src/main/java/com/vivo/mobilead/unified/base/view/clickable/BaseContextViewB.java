/*
 * Frame view that adds no behaviour of its own to AdFrameView beyond declaring S1View. It only
 * forwards its Context to the superclass and holds three string fields set when an instance is
 * constructed.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;

import com.vivo.mobilead.config.AdFrameView;
import com.vivo.mobilead.nnative.viewcallback.S1View;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class BaseContextViewB extends AdFrameView implements S1View {
    public BaseContextViewB(Context context) {
        super(context);
    }

    private String lookupKeyD = StringDecoder.decode(new byte[]{-103},173);

    private String lookupKeyB = StringDecryptor.decryptBase64(new byte[]{},52);

    private String lookupKeyA = StringDecryptor.decryptBase64(new byte[]{},47);

}
