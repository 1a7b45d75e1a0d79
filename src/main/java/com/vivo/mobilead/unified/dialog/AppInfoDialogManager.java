/*
 * One shared instance builds a plain AlertDialog titled with the app's title and having a single
 * OK button. OK calls onSuccess, and cancelling the dialog calls onClose. iconUrl and type are not
 * used by the dialog.
 */
package com.vivo.mobilead.unified.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Shows the advertised app's info (title; its icon at the URL) and asks to go on to it. */
public class AppInfoDialogManager {
    private static final AppInfoDialogManager instance = new AppInfoDialogManager();

    public interface Callback {
        void onSuccess();

        void onClose();
    }

    public static AppInfoDialogManager getInstance() {
        return instance;
    }

    public void show(Context context, String iconUrl, String title, int type, final Callback callback) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A button press dismisses the dialog without cancelling it, so onClose is
                        // not also called.
                        callback.onSuccess();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onClose();
                    }
                })
                .show();
    }
}
