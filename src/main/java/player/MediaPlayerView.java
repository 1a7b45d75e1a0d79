/*
 * Plays an ad's video in a VideoView placed inside the ad's media view and answers the
 * VideoController calls. The MediaPlayer is known only once the video is prepared, so setMuted
 * stores the wish, and the prepared listener applies it then. stop and release drop the player
 * again. Playback controls are made on the first showControls.
 */
package player;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.MediaController;
import android.widget.VideoView;

import com.qq.e.ads.nativ.MediaView;

import video.VideoController;

/** The ad video player: a VideoView shown inside the ad's media view, with mute and play controls. */
public class MediaPlayerView extends VideoView implements VideoController {
    private MediaPlayer mediaPlayer;
    private boolean muted;
    private MediaController controls;

    public MediaPlayerView(Context context) {
        super(context);
        // A setMuted made before preparing only stored the flag, so it is applied here.
        setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            setMuted(muted);
        });
    }

    @Override
    public void bindMediaView(MediaView mediaView) {
        mediaView.removeAllViews();
        mediaView.addView(this);
    }

    @Override
    public void play() {
        start();
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
        if (mediaPlayer != null) {
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void release() {
        stopPlayback();
        mediaPlayer = null;
    }

    @Override
    public void resume() {
        start();
    }

    /** Opens the video again, e.g. after a stop. */
    @Override
    public void prepare() {
        // This calls VideoView.resume, not this class's resume, which starts playback instead.
        super.resume();
    }

    @Override
    public void reset() {
        // Rewinds to the start and pauses, keeping the player prepared.
        seekTo(0);
        pause();
    }

    @Override
    public void showControls() {
        if (controls == null) {
            // The controller is built once and attached to this view on first use.
            controls = new MediaController(getContext());
            setMediaController(controls);
        }
        controls.show();
    }

    @Override
    public void hideControls() {
        if (controls != null) {
            controls.hide();
        }
    }

    @Override
    public void stop() {
        stopPlayback();
        mediaPlayer = null;
    }

    /** Told what the player does (a type only). */
    public interface MediaListener {
    }
}
