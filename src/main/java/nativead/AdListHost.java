/*
 * Exposes a RecyclerView and an int; NativeAdCardView implements it with CardData.
 */
package nativead;

import androidx.recyclerview.widget.RecyclerView;

public interface AdListHost<T> {
    RecyclerView o0o0O0();

    int ooooOOoo();
}
