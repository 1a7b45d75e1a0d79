package videokit;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.ad.AdData;

/**
 * Stand-in for the ad network SDK's video player (its decoder is not in this app): it keeps the
 * source, volume, scale type and state and tells its callback when it starts and when it is
 * released; it shows an empty view and decodes nothing.
 */
public class Player {
    public final FrameLayout view;
    public final AdData.VideoSpec params;
    public Callback callback;
    public ProgressListener progressListener;
    public String source;
    public float volume = 1f;
    public boolean muted;
    public ScaleType scaleType = ScaleType.DEFAULT;
    public ResultListener state = ResultListener.IDLE;
    public AdData ad;

    public Player(Context context, AdData.VideoSpec params) {
        this.view = new FrameLayout(context);
        this.params = params;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void mute() {
        muted = true;
    }

    public void unmute() {
        muted = false;
    }

    public void setDataSource(String source) {
        this.source = source;
        state = ResultListener.PREPARED;
    }

    public void play() {
        if (state == ResultListener.PREPARED) {
            state = ResultListener.PLAYING;
            if (callback != null) callback.onVideoStart();
        }
    }

    public void release() {
        state = ResultListener.IDLE;
        if (callback != null) callback.onVideoRelease();
    }

    public View getView() {
        return view;
    }

    public void loadAd(AdData ad) {
        this.ad = ad;
    }

    public ResultListener getVideoState() {
        return state;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public int getPosition() {
        return 0;
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }
}
