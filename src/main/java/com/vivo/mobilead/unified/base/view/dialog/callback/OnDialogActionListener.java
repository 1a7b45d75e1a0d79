package com.vivo.mobilead.unified.base.view.dialog.callback;

import android.view.View;

import com.vivo.mobilead.model.download.AdDownloadConfig;
import com.vivo.mobilead.unified.base.view.dialog.model.ClickPoint;

/** An action taken in a reward dialog (pause, resume, click, close, button). */
public interface OnDialogActionListener {
    void onAction(View view, int action, ClickPoint clickPoint, AdDownloadConfig downloadConfig);
}
