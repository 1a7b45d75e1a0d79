/*
 * Shows an image node that cycles the given bitmaps as frames of an AnimationDrawable. setImages
 * must come before startAnimation or stopAnimation, which do nothing until then.
 */
package com.vivo.mobilead.unified.base.touch.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;

/** A template node that flips between two images; their names come from the template. */
public class CardImageView extends NativeViewNode<ImageView> {
    /**
     * Each frame shows for 500 ms, so two images complete one cycle per second.
     */
    private static final int FRAME_MS = 500;
    private String firstImageName;
    private String secondImageName;
    private AnimationDrawable animation;

    public CardImageView(VafContext context, ViewCache viewCache) {
        super(context, viewCache, new ImageView(context.forViewConstruction()));
    }

    public String getFirstImageName() {
        return firstImageName;
    }

    public String getSecondImageName() {
        return secondImageName;
    }

    public void setImages(Bitmap[] images) {
        // Each call replaces the previous animation with a new one. An empty array gives an
        // animation with no frames.
        animation = new AnimationDrawable();
        for (Bitmap image : images) {
            animation.addFrame(new BitmapDrawable(nativeView.getResources(), image), FRAME_MS);
        }
        nativeView.setImageDrawable(animation);
    }

    public void startAnimation() {
        if (animation != null) {
            animation.start();
        }
    }

    public void stopAnimation() {
        if (animation != null) {
            animation.stop();
        }
    }
}
