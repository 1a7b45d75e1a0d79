/*
 * Declares an AdSimpleView subtype, typed as an S3View, that holds three private string fields and
 * passes its one constructor straight to the superclass.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;

import com.vivo.mobilead.config.AdSimpleView;
import com.vivo.mobilead.nnative.viewcallback.S3View;

import app.crypto.StringDecoder;

public class ConfigAdView extends AdSimpleView implements S3View {
    /**
     * These initialisers run after super(context) returns.
     */
    private String tagText = StringDecoder.decode(new byte[]{0X78}, 75);
    private String urlText = StringDecoder.decode(new byte[]{0X08}, 60);
    private String codeText = StringDecoder.decode(new byte[]{0X04}, 49);

    public ConfigAdView(Context context) {
        super(context);
    }
}
