/*
 * Adds five View getters to AdEventListener; NativeAdCardView implements both.
 */
package nativead;

import android.view.View;

public interface AdViews extends AdEventListener {
    View o0OOo0o0();

    View o0oo();

    View ooO0oo0();

    View oooO0();

    View oooO0O0();
}
