/*
 * Keeps one process-wide MediaPlayer for a background track. Play replaces any current player with
 * a new one on an asset, while pause and resume act on that player and keep a paused flag that
 * ismIsPaused reports.
 */
package com.galdavik.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import app.netcity.Logger;

/** Plays one background music file from the assets; pauses and resumes it. */
public class MusicPlayer {
    private static final String TAG = "MusicPlayer";
    private static MusicPlayer sInstance;

    private final Context mContext;
    private MediaPlayer mPlayer;
    private boolean mIsPaused;

    private MusicPlayer(Context context) {
        // Holding the application context keeps the singleton from pinning an activity; the first
        // caller's context is the one kept.
        mContext = context.getApplicationContext();
    }

    public static synchronized MusicPlayer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MusicPlayer(context);
        }
        return sInstance;
    }

    public void playBackgroundMusic(String assetName, boolean loop) {
        // Frees the previous track first so this class never runs two players at once; a failure
        // below leaves no player, so pause and resume then only change the flag.
        release();
        try (AssetFileDescriptor fd = mContext.getAssets().openFd(assetName)) {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mPlayer.setLooping(loop);
            mPlayer.prepare();
            mPlayer.start();
            mIsPaused = false;
        } catch (Exception e) {
            Logger.log(TAG, "play " + assetName + ": " + e);
            release();
        }
    }

    public void pauseBackgroundMusic() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        mIsPaused = true;
    }

    public void resumeBackgroundMusic() {
        // Restarts whenever pause ran since the last play or resume, even if nothing was playing
        // then.
        if (mPlayer != null && mIsPaused) {
            mPlayer.start();
        }
        mIsPaused = false;
    }

    public boolean ismIsPaused() {
        return mIsPaused;
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
