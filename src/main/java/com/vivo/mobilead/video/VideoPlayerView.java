/*
 * Presents a timed ad from a still image in place of video playback. bindData loads the first
 * image URL from the ad material; on success it shows the image, reports prepared, posts the start
 * state and starts a one-second ticker. The ticker runs on its own scheduled thread, posts
 * progress callbacks to the main-thread handler and advances currentPosition by 1000 ms until it
 * reaches totalDuration. completePlayback then reports the play and releases. pause, resume and
 * start change an integer state code on the main thread and stop or restart the ticker, and losing
 * window focus pauses while remembering whether to resume later.
 */
package com.vivo.mobilead.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.google.android.exoplayer3.extend.VideoConstant;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.view.AdImageView;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class VideoPlayerView extends AbstractVideoView {
    private static final String TAG = SystemVideoView.class.getSimpleName();
    /**
     * Elapsed play time in milliseconds, advanced by the ticker in steps of 1000 inside the posted
     * progress callback.
     */
    private int currentPosition;
    private AdItem2 adModel;
    private long lastPosition;
    private Handler handler;
    private VideoMediaCallback mediaCallback;
    private ScheduledExecutorService scheduler;
    private VideoReportParams reportParams;
    /**
     * Integer playback code as assigned here: 1 initial, 4 started, 5 paused, 6 resumed, 10
     * completed, 11 released.
     */
    private int state;
    /**
     * Ad duration in milliseconds (seconds times 1000), and the ticker completes once
     * currentPosition reaches it.
     */
    private int totalDuration;
    /**
     * Kept at least as large as totalDuration, raised to it in bindData when smaller.
     */
    private int maxDuration;
    private float touchDownY;
    /**
     * Whether regaining window focus should resume. It starts true and is recorded from
     * isPlaying() each time focus is lost.
     */
    private boolean resumeOnFocus;
    /**
     * Seconds value cached by getDuration, starting at 15.
     */
    private int durationSeconds;
    private AdImageView adView;

    public VideoPlayerView(Context context) {
        super(context);
        VideoConstant.PlayerType playerType = VideoConstant.PlayerType.ANDROID;
        this.state = 1;
        this.handler = new Handler(Looper.getMainLooper());
        this.resumeOnFocus = true;
        this.durationSeconds = 15;
    }

    @Override
    public void initView() {
        this.adView = new AdImageView(getContext());
        this.adView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        // Clicks on the image widget are re-dispatched as a click on this whole view, so listeners
        // set on the player receive them.
        this.adView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickData adClickData) {
                VideoPlayerView.this.performClick();
            }
        });
        addView(this.adView);
        // -16777216 is 0xFF000000, opaque black.
        setBackgroundColor(-16777216);
        // reportParams must exist before bindData runs, because bindData writes the ad into it.
        this.reportParams = new VideoReportParams();
        onViewCreated();
    }

    @Override
    public void bindData(AdItem2 adItem2) {
        String url;
        this.adModel = adItem2;
        this.reportParams.adData = adItem2;
        AdMaterial adMaterial = adItem2.getAdMaterial();
        // Only the first image URL is used. A missing material or an empty list leaves url empty
        // and skips loading, so bindData then starts nothing.
        if (adMaterial != null && adMaterial.getImageUrls() != null && adMaterial.getImageUrls().size() > 0) {
            url = (String) adMaterial.getImageUrls().get(0);
        } else {
            url = "";
        }
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().load(url, new ImageLoadCallback() {
                @Override
                public void onLoadSuccess(String url2, Bitmap bitmap) {
                    VideoPlayerView.this.adView.setImageBitmap(bitmap);
                    if (VideoPlayerView.this.mediaCallback != null) {
                        VideoPlayerView.this.mediaCallback.onVideoPrepared();
                    }
                    VideoPlayerView.this.start();
                    VideoPlayerView.this.startProgressTimer();
                }

                @Override
                public void onLoadFailed(VivoAdError error) {
                    String msg = StringDecryptor.decryptBase64(new byte[0], 216) + error.getErrorMsg();
                    LogUtil.error(StringDecryptor.decryptBase64(new byte[0], 47), msg);
                    if (VideoPlayerView.this.mediaCallback != null) {
                        // A load failure is reported with code 40214 and extra 0, and the state
                        // and ticker are left untouched.
                        VideoPlayerView.this.mediaCallback.onVideoError(40214, 0, error.getErrorMsg());
                    }
                }
            });
        }
        AdInfo adInfo = adItem2.getAdInfo();
        if (adInfo != null) {
            // AdInfo duration is in seconds, so 15 gives 15000 ms. Without adInfo, totalDuration
            // stays 0 and the first tick goes straight to completion.
            this.totalDuration = adInfo.getDuration() * 1000;
            this.maxDuration = adInfo.getMaxDuration();
            if (this.maxDuration < this.totalDuration) {
                this.maxDuration = this.totalDuration;
            }
        }
    }

    @Override
    public int getDuration() {
        AdItem2 adItem2 = this.adModel;
        if (adItem2 != null && adItem2.getAdInfo() != null) {
            // Re-reads the seconds from the ad info on each call and returns milliseconds, so 15
            // becomes 15000. With no ad bound it returns the cached value unscaled.
            this.durationSeconds = this.adModel.getAdInfo().getDuration();
            return this.durationSeconds * 1000;
        }
        return this.durationSeconds;
    }

    @Override
    public int getCurrentPosition() {
        return this.currentPosition;
    }

    @Override
    public int getLastCurrentPosition() {
        return (int) this.lastPosition;
    }

    /**
     * Looping is ignored, and the ticker ends at totalDuration regardless.
     */
    @Override
    public void setNeedLooper(boolean needLooper) {
    }

    @Override
    public void setMediaCallback(VideoMediaCallback mediaCallback) {
        this.mediaCallback = mediaCallback;
    }

    // State 4 is started, state 6 is resumed.
    public boolean isPlaying() {
        return this.state == 4 || this.state == 6;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // On regaining focus, playback resumes only if it was playing when focus was lost, and
        // resume itself further requires state 5.
        if (hasWindowFocus) {
            if (this.resumeOnFocus) {
                resume();
                return;
            }
            return;
        }
        // Read before pause() posts its change, so a player that was already paused stays paused
        // when focus returns.
        this.resumeOnFocus = isPlaying();
        pause();
    }

    @Override
    public void pause() {
        // State changes run on the main-thread handler, which serializes them with start and
        // resume whichever thread calls.
        this.handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only a started (4) or resumed (6) player pauses, so repeated pauses report
                    // onVideoPause once.
                    if (VideoPlayerView.this.state == 4 || VideoPlayerView.this.state == 6) {
                        if (VideoPlayerView.this.mediaCallback != null) {
                            VideoPlayerView.this.mediaCallback.onVideoPause();
                        }
                        VideoPlayerView.this.loadingView.setVisibility(8);
                        VideoPlayerView.this.state = 5;
                        VideoPlayerView.this.setKeepScreenOn(false);
                        // Stopping the ticker freezes currentPosition, and resume builds a new
                        // ticker that continues from the same position.
                        VideoPlayerView.this.stopProgressTimer();
                    }
                } catch (Exception e) {
                    String msg = "" + e.getMessage();
                    LogUtil.error(StringDecryptor.decryptBase64(new byte[0], 77), msg);
                }
            }
        });
    }

    @Override
    public void resume() {
        this.handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only a paused player (5) resumes, so resume before start or after release
                    // does nothing.
                    if (VideoPlayerView.this.state == 5) {
                        if (VideoPlayerView.this.mediaCallback != null) {
                            VideoPlayerView.this.mediaCallback.onVideoResume();
                        }
                        VideoPlayerView.this.loadingView.setVisibility(8);
                        VideoPlayerView.this.state = 6;
                        VideoPlayerView.this.setKeepScreenOn(true);
                        VideoPlayerView.this.startProgressTimer();
                    }
                } catch (Exception e) {
                    String msg = "" + e.getMessage();
                    LogUtil.error(StringDecryptor.decryptBase64(new byte[0], 130), msg);
                }
            }
        });
    }

    @Override
    public void release() {
        this.lastPosition = 0L;
        // hideControls sets state 11 synchronously, so later pause or resume calls fall outside
        // their state checks.
        stopProgressTimer();
        hideControls();
    }

    public void start() {
        this.handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (VideoPlayerView.this.mediaCallback != null) {
                        VideoPlayerView.this.mediaCallback.onVideoStart();
                    }
                    // Unlike pause and resume, start sets state 4 without checking the current
                    // state, and it stamps the startTime that completePlayback reports.
                    VideoPlayerView.this.state = 4;
                    VideoPlayerView.this.reportParams.startTime = System.currentTimeMillis();
                    VideoPlayerView.this.loadingView.setVisibility(8);
                    VideoPlayerView.this.setKeepScreenOn(true);
                    VideoPlayerView.this.startProgressTimer();
                } catch (Exception e) {
                    String msg = "" + e.getMessage();
                    LogUtil.error(StringDecoder.decode(new byte[0], 178), msg);
                }
            }
        });
    }

    // Advances the playback position once per second until the ad duration is reached.
    public void startProgressTimer() {
        // A live scheduler means a ticker is already running, and this guard stops start, resume
        // and the image callback from stacking tickers.
        if (this.scheduler != null) {
            return;
        }
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first tick runs immediately (delay 0), then every 1000 ms. Each tick only decides
        // and posts, and the position change itself runs on the main thread.
        this.scheduler.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (VideoPlayerView.this.scheduler == null || VideoPlayerView.this.scheduler.isShutdown()) {
                    VideoPlayerView.this.release();
                }
                // Example with totalDuration 15000: ticks post progress at 0, 1000, … 14000, each
                // raising the position, and the tick that sees 15000 posts completion.
                if (VideoPlayerView.this.currentPosition >= VideoPlayerView.this.totalDuration) {
                    VideoPlayerView.this.handler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // completePlayback ends in release, which shuts the scheduler down so
                            // no further ticks run.
                            VideoPlayerView.this.completePlayback();
                            VideoPlayerView.this.handler.removeCallbacks(this);
                        }
                    });
                } else {
                    VideoPlayerView.this.handler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (VideoPlayerView.this.mediaCallback != null) {
                                VideoPlayerView.this.mediaCallback.onVideoProgress(VideoPlayerView.this.currentPosition, VideoPlayerView.this.getDuration());
                                VideoPlayerView.this.currentPosition += 1000;
                            }
                        }
                    });
                }
            }
        }, 0L, 1000L, TimeUnit.MILLISECONDS);
    }

    public void stopProgressTimer() {
        try {
            if (this.scheduler != null) {
                // shutdownNow interrupts the ticker thread, and clearing the field lets the next
                // startProgressTimer create a fresh executor.
                this.scheduler.shutdownNow();
                this.scheduler = null;
            }
        } catch (Exception e) {
        }
    }

    public void completePlayback() {
        // State 10 marks completion, and release() at the end then overwrites it with 11.
        this.state = 10;
        if (this.mediaCallback != null) {
            this.mediaCallback.onVideoCompletion();
        }
        this.reportParams.playState = 1;
        this.reportParams.endTime = System.currentTimeMillis();
        // The reported play duration is the ticker's position in milliseconds, while the
        // wall-clock span is carried separately by startTime and endTime.
        this.reportParams.playDuration = this.currentPosition;
        VideoReportParams params = this.reportParams;
        AdReportUtils.reportVideoPlay(params.adData, params.source, params.startTime, params.endTime, 1, params.scene, params.reportType, params.playDuration, null, params.extra);
        release();
    }

    private void hideControls() {
        try {
            // The state is set at once on the calling thread, and only the view changes are posted
            // to the main thread.
            this.state = 11;
            this.handler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    VideoPlayerView.this.loadingView.setVisibility(8);
                    VideoPlayerView.this.setKeepScreenOn(false);
                }
            });
        } catch (Exception e) {
            LogUtil.error(TAG, "" + e.getMessage());
        }
    }

    @Override
    public void setOnTouchListenerIntercept(final boolean intercept) {
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 0 is ACTION_DOWN and 1 is ACTION_UP. Down is never consumed, so clicks can still
                // reach the view.
                switch (event.getAction()) {
                    case 0:
                        VideoPlayerView.this.touchDownY = event.getY();
                        return false;
                    case 1:
                        float upY = event.getY();
                        // On release the event is consumed only when intercept is false and the
                        // finger moved vertically more than 5 dp converted to pixels, so such
                        // drags are kept from becoming clicks while short taps fall through.
                        return !intercept && Math.abs(upY - VideoPlayerView.this.touchDownY) > DensityUtils.dip2px(VideoPlayerView.this.getContext(), 5.0f);
                    default:
                        return false;
                }
            }
        });
    }

    /** A popup card binds its video with its source, scene and audio focus, which this player does not use. */
    public void bind(AdItem2 adItem2, String source, String scene, Boolean audioFocus) {
        bindData(adItem2);
    }
}
