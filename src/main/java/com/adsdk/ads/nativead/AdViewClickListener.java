/*
 * Click callback that receives a ClickInfo together with the View that was clicked.
 */
package com.adsdk.ads.nativead;

import android.view.View;

public interface AdViewClickListener {
    void onClick(ClickInfo clickInfo, View view);
}
