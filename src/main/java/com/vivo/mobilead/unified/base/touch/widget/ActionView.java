package com.vivo.mobilead.unified.base.touch.widget;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.touch.player.PlayerController;

/** The action node of the reward template: the video player with the ad's action options. */
public class ActionView extends PlayerController {
    public ActionView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }
}
