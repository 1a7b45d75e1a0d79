/*
 * Extends an AdInfoLayout so that an upward slide can act on the bound ad item instead of
 * producing an ordinary click. Touch handling records the Y position on press and, on release,
 * passes the ad item and both Y values to SlideHelper. A handled slide consumes the event; any
 * other release falls through to the superclass, and a plain click goes to onClick.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.AdInfoLayout;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.download.DownloadConfig;
import com.vivo.mobilead.nnative.viewcallback.S1View;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class TouchAdView extends AdInfoLayout implements S1View {
    private String labelText = StringDecryptor.decryptBase64(new byte[]{}, 5);
    private String keyText = StringDecoder.decode(new byte[]{0X06}, 52);
    private String urlText = StringDecryptor.decryptBase64(new byte[]{}, 7);
    /**
     * Set only through setData and null until then; that null is what handleSlideUp receives on
     * release.
     */
    private AdItem2 adModel;

    public TouchAdView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // Built outside any try block and before the listener check; the fifth argument is false.
        AdClickData adData = AdClickData.create(downX, downY, upX, upY, false, ((DownloadConfig) null).clickMode).setView(v);
        if (clickListener != null) {
            clickListener.onAdWidgetClick(v, adData);
        }
    }

    /**
     * Holds the Y of the most recent press; it is only meaningful for the release that follows
     * that press.
     */
    private float touchStartY;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Storing the press Y lets the release compare it with the release Y, for example
                // a press at 500 and a release at 200 reach SlideHelper as 200 and 500.
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Current Y is passed before the starting Y; a handled slide returns at once, so
                // super never sees this release and no normal click results from it.
                if (com.vivo.mobilead.unified.base.view.reward.SlideHelper.handleSlideUp(getContext(),
                        adModel, ev.getY(), touchStartY)) {
                    return true;
                }
                break;
            default:
                break;
        }
        // Releases that are not handled, and all other actions, go to the superclass, which keeps
        // its usual click and touch tracking.
        return super.onTouchEvent(ev);
    }


    /**
     * Replaces any earlier item; the next release uses whichever item was set last.
     */
    public void setData(AdItem2 adModel) {
        this.adModel = adModel;
    }
}
