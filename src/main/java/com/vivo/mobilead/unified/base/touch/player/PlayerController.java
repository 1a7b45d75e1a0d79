package com.vivo.mobilead.unified.base.touch.player;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;

/** The template node that plays the reward video (on a native VideoView). */
public class PlayerController extends ViewBase {
    private final VideoView nativeView;
    private MediaPlayer mediaPlayer;
    private boolean muted;

    public PlayerController(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        nativeView = new VideoView(context.forViewConstruction());
        nativeView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                setMute(muted);
            }
        });
    }

    public boolean isPlaying() {
        return nativeView.isPlaying();
    }

    public void pause() {
        nativeView.pause();
    }

    public void resume() {
        nativeView.start();
    }

    public void release() {
        nativeView.stopPlayback();
        mediaPlayer = null;
    }

    /** Turns the video's sound off or back on; a video still loading takes it when it is ready. */
    public void setMute(boolean mute) {
        muted = mute;
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public View getNativeView() {
        return nativeView;
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        nativeView.measure(widthMeasureSpec, heightMeasureSpec);
        setComMeasuredDimension(nativeView.getMeasuredWidth(), nativeView.getMeasuredHeight());
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        nativeView.layout(l, t, r, b);
    }
}
