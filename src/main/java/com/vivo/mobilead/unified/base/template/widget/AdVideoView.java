/*
 * Shows an ad's video as a template node backed by a VideoView and reports its loading to a
 * WebCallback. load takes the video URL from the ad's creative, sets it on the view and sends
 * onStart. When the player is prepared, the node keeps the MediaPlayer, applies looping and the
 * stored mute flag, starts playback if autoPlay is set, and sends onPageFinished with the URL. A
 * playback error sends onLoadError. The listener must be set before load to receive onStart, and
 * autoPlay must be set before preparation finishes to take effect.
 */
package com.vivo.mobilead.unified.base.template.widget;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.touch.widget.NativeViewNode;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.view.h5.WebCallback;

/** A template node playing the ad's video in a {@link VideoView}; its load's start, the video prepared and a load error are told to its listener. */
public class AdVideoView extends NativeViewNode<VideoView> {
    private final boolean loop;
    private boolean autoPlay;
    private boolean muted;
    /**
     * Non-null only from onPrepared until destroy. A mute change made while it is null is kept in
     * muted and applied when the player becomes ready.
     */
    private MediaPlayer player;
    private WebCallback listener;
    private String videoUrl;

    public AdVideoView(VafContext context, ViewCache viewCache, int mode, boolean loop) {
        super(context, viewCache, new VideoView(context.forViewConstruction()));
        this.loop = loop;
        nativeView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
                // Looping is set on each prepared player, because the loop flag cannot be changed
                // after construction.
                mp.setLooping(AdVideoView.this.loop);
                applyVolume();
                // autoPlay is read only here. Setting it after the video has prepared does not
                // start playback.
                if (autoPlay) {
                    nativeView.start();
                }
                if (listener != null) {
                    listener.onPageFinished(videoUrl);
                }
            }
        });
        nativeView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    listener.onLoadError();
                }
                // Returning true marks the error as handled, so VideoView neither shows its own
                // error dialog nor calls a completion listener.
                return true;
            }
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Loads the video of the ad's material. */
    public void load(AdItem2 adItem, String sourceId, BackUrlInfo backUrlInfo, int sourceType, int loadType) {
        // If the ad, its material or its creative is null, nothing happens: videoUrl keeps its
        // previous value and no onStart is sent.
        if (adItem != null && adItem.getAdMaterial() != null && adItem.getAdMaterial().getCreative() != null) {
            videoUrl = adItem.getAdMaterial().getCreative().getVideoUrl();
            nativeView.setVideoPath(videoUrl);
            if (listener != null) {
                listener.onStart();
            }
        }
    }

    public void start() {
        nativeView.start();
    }

    public void pause() {
        nativeView.pause();
    }

    public void resume() {
        // On VideoView, start after pause continues from the paused position, so resume needs
        // nothing more.
        nativeView.start();
    }

    public void seekTo(int position) {
        nativeView.seekTo(position);
    }

    public void setProgress(int position) {
        // Behaves exactly like seekTo; the position is in milliseconds.
        nativeView.seekTo(position);
    }

    public void setPlaying(boolean playing) {
        if (playing) {
            nativeView.start();
        } else {
            nativeView.pause();
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        applyVolume();
    }

    private void applyVolume() {
        if (player != null) {
            // 0 silences both channels and 1 plays them at full volume; there is no level in
            // between.
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    public void setListener(WebCallback listener) {
        this.listener = listener;
    }

    public void destroy() {
        nativeView.stopPlayback();
        // Clearing the player means a later setMuted only records the flag.
        player = null;
    }

    /**
     * Without setters, the builder passes mode 0 and loop false.
     */
    public static class Builder implements ViewBase.IBuilder {
        private int mode;
        private boolean loop;

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new AdVideoView(context, viewCache, mode, loop);
        }
    }
}
