package com.vivo.mobilead.unified.base.view.feedback;

import android.view.View;

/**
 * Told when an interactive component is held (show), let go (hide) and taken off (detach), and,
 * for the reward end card, when it shows, fails, is dismissed or reports.
 */
public interface FeedbackListener {
    default void onShow(View view) {}

    default void onHide(View view) {}

    default void onDetach() {}

    default void onShow(int position, boolean shown) {}

    default void onError(int code, int extra, String message) {}

    default void onDismiss(int position) {}

    default void onReport(String err, String extra) {}
}
