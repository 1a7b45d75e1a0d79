/*
 * Non-cancelable dialog built the same way as PrivacyDialog, with its own decoded style and layout
 * names; the theme and content are set in the constructor.
 */
package com.galdavik.views;

import android.app.Dialog;
import android.content.Context;

import com.galdavik.utils.ResourceIdUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class TipDialog extends Dialog {


    public TipDialog(Context context) {
        super(context);
        int styleId = ResourceIdUtils.getStyleId(getContext(), StringDecryptor.decryptBase64(new byte[]{




        }, 44));
        getContext().setTheme(styleId);
        setContentView(ResourceIdUtils.getLayoutId(getContext(), StringDecoder.decode(new byte[]{

        }, 73)));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
