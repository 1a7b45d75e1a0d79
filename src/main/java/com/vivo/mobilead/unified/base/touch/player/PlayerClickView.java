package com.vivo.mobilead.unified.base.touch.player;

import android.content.Context;
import android.view.View;

/** The click source of a click on the video player. */
public class PlayerClickView extends View {
    public PlayerClickView(Context context) {
        super(context);
    }
}
