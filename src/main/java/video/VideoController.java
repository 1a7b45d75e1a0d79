package video;

import com.qq.e.ads.nativ.MediaView;

/**
 * 视频控制器
 * 提供视频播放相关控制接口
 */
public interface VideoController {

    /**
     * 绑定视频到媒体视图
     */
    void bindMediaView(MediaView mediaView);

    /**
     * 开始播放
     */
    void play();

    /**
     * 设置静音
     */
    void setMuted(boolean muted);

    /**
     * 释放资源
     */
    void release();

    /**
     * 恢复播放
     */
    void resume();

    /**
     * 准备播放
     */
    void prepare();

    /**
     * 获取当前播放位置
     */
    int getCurrentPosition();

    /**
     * 获取视频总时长
     */
    int getDuration();

    /**
     * 重置播放器
     */
    void reset();

    /**
     * 是否正在播放
     */
    boolean isPlaying();

    /**
     * 显示控制条
     */
    void showControls();

    /**
     * 隐藏控制条
     */
    void hideControls();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 停止播放
     */
    void stop();
}
