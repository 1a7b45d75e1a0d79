/*
 * Adapter observer bound to one NativeAdCardView; RecyclerView calls onChanged after
 * notifyDataSetChanged on an adapter it is registered with.
 */
package nativead;

import android.support.util.jaIm3Y;

import androidx.recyclerview.widget.RecyclerView;

public class NativeAdCardView$AdapterObserver extends RecyclerView.AdapterDataObserver {
    public final NativeAdCardView cardView;

    static {
        jaIm3Y.classes2Init0(469);
    }

    public NativeAdCardView$AdapterObserver(NativeAdCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public native void onChanged();
}
