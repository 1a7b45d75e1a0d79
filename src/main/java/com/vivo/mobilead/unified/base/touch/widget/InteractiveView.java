package com.vivo.mobilead.unified.base.touch.widget;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.view.AdNativeView;
import com.vivo.mobilead.unified.base.mock.dynamic.InteractionPresenter;

/**
 * The interactive area of an ad's template: a node whose native view is an {@link AdNativeView}.
 * It plays and pauses the animation its native view shows.
 */
public class InteractiveView extends NativeViewNode<AdNativeView> {
    private AdMaterial material;
    private ViewBase bottomView;
    private AdItem adItem;

    public InteractiveView(VafContext context, ViewCache viewCache) {
        super(context, viewCache, new AdNativeView(context.forViewConstruction()));
    }

    /** Binds the ad's material, the template's bottom bar and the ad to this area. */
    public void bind(AdMaterial material, ViewBase bottomView, AdItem adItem) {
        this.material = material;
        this.bottomView = bottomView;
        this.adItem = adItem;
    }

    public void play() {
        Drawable drawable = nativeView.getBackground();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public void pause() {
        Drawable drawable = nativeView.getBackground();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    private InteractionPresenter interactionPresenter;
    private int progress;

    public void setInteractionPresenter(InteractionPresenter interactionPresenter) {
        this.interactionPresenter = interactionPresenter;
    }

    /** Sets how far the interaction has gone; a reset to 0 with restart set plays the area's animation again. */
    public void setProgress(int progress, boolean restart) {
        this.progress = progress;
        if (restart) {
            play();
        }
    }

    // The reward view's use of the area.
    private double triggerSpeed;
    private double triggerAngle;
    private double triggerDistance;

    /** Keeps the speed, angle and distance of the gesture that triggered the area. */
    public void setTrigger(double speed, double angle, double distance) {
        triggerSpeed = speed;
        triggerAngle = angle;
        triggerDistance = distance;
    }

    public double getTriggerSpeed() {
        return triggerSpeed;
    }

    public double getTriggerAngle() {
        return triggerAngle;
    }

    public double getTriggerDistance() {
        return triggerDistance;
    }

    /** The node the gesture is made on. */
    public ViewBase getTriggerView() {
        return this;
    }

    public void setHighlight(boolean highlight) {
        nativeView.setSelected(highlight);
    }

    public void setInteractive(boolean interactive) {
        nativeView.setEnabled(interactive);
    }

    public void setPaused(boolean paused) {
        if (paused) {
            pause();
        } else {
            play();
        }
    }

    public void startAnimation() {
        play();
    }
}
