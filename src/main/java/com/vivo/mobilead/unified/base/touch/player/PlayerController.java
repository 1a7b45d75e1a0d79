/*
 * Plays the reward video on a VideoView and reports it to a VideoMediaCallback. bindAd or reload
 * sets the video URI and records the load start time. The prepared player gets the stored mute
 * flag. start sends onVideoStart once and starts a one-second progress task. That task reposts
 * itself only while the video plays, and completion or an error removes it. pause records the
 * current position before pausing. The remaining setters only store flags and options for other
 * code to read.
 */
package com.vivo.mobilead.unified.base.touch.player;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import com.tmall.wireless.vaf.framework.VafContext;
import com.vivo.mobilead.unified.base.touch.widget.NativeViewNode;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterial;
import com.vivo.mobilead.unified.base.mock.widget.InteractiveController;
import com.vivo.mobilead.unified.base.template.view.TemplateVideoView;
import com.vivo.mobilead.video.VideoMediaCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The template node that plays the reward video (on a native VideoView) and shows the ad's
 * action options beside it. Positions and durations are in milliseconds.
 */
public class PlayerController extends NativeViewNode<VideoView> implements InteractiveController, TemplateVideoView {
    /**
     * Positions in milliseconds, added by pause in call order. Duplicates are kept, and only
     * release clears the list.
     */
    private final List<Integer> playRecords = new ArrayList<>();
    /**
     * Filled by getErrorUrls, with each URL added at most once.
     */
    private final List<String> errorUrls = new ArrayList<>();
    private String videoUrl;
    /**
     * Set by reload. While it is 0, onPlayStart leaves loadTime at 0.
     */
    private long loadStartTime;
    private long loadTime;
    /**
     * Checked only by start; resume and replay play even when the controller is inactive.
     */
    private boolean active = true;
    private boolean animating;
    private boolean primaryOption;
    private int secondaryOption;
    private boolean infoVisible = true;
    private boolean styleEnabled;
    private boolean fullScreen;
    private AdExtraInfo extraInfo;
    private MediaPlayer mediaPlayer;
    private boolean muted;
    private VideoMediaCallback mediaCallback;
    /**
     * Never reset, so onVideoStart fires at most once per controller, even across replay, reload
     * or release.
     */
    private boolean started;
    // While the video plays, its position goes to the callback once a second.
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // When playback stops, the task stops reposting itself. A pause therefore ends the
            // ticks without removing the task, and resume posts it again.
            if (mediaCallback != null && nativeView.isPlaying()) {
                mediaCallback.onVideoProgress(nativeView.getCurrentPosition(), nativeView.getDuration());
                nativeView.postDelayed(this, 1000);
            }
        }
    };

    public PlayerController(VafContext context, ViewCache viewCache) {
        super(context, viewCache, new VideoView(context.forViewConstruction()));
        nativeView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                // Applies the mute flag recorded while no player was ready.
                setMute(muted);
                if (mediaCallback != null) {
                    mediaCallback.onVideoPrepared();
                }
            }
        });
        nativeView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Removing the task prevents a progress report after completion.
                nativeView.removeCallbacks(progressTask);
                if (mediaCallback != null) {
                    mediaCallback.onVideoCompletion();
                }
            }
        });
        nativeView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                nativeView.removeCallbacks(progressTask);
                if (mediaCallback != null) {
                    mediaCallback.onVideoError(what, extra, null);
                }
                return true;
            }
        });
    }

    /** Told of the video's start, progress, completion and errors. */
    public void setMediaCallback(VideoMediaCallback mediaCallback) {
        this.mediaCallback = mediaCallback;
    }

    public boolean isPlaying() {
        return nativeView.isPlaying();
    }

    /** Turns the video's sound off or back on; a video still loading takes it when it is ready. */
    public void setMute(boolean mute) {
        muted = mute;
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** Takes the video of the ad's material and starts loading it. */
    public void bindAd(AdItem2 adItem) {
        AdMaterial material = adItem == null ? null : adItem.getAdMaterial();
        // A null ad or material clears videoUrl, so reload then does nothing.
        videoUrl = material == null ? null : material.getVideoUrl();
        reload();
    }

    public void reload() {
        if (videoUrl != null) {
            loadStartTime = System.currentTimeMillis();
            nativeView.setVideoURI(Uri.parse(videoUrl));
        }
    }

    /** Called when the video starts: the load took until now. */
    public void onPlayStart() {
        if (loadStartTime > 0) {
            // For example, reload at 1000 and onPlayStart at 1450 give a loadTime of 450 ms.
            loadTime = System.currentTimeMillis() - loadStartTime;
        }
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void start() {
        if (active) {
            nativeView.start();
            // Only the first start call sends onVideoStart.
            if (mediaCallback != null && !started) {
                started = true;
                mediaCallback.onVideoStart();
            }
            // Removing before posting keeps repeated start calls from queueing extra ticks. Two
            // uncleared posts would report progress twice a second.
            nativeView.removeCallbacks(progressTask);
            nativeView.postDelayed(progressTask, 1000);
        }
    }

    public void pause() {
        // The position is recorded before pausing; for example, a pause at 12.3 s adds 12300.
        playRecords.add(getCurrentPosition());
        nativeView.pause();
    }

    @Override
    public void resume() {
        nativeView.start();
        nativeView.removeCallbacks(progressTask);
        nativeView.postDelayed(progressTask, 1000);
    }

    public void replay() {
        // Rewinds and plays through resume, so the active flag is not checked.
        nativeView.seekTo(0);
        resume();
    }

    public void seekTo(long position) {
        // The long is cast to int. Values above Integer.MAX_VALUE wrap around.
        nativeView.seekTo((int) position);
    }

    public void stop() {
        nativeView.stopPlayback();
        // Unlike release, stop keeps playRecords.
        mediaPlayer = null;
    }

    public void release() {
        nativeView.stopPlayback();
        mediaPlayer = null;
        playRecords.clear();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getDuration() {
        return nativeView.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return nativeView.getCurrentPosition();
    }

    public int getPlayPosition() {
        return nativeView.getCurrentPosition();
    }

    /** The positions the video was paused at. */
    public List<Integer> getPlayRecords() {
        return playRecords;
    }

    public List<String> getErrorUrls() {
        // The current URL is added only on its first call. Two calls with the same URL leave one
        // entry, and a URL changed by bindAd adds a second.
        if (videoUrl != null && !errorUrls.contains(videoUrl)) {
            errorUrls.add(videoUrl);
        }
        return errorUrls;
    }

    public void startAnimation() {
        animating = true;
    }

    public void stopAnimation() {
        animating = false;
    }

    /** Runs the ad's action: the native view's click. */
    public void performAction() {
        nativeView.performClick();
    }

    public void setPrimaryOption(boolean primaryOption) {
        this.primaryOption = primaryOption;
    }

    public void setSecondaryOption(boolean shown) {
        // true maps to option 1 and false to option 0.
        setSecondaryOption(shown ? 1 : 0);
    }

    public void setSecondaryOption(int secondaryOption) {
        this.secondaryOption = secondaryOption;
    }

    public void setExtraInfo(AdExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setInfoVisible(boolean infoVisible) {
        this.infoVisible = infoVisible;
    }

    public void setStyleEnabled(boolean styleEnabled) {
        this.styleEnabled = styleEnabled;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
