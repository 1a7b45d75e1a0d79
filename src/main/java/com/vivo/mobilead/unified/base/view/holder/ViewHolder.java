package com.vivo.mobilead.unified.base.view.holder;

import android.content.DialogInterface;

import com.vivo.mobilead.unified.base.view.dialog.callback.OnDialogActionListener;

/** A dialog that shows something about an ad of type T. */
public interface ViewHolder<T> {
    void setTitle(String title);

    void markRewarded();

    void show();

    void addShowListener(DialogInterface.OnShowListener listener);

    void addDismissListener(DialogInterface.OnDismissListener listener);

    void setOnActionListener(OnDialogActionListener listener);
}
