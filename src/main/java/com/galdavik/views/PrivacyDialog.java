/*
 * Non-cancelable dialog whose theme and content layout are looked up by decoded resource names
 * through ResourceIdUtils; back and outside taps do not close it, so only code such as
 * PrivicyHelper's OK handler dismisses it.
 */
package com.galdavik.views;

import android.app.Dialog;
import android.content.Context;

import com.galdavik.utils.ResourceIdUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        int styleId = ResourceIdUtils.getStyleId(getContext(), StringDecryptor.decryptBase64(new byte[]{

        }, 65));
        getContext().setTheme(styleId);
        setContentView(ResourceIdUtils.getLayoutId(getContext(), StringDecoder.decode(new byte[]{

        }, 37)));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

}
