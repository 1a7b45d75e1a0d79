package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.Toast;

/** Tells the user what the reward view has to say: a message or tip as a toast. */
public class AdViewHelper {
    private final Context context;
    private Toast toast;

    public AdViewHelper(Context context) {
        this.context = context;
    }

    public void onMessage(String message) {
        showTip(message);
    }

    public void showTip(String tip) {
        onClose();
        toast = Toast.makeText(context, tip, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void onClose() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
