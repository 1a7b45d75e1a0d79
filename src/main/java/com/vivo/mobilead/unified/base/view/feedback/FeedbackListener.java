package com.vivo.mobilead.unified.base.view.feedback;

import android.view.View;

/** Told when an interactive component is held (show), let go (hide) and taken off (detach). */
public interface FeedbackListener {
    void onShow(View view);

    void onHide(View view);

    void onDetach();
}
