/*
 * Runnable bound to one NativeAdCardView; its native run gets no input other than that card.
 */
package nativead;

import android.support.util.jaIm3Y;

public class NativeAdCardView$UpdateRunnable implements Runnable {
    public final NativeAdCardView cardView;

    static {
        jaIm3Y.classes2Init0(513);
    }

    public NativeAdCardView$UpdateRunnable(NativeAdCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public native void run();
}
