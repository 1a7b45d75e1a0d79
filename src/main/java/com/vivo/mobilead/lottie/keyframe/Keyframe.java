/*
 * Holds one animation keyframe: start and end values, an interpolator and a frame range. It maps
 * the frame range onto 0-to-1 progress of its composition and caches the result on first use.
 * Cached float and int forms of the values use sentinel fields to mark them as not yet computed.
 * The one-value constructor builds a keyframe with no composition or interpolator that spans all
 * progress.
 */
package com.vivo.mobilead.lottie.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * Keyframe holding start and end values, interpolator and frame range.
 */
public class Keyframe<T> {
    private final LottieComposition composition;
    /**
     * Keyframe start value.
     * <p>
     * For the end value of the keyframe, see {@link #endValue}.
     */
    public final T startValue;
    /**
     * Keyframe end value.
     */
    public T endValue;
    /**
     * The keyframe interpolator.
     */
    public final Interpolator interpolator;
    public final float startFrame;

    public PointF pathCp1 = null;
    public PointF pathCp2 = null;

    /**
     * Float.MIN_VALUE marks "not computed"; a real progress equal to it is simply recomputed each
     * time.
     */
    private float startProgress = Float.MIN_VALUE;
    private float endProgress = Float.MIN_VALUE;

    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public boolean containsProgress(float progress) {
        // The range is half-open: with start 0.25 and end 0.5, a progress of 0.5 falls outside and
        // belongs to the next keyframe.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getStartProgress() {
        // A keyframe without a composition always covers progress 0 to 1.
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: a composition starting at frame 0 with 100 frames, and startFrame 25, gives
            // (25 - 0) / 100 = 0.25.
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            // A null endFrame stretches the keyframe to the end of the composition.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                // Continuing the example, endFrame 50 gives 0.25 + (50 - 25) / 100 = 0.5.
                endProgress = startProgress + (endFrame - startFrame)
                        / composition.getDurationFrames();
            }
        }
        return endProgress;
    }

    /**
     * @return True if this keyframe has no interpolator.
     */
    public boolean isStatic() {
        return interpolator == null;
    }

    /**
     * This sentinel means "not cached yet"; the value is computed from the generic value on first
     * call.
     */
    private float cachedStartFloat = -3987645.8f;
    private float cachedEndFloat = -3987645.8f;

    public float getStartFloatValue() {
        if (cachedStartFloat == -3987645.8f) {
            // Casting to float unboxes through Float, so T must be Float here or a
            // ClassCastException is thrown.
            cachedStartFloat = (float) startValue;
        }
        return cachedStartFloat;
    }

    public float getEndFloatValue() {
        if (cachedEndFloat == -3987645.8f) {
            cachedEndFloat = (float) endValue;
        }
        return cachedEndFloat;
    }

    /**
     * Same sentinel scheme as for the floats; T must be Integer for these getters.
     */
    private int cachedStartInt = 784923401;
    private int cachedEndInt = 784923401;

    public int getStartIntValue() {
        if (cachedStartInt == 784923401) {
            cachedStartInt = (int) startValue;
        }
        return cachedStartInt;
    }

    public int getEndIntValue() {
        if (cachedEndInt == 784923401) {
            cachedEndInt = (int) endValue;
        }
        return cachedEndInt;
    }

    /**
     * Nullable: a null endFrame makes getEndProgress return 1.
     */
    public Float endFrame;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 156) + startValue + StringDecoder.decode(new byte[]{}, 46) + endValue + StringDecryptor.decryptBase64(new byte[]{}, 62) + startFrame + StringDecoder.decode(new byte[]{}, 79) + endFrame + StringDecryptor.decryptBase64(new byte[]{}, 6) + interpolator + '}';
    }

}
