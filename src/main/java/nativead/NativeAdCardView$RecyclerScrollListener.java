/*
 * Scroll listener bound to one NativeAdCardView; its native handler receives the RecyclerView and
 * the new scroll state, which RecyclerView passes as 0 idle, 1 dragging or 2 settling.
 */
package nativead;

import android.support.util.jaIm3Y;

import androidx.recyclerview.widget.RecyclerView;

public class NativeAdCardView$RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final NativeAdCardView cardView;

    static {
        jaIm3Y.classes2Init0(304);
    }

    public NativeAdCardView$RecyclerScrollListener(NativeAdCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public native void onScrollStateChanged(RecyclerView recyclerView, int i);
}
