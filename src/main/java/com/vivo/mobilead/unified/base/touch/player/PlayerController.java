package com.vivo.mobilead.unified.base.touch.player;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;

/** The video player of a template: a template view that plays, pauses, mutes and lets go of the ad's video. */
public abstract class PlayerController extends ViewBase {
    public PlayerController(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    public abstract boolean isPlaying();

    public abstract void pause();

    public abstract void resume();

    public abstract void setMute(boolean mute);

    public abstract void release();
}
