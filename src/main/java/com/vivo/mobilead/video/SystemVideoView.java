package com.vivo.mobilead.video;

import android.content.Context;

/** The video view over the system's media player; its body is not in the source, only its name is used. */
public abstract class SystemVideoView extends AbstractVideoView {

    public SystemVideoView(Context context) {
        super(context);
    }
}
