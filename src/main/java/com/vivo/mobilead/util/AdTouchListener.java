/*
 * Records the raw screen position of the last touch down and up on an ad's view in public fields
 * for other code to read. The listener never consumes an event, so the view's own click handling
 * still runs.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdItem2;

/** Keeps where an ad's view was last touched down and up. */
public class AdTouchListener implements View.OnTouchListener {
    private final Context context;
    private final AdItem2 adItem;
    public int downX;
    public int downY;
    public int upX;
    public int upY;

    public AdTouchListener(Context context, AdItem2 adItem) {
        this.context = context;
        this.adItem = adItem;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are relative to the screen, not the view; the int cast truncates, so
            // 120.7 becomes 120.
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = (int) event.getRawX();
            upY = (int) event.getRawY();
        }
        // False leaves the event unconsumed, so the view's onTouchEvent and click listener still
        // get it.
        return false;
    }
}
