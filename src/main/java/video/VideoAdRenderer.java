/*
 * Wraps a video ad in a media view and has VideoPlayerFactory build a controller that plays the
 * ad's video URL inside it. getView returns that media view, and getController gives access to
 * play control. A download task is made only when the ad has a package. The dispatcher passed to
 * setAdListener is only stored.
 */
package video;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.nativ.MediaView;
import com.qq.e.comm.plugin.download.o0OOOOoo_2;
import com.qq.e.comm.plugin.nativeadunified.o0o0O0_2;

import ad.listener.AdEventDispatcher;
import ad.render.AdRendererWithListener;
import app.ad.AdData;
import app.state.StateBase;
import spec.AdSpec;

/** Renders a video ad: a media view playing the ad's video. */
public class VideoAdRenderer implements AdRendererWithListener {
    private final AdSpec spec = new AdSpec();
    private final o0OOOOoo_2 downloadTask;
    private final MediaView mediaView;
    private final VideoController controller;
    private AdEventDispatcher dispatcher;

    public VideoAdRenderer(Context context, AdData ad, StateBase session) {
        downloadTask = ad.hasPackage() ? new o0OOOOoo_2() : null;
        mediaView = new MediaView(context);
        // The factory attaches the player to mediaView while creating it, as AdTest checks, so the
        // view getView returns already holds the player.
        controller = VideoPlayerFactory.createVideoPlayer(context, new o0o0O0_2(ad.getVideoUrl()), null, null, null, null, null, mediaView);
    }

    @Override
    public View getView() {
        return mediaView;
    }

    @Override
    public AdSpec getAdSpec() {
        return spec;
    }

    @Override
    public void setAdListener(AdEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public VideoController getController() {
        return controller;
    }

    /** The download of the ad's app; null when the ad offers no app. */
    public o0OOOOoo_2 getDownloadTask() {
        return downloadTask;
    }
}
