package com.qq.e.comm.plugin.nativeadunified;

/** Stand-in for the ad network SDK's video info of a native ad: the video's address. */
public class o0o0O0_2 {
    private final String videoUrl;

    public o0o0O0_2(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
