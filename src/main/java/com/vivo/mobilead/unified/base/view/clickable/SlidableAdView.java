/*
 * Lets a BaseAdView stop its ancestors from intercepting a gesture while sliding is enabled.
 * setSlideEnable toggles a flag, and dispatchTouchEvent reads that flag on every event, so the
 * change takes effect from the next event onward.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.MotionEvent;

import com.vivo.mobilead.config.BaseAdView;
import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.unified.base.annotation.NonNull;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class SlidableAdView extends BaseAdView implements S14View {

    private String labelText = StringDecryptor.decryptBase64(new byte[]{}, 103);

    private String tagText = StringDecoder.decode(new byte[]{0X75}, 70);

    private String urlText = StringDecoder.decode(new byte[]{0X51}, 101);

    /**
     * Starts false, so touch dispatch behaves exactly as in BaseAdView until setSlideEnable(true)
     * is called.
     */
    private boolean slideEnabled;

    public SlidableAdView(@NonNull Context context) {
        super(context);
    }


    public void setSlideEnable(boolean enable) {
        slideEnabled = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The null check keeps a null event away from getAction; a null event still reaches super
        // below.
        if (slideEnabled && ev != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // On press, ancestors are asked not to intercept, so a scrolling parent cannot
                // take over the gesture while the finger moves inside this view.
                requestDisallowInterceptTouchEvent(true);
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                // On release, interception is allowed again for later gestures.
                requestDisallowInterceptTouchEvent(false);
            }
        }

        // Always delegates afterwards, so children and the view's own handling still get every
        // event; this method never consumes an event by itself.
        return super.dispatchTouchEvent(ev);
    }
}
