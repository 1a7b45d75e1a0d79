/*
 * Runnable that pairs a NativeAdCardView with one View, both fixed at construction, for its native
 * run method.
 */
package nativead;

import android.support.util.jaIm3Y;
import android.view.View;

public class NativeAdCardView$ViewRunnable implements Runnable {
    public final NativeAdCardView cardView;
    public final View view;

    static {
        jaIm3Y.classes2Init0(368);
    }

    public NativeAdCardView$ViewRunnable(NativeAdCardView cardView, View view) {
        this.cardView = cardView;
        this.view = view;
    }

    @Override
    public native void run();
}
