package videokit;

/** Stand-in for the ad network SDK's video kit: the player's events. */
public interface Callback {
    void onVideoPrepare();

    void onVideoLoading();

    void onVideoRelease();

    void onVideoComplete();

    void onVideoPause();

    void onVideoReady();

    void onVideoResume();

    void onVideoStart();

    void onVideoStop();

    void onError(int type, Exception ex);
}
