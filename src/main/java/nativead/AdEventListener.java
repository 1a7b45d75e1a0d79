/*
 * Single-method listener, implemented by AdContainerView and, through AdViews, by
 * NativeAdCardView.
 */
package nativead;

public interface AdEventListener {
    void OO0o0o();
}
