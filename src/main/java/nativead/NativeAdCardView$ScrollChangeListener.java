/*
 * View scroll listener bound to one NativeAdCardView; Android passes the view, the new scroll x
 * and y, then the old x and y, in that order.
 */
package nativead;

import android.support.util.jaIm3Y;
import android.view.View;

public class NativeAdCardView$ScrollChangeListener implements View.OnScrollChangeListener {
    public final NativeAdCardView cardView;

    static {
        jaIm3Y.classes2Init0(840);
    }

    public NativeAdCardView$ScrollChangeListener(NativeAdCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public native void onScrollChange(View view, int i, int i2, int i3, int i4);
}
