/*
 * Fakes video playback for an ad that shows a still image. A one-second fixed-rate timer reports a
 * millisecond position to a VideoMediaCallback on the main thread, and fires completion plus a
 * play report once the position reaches the ad's duration. bindAd stores the ad, signals prepared,
 * posts start, derives the duration from AdInfo and starts the timer, while window focus changes
 * pause and resume it. The int state uses 4 started, 5 paused, 6 resumed, 10 completed and 11
 * released, and isPlaying means 4 or 6.
 */
package com.vivo.mobilead.unified.base.mock.dynamic;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.google.android.exoplayer3.extend.VideoConstant;
import com.vivo.mobilead.unified.base.mock.view.AdVideoView;
import com.vivo.mobilead.unified.base.view.ViewStatusListener;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.video.VideoMediaCallback;
import com.vivo.mobilead.video.VideoReportParams;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public final class DynamicImageMockVideoHelper
  implements ViewStatusListener
{
  private static String TAG = "DynamicImageMockVideoHelper";
  private AdItem2 adModel;
  private long elapsedTime;
  /**
   * Simulated position in milliseconds, raised by 1000 per tick on the main thread; reset() leaves
   * it unchanged, so a resume continues from where pause stopped.
   */
  private int playPosition;
  private VideoReportParams reporter;
  private ScheduledExecutorService scheduler;
  private int state = 1;
  private float touchDownY;
  private AdVideoView view;
  private VideoMediaCallback videoListener;
  /**
   * Milliseconds to play, set in bindAd as AdInfo seconds times 1000; the timer completes once
   * playPosition reaches it.
   */
  private int duration;
  private int maxDuration;
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Remembers whether playback was running when focus was lost, so regaining focus resumes only
   * playback that was running.
   */
  private boolean resumeOnFocus = true;
  /**
   * Fallback returned by getMaxDurationMs when no ad is bound; it is overwritten with the ad's
   * seconds once one is.
   */
  private int maxSeconds = 15;
  
  public DynamicImageMockVideoHelper(AdVideoView paramAdVideoView)
  {
    VideoConstant.PlayerType playerType = VideoConstant.PlayerType.ANDROID;
    this.view = paramAdVideoView;
    // Registering as the view's status listener is what routes focus changes into pause and
    // resume.
    this.view.setViewStatusListener(this);
    this.reporter = new VideoReportParams();
  }
  
  // Simulates playback: advances the position by one second per tick until the duration is reached.
  public void startProgressTimer()
  {
    // At most one timer exists; a second call while it runs does nothing, so the start() that
    // bindAd posts does not create another one.
    if (this.scheduler != null) {
      return;
    }
    this.scheduler = Executors.newSingleThreadScheduledExecutor();
    // Initial delay 0, so the first tick reports position 0 immediately, then one tick per second.
    this.scheduler.scheduleAtFixedRate(new SafeRunnable()
    {
      @Override
      public void safelyRun()
      {
        if ((DynamicImageMockVideoHelper.this.scheduler == null) || (DynamicImageMockVideoHelper.this.scheduler.isShutdown())) {
          DynamicImageMockVideoHelper.this.reset();
        }
        // For a duration of 3000, ticks report 0, 1000 and 2000, and the fourth tick completes,
        // provided each posted increment ran before the next tick read the position.
        if (DynamicImageMockVideoHelper.this.playPosition >= DynamicImageMockVideoHelper.this.duration)
        {
          DynamicImageMockVideoHelper.this.mainHandler.post(new SafeRunnable()
          {
            @Override
            public void safelyRun()
            {
              DynamicImageMockVideoHelper.this.complete();
              DynamicImageMockVideoHelper.this.mainHandler.removeCallbacks(this);
            }
          });
          return;
        }
        DynamicImageMockVideoHelper.this.mainHandler.post(new SafeRunnable()
        {
          @Override
          public void safelyRun()
          {
            // Without a listener the position never advances, so completion is reached only if the
            // duration is 0 or less.
            if (DynamicImageMockVideoHelper.this.videoListener != null)
            {
              DynamicImageMockVideoHelper.this.videoListener.onVideoProgress(DynamicImageMockVideoHelper.this.playPosition, DynamicImageMockVideoHelper.this.getMaxDurationMs());
              DynamicImageMockVideoHelper.this.playPosition += 1000;
            }
          }
        });
      }
    }, 0L, 1000L, TimeUnit.MILLISECONDS);
  }
  
  /**
   * shutdownNow interrupts the timer thread, and clearing the field lets startProgressTimer create
   * a fresh one; any exception is swallowed.
   */
  public void stopScheduler()
  {
    try
    {
      if (this.scheduler != null)
      {
        this.scheduler.shutdownNow();
        this.scheduler = null;
      }
      return;
    }
    catch (Exception localException) {}
  }
  
  public void onVisibilityChanged(boolean paramBoolean) {}
  
  @Override
  public void onWindowFocusChanged(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      if (this.resumeOnFocus) {
        resume();
      }
    }
    else
    {
      // isPlaying is read synchronously before pause, which is posted and changes the state later.
      this.resumeOnFocus = isPlaying();
      pause();
    }
  }
  
  private void releaseKeepScreenOn()
  {
    try
    {
      // The state changes at once, while the keep-screen-on flag is cleared later on the main
      // thread.
      this.state = 11;
      this.mainHandler.post(new SafeRunnable()
      {
        @Override
        public void safelyRun()
        {
          if (DynamicImageMockVideoHelper.this.view != null) {
            DynamicImageMockVideoHelper.this.view.setKeepScreenOn(false);
          }
        }
      });
    }
    catch (Exception localException)
    {
      LogUtil.error(TAG, "" + localException.getMessage());
    }
  }
  
  public int getElapsedTime()
  {
    return (int)this.elapsedTime;
  }
  
  public boolean isPlaying()
  {
    return (this.state == 4) || (this.state == 6);
  }
  
  /**
   * Runs on the main thread from the timer. It reports playState 1 with the played position as
   * duration and the start time recorded by start(), then reset() stops the timer.
   */
  public void complete()
  {
    this.state = 10;
    if (this.videoListener != null) {
      this.videoListener.onVideoCompletion();
    }
    VideoReportParams localVideoReportParams = this.reporter;
    localVideoReportParams.playState = 1;
    localVideoReportParams.endTime = System.currentTimeMillis();
    localVideoReportParams.playDuration = this.playPosition;
    AdReportUtils.reportVideoPlay(localVideoReportParams.adData, this.reporter.source, this.reporter.startTime, this.reporter.endTime, 1, this.reporter.scene, this.reporter.reportType, this.reporter.playDuration, null, this.reporter.extra);
    reset();
  }
  
  public void pause()
  {
    this.mainHandler.post(new SafeRunnable()
    {
      @Override
      public void safelyRun()
      {
        try
        {
          // Only a started or resumed playback pauses; stopping the timer freezes playPosition at
          // its current value.
          if ((DynamicImageMockVideoHelper.this.state == 4) || (DynamicImageMockVideoHelper.this.state == 6))
          {
            if (DynamicImageMockVideoHelper.this.videoListener != null) {
              DynamicImageMockVideoHelper.this.videoListener.onVideoPause();
            }
            DynamicImageMockVideoHelper.this.state = 5;
            if (DynamicImageMockVideoHelper.this.view != null) {
              DynamicImageMockVideoHelper.this.view.setKeepScreenOn(false);
            }
            DynamicImageMockVideoHelper.this.stopScheduler();
          }
        }
        catch (Exception localException)
        {
          String message = "" + localException.getMessage();
          LogUtil.error(StringDecryptor.decode(new byte[]{}, 249), message);
        }
      }
    });
  }
  
  public void reset()
  {
    this.elapsedTime = 0L;
    stopScheduler();
    releaseKeepScreenOn();
  }
  
  /**
   * With ad info, AdInfo duration 5 yields 5000 and caches 5. Without it the cached value is
   * returned unscaled, for example 15.
   */
  public int getMaxDurationMs()
  {
    if ((this.adModel != null) && (this.adModel.getAdInfo() != null))
    {
      this.maxSeconds = this.adModel.getAdInfo().getDuration();
      return this.maxSeconds * 1000;
    }
    return this.maxSeconds;
  }
  
  public void bindAd(AdItem2 paramAdItem2)
  {
    // A null ad is ignored, leaving state and timer untouched.
    if (paramAdItem2 == null) {
      return;
    }
    this.adModel = paramAdItem2;
    this.reporter.adData = paramAdItem2;
    if (this.videoListener != null) {
      this.videoListener.onVideoPrepared();
    }
    // start() only posts its work, so the duration below is set and the timer started before the
    // start callback runs.
    start();
    AdInfo adInfo = paramAdItem2.getAdInfo();
    if (adInfo != null)
    {
      this.duration = (adInfo.getDuration() * 1000);
      this.maxDuration = adInfo.getMaxDuration();
      // maxDuration is raised so it is never below duration, e.g. AdInfo 10 seconds with max 8000
      // gives 10000.
      if (this.maxDuration < this.duration) {
        this.maxDuration = this.duration;
      }
    }
    startProgressTimer();
  }
  
  public void bindTouchListener(final boolean paramBoolean)
  {
    if (this.view != null) {
      this.view.setOnTouchListener(new View.OnTouchListener()
      {
        @Override
        public boolean onTouch(View paramAnonymousView, MotionEvent paramAnonymousMotionEvent)
        {
          // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Returning false lets the view's own
          // handling, such as clicks, proceed; at density 3 the threshold is 15px.
          switch (paramAnonymousMotionEvent.getAction())
          {
          default: 
            return false;
          case 0: 
            DynamicImageMockVideoHelper.this.touchDownY = paramAnonymousMotionEvent.getY();
            return false;
          case 1: 
            float f = paramAnonymousMotionEvent.getY();
            // Consume the release when the finger moved vertically more than 5dp
            return (!paramBoolean) && (Math.abs(f - DynamicImageMockVideoHelper.this.touchDownY) > DensityUtils.dip2px(DynamicImageMockVideoHelper.this.view.getContext(), 5.0F));
          }
        }
      });
    }
  }
  
  public int getPlayPosition()
  {
    return this.playPosition;
  }
  
  public void setVideoListener(VideoMediaCallback paramVideoMediaCallback)
  {
    this.videoListener = paramVideoMediaCallback;
  }
  
  public void resume()
  {
    this.mainHandler.post(new SafeRunnable()
    {
      @Override
      public void safelyRun()
      {
        try
        {
          // Only a paused playback resumes; the new state 6 counts as playing for isPlaying and
          // pause.
          if (DynamicImageMockVideoHelper.this.state == 5)
          {
            if (DynamicImageMockVideoHelper.this.videoListener != null) {
              DynamicImageMockVideoHelper.this.videoListener.onVideoResume();
            }
            DynamicImageMockVideoHelper.this.state = 6;
            if (DynamicImageMockVideoHelper.this.view != null) {
              DynamicImageMockVideoHelper.this.view.setKeepScreenOn(true);
            }
            DynamicImageMockVideoHelper.this.startProgressTimer();
          }
        }
        catch (Exception localException)
        {
          String message = "" + localException.getMessage();
          LogUtil.error(StringDecoder.decode(new byte[]{}, 113), message);
        }
      }
    });
  }
  
  /**
   * Posted with no state check, so it also restarts playback from a completed or paused state. The
   * start time recorded here is later sent by complete().
   */
  public void start()
  {
    this.mainHandler.post(new SafeRunnable()
    {
      @Override
      public void safelyRun()
      {
        try
        {
          if (DynamicImageMockVideoHelper.this.videoListener != null) {
            DynamicImageMockVideoHelper.this.videoListener.onVideoStart();
          }
          DynamicImageMockVideoHelper.this.state = 4;
          DynamicImageMockVideoHelper.this.reporter.startTime = System.currentTimeMillis();
          if (DynamicImageMockVideoHelper.this.view != null) {
            DynamicImageMockVideoHelper.this.view.setKeepScreenOn(true);
          }
          DynamicImageMockVideoHelper.this.startProgressTimer();
        }
        catch (Exception localException)
        {
          String message = "" + localException.getMessage();
          LogUtil.error(StringDecryptor.decode(new byte[]{}, 238), message);
        }
      }
    });
  }
}
