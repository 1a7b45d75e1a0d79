/*
 * Detects an upward slide on this ad view and lets SlideHelper act on it. ACTION_DOWN stores the
 * starting Y. On ACTION_UP, SlideHelper.handleSlideUp receives the context, the ad data given to
 * setData, the release Y and that start Y, and a true result consumes the event. Otherwise, or
 * while no data has been set, the event goes to BaseAdView as usual, so setData must be called
 * before a gesture for slide handling to happen.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.config.BaseAdView;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.view.reward.SlideHelper;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class TouchTrackingView extends BaseAdView implements S1View {

    public TouchTrackingView(@NonNull Context context) {
        this(context, null);
    }

    public TouchTrackingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Y of the last ACTION_DOWN, relative to this view; it is compared with the release Y on
     * ACTION_UP.
     */
    private float downY;
    /**
     * Ad data passed to SlideHelper; while it is null, slide handling is skipped.
     */
    private AdItem2 adData;
    public TouchTrackingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // For example, a press at Y 500 released at Y 200 passes 200 and 500 to
                // handleSlideUp; whether that counts as a slide is decided by SlideHelper.
                if (adData != null && SlideHelper.handleSlideUp(getContext(), adData, event.getY(), downY)) {
                    return true;
                }
        }
        return super.onTouchEvent(event);
    }

    public void setData(AdItem2 data) {
        adData = data;
    }

    private String lookupKeyB = StringDecryptor.decryptBase64(new byte[]{},251);

    private String lookupKeyA = StringDecoder.decode(new byte[]{-41},230);

    private String lookupKeyD = StringDecoder.decode(new byte[]{96},84);

}
