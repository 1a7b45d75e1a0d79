/*
 * Rounded-corner view that records where a touch is released and uses that position when the
 * resulting click is reported. onTouchEvent stores the raw and view-relative coordinates on
 * ACTION_UP before the superclass handles the event. onClick then builds AdClickData with those
 * values plus NativeManager's area and jump for the view. It sends the data to the listener kept
 * in this class's own field.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.widget.RoundCornerView;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class TouchTrackingClickView extends RoundCornerView implements S1View  {

    private AdWidgetClickListener widgetClickListener;

    public TouchTrackingClickView(Context context) {
        super(context);
        // Registers the view as its own click listener, so taps reach onClick below.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Fallback record sent when the chain throws an Exception.
        AdClickData clickData = new AdClickData();
        try {
            clickData = AdClickData.create(rawX, rawY, x, y, false, ((AdModel.AdDownloadConfig)null).config)
                    .setArea(NativeManager.getInstance().getArea(view))
                    .setJump(NativeManager.getInstance().handlerJump(view));
        } catch (Exception e) {
        }
        AdWidgetClickListener listener = this.widgetClickListener;
        if (listener != null) {
            listener.onWidgetClick(view, clickData);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP updates the stored position; other actions pass straight through. The
        // float positions are truncated to int, so 12.8 becomes 12.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                rawX = (int) event.getRawX();
                rawY = (int) event.getRawY();
                x = (int) event.getX();
                y = (int) event.getY();
                break;
        }
        // Android's View performs the click from its ACTION_UP handling inside onTouchEvent, so
        // the coordinates are saved before delegating.
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener l) {
        // The listener is stored here rather than in the superclass, and onClick reads only this
        // field.
        this.widgetClickListener = l;
    }

    /**
     * Last release position relative to this view; it stays 0 until the first ACTION_UP.
     */
    private int x = 0;

    private int y = 0;

    /**
     * Last release position in screen coordinates; it stays 0 until the first ACTION_UP.
     */
    private int rawX = 0;

    private int rawY = 0;

    private String lookupKeyD = StringDecoder.decode(new byte[]{-111},165);

    private String lookupKeyB = StringDecryptor.decryptBase64(new byte[]{},99);

    private String lookupKeyA = StringDecoder.decode(new byte[]{109},92);

}
