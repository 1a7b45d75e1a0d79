/*
 * Builds a MediaPlayerView for an ad video: it sets the path from the video info, routes touches
 * on the player to the given listener and binds the player to the ad SDK's MediaView.
 */
package video;

import player.MediaPlayerView;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.comm.plugin.nativeadunified.o0o0O0_2;
import com.qq.e.comm.plugin.nativeadunified.ooO0oo0_2;

import params.PlayerParam;

public class VideoPlayerFactory {

    /** Makes a player for the ad's video and shows it in the ad's media view. */
    public static VideoController createVideoPlayer(
            Context context,
            o0o0O0_2 videoInfo,
            VideoOption videoOption,
            MediaPlayerView.MediaListener mediaListener,
            PlayerParam playerParam,
            ooO0oo0_2 nativeAdInfoImpl,
            View.OnTouchListener touchListener,
            MediaView mediaView) {

        MediaPlayerView player = new MediaPlayerView(context);
        player.setVideoPath(videoInfo.getVideoUrl());
        player.setOnTouchListener(touchListener);
        player.bindMediaView(mediaView);
        // The player is returned as a VideoController, so callers drive playback only through that
        // interface.
        return player;
    }
}
