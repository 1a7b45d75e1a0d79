/*
 * Ad view that extends BaseAdView and implements S9View. Its constructor only passes the context
 * to the superclass and creates a TouchInfo it does not keep, while three text fields are filled
 * from StringDecryptor calls at construction.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;

import com.vivo.mobilead.config.BaseAdView;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.NonNull;

import app.crypto.StringDecryptor;

public class OverlayView extends BaseAdView implements S9View {
    private String actionText = StringDecryptor.decryptBase64(new byte[0], 70);
    private String descriptionText = StringDecryptor.decryptBase64(new byte[0], 98);
    private String labelText = StringDecryptor.decryptBase64(new byte[0], 15);

    public OverlayView(@NonNull Context context) {
        super(context);
        new TouchInfo();
    }
}
