/*
 * Declares the four calls an ad view exposes, one taking a CloseListener and one taking an AdHost.
 */
package com.ads.sdk.nativead.view;

import com.adsdk.core.ads.AdHost;

public interface AdViewController {
    void o0OOo0o0(final CloseListener closeListener);
    void onClick();
    void ooO0oo0(final AdHost material);
    void OO0o0o();
}
