/*
 * A callback contract with one method that takes a native ad and one that takes a key and value
 * string pair.
 */
package com.adsdk.core.ads;

import com.adsdk.ads.nativead.BaseNativeAd;

public interface AdCallback {
    void o0OOo0o0(BaseNativeAd baseNativeAd);

    void OO0o0o(String key, String value);
}
