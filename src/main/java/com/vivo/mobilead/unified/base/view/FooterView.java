/*
 * Shows a single gray, one-line, end-ellipsized text row with an app ad's developer and version,
 * and hides the whole row when there is nothing to show.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.StringUtils;

/** The bottom row of an app card: the app's developer and version, shown for app ads. */
public class FooterView extends LinearLayout {
    private final TextView infoView;

    public FooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        infoView = new TextView(context);
        infoView.setTextColor(Color.GRAY);
        infoView.setSingleLine();
        infoView.setEllipsize(TextUtils.TruncateAt.END);
        addView(infoView);
        // Starts at the normal 10 dp text size until a caller switches to the 12 dp wide style.
        useNormalStyle();
    }

    public void bindAdInfo(AdItem2 adItem, boolean showAppInfo, String source) {
        AdAppInfo appInfo = adItem == null ? null : adItem.getAppInfo();
        // All three must hold: the caller asks for app info, the ad carries it, and the ad is an
        // app ad; a null ad fails the second.
        if (showAppInfo && appInfo != null && AdCheckUtils.isAppAd(adItem)) {
            infoView.setText(StringUtils.concat(appInfo.getDeveloper(), " ", appInfo.getVersionName()));
            setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden footer takes no space in its parent.
            setVisibility(View.GONE);
        }
    }

    /** The app row is all the footer shows; an ad's extra info adds nothing to it. */
    public void bindExtraInfo(AdItem2 adItem, String source) {
    }

    public void useWideStyle() {
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    }

    public void useNormalStyle() {
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
    }
}
