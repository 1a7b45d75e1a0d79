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

    /**
     * Every call ends in a NullPointerException before any argument is read, so callers never
     * receive a controller and must not rely on a return value.
     */
    public static VideoController createVideoPlayer(
            Context context,
            o0o0O0_2 videoInfo,
            VideoOption videoOption,
            MediaPlayerView.MediaListener mediaListener,
            PlayerParam playerParam,
            ooO0oo0_2 nativeAdInfoImpl,
            View.OnTouchListener touchListener,
            MediaView mediaView) {

        // 始终抛出 NullPointerException
        throw null;
    }
}
