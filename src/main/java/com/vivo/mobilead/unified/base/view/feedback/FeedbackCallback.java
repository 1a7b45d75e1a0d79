package com.vivo.mobilead.unified.base.view.feedback;

import android.view.View;

/** The buttons of the feedback card. */
public interface FeedbackCallback {
    void onClickPrimary(View v);

    void onClickSecondary(View v);

    void onCancel();
}
