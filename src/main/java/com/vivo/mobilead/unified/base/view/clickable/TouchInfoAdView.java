/*
 * Declares a BaseAdView subtype, typed as an S8View, with three private string fields. Its
 * constructors chain from one to three arguments, with null attrs and defStyleAttr 0 as defaults,
 * and the three-argument form also constructs a TouchInfo after the superclass is built.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.config.BaseAdView;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.crypto.StringDecryptor;

public class TouchInfoAdView extends BaseAdView implements S8View {

    private String labelText = StringDecryptor.decryptBase64(new byte[]{}, 88);
    private String tagText = StringDecryptor.decryptBase64(new byte[]{}, 54);
    private String codeText = StringDecryptor.decryptBase64(new byte[]{}, 48);

    /**
     * Passes null attrs, which the next constructor forwards together with defStyleAttr 0.
     */
    public TouchInfoAdView(@NonNull Context context) {
        this(context, null);
    }

    public TouchInfoAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchInfoAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The string fields receive their values after this call returns and before the next
        // statement runs.
        super(context, attrs, defStyleAttr);
        new TouchInfo();
    }

}
