/*
 * Controls background music through a config switch, a stored boolean flag and a shared
 * MusicPlayer instance. initMusic checks openBgMusic, then schedules a check for the bundled asset
 * and starts playback if it is found. onPause and onResume pause or resume playback only when
 * their stored flag is true. openMusicSw switches the player between paused and playing, and it
 * reports the new state to the caller.
 */
package com.galdavik.utils;

import app.netcity.KvStore;
import app.netcity.MainThreadHandler;
import app.bridge2.SdkCore;
import app.config5.ConfigManager;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.IOException;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class BgMusicUtils {
    /**
     * This is static, so it lasts for the whole process. It is cleared on the first onResume call,
     * so only that call takes the delayed path.
     */
    private static boolean isfirst=true;
    private static final String KEY_PLAY_MUSIC= StringDecryptor.decode(new byte[]{}, 53);
    private static final String KEY_OPEN_MUSIC= StringDecryptor.decode(new byte[]{}, 9);
    private static final String MUSIC_FILE_NAME= StringDecoder.decode(new byte[]{}, 153);

    /**
     * 检测指定的 Assets 文件夹中是否存在文件
     *
     * @param context 上下文对象
     * @return 如果文件存在返回 true，否则返回 false
     */
    private static boolean checkIfBgmExists(Context context) {
        AssetManager assetManager = context.getAssets();
        try {
            // Listing "" scans only the asset root. A matching file inside a subfolder is not
            // found. An IOException is logged, and the method returns false.
            String[] files = assetManager.list("");
            for (String file : files) {
                if (file.equals(StringDecoder.decode(new byte[]{}, 1))) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void initMusic(){
        //是否打开音乐
        if(!openBgMusic()) return;
        // The context is read inside run(), 2500 after scheduling, so it reflects the SDK state at
        // that moment.
        MainThreadHandler.runOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = SdkCore.getInstance().getContext();
                if(checkIfBgmExists(context)){
                    //播放
                    MusicPlayer.getInstance(context).playBackgroundMusic(StringDecryptor.decode(new byte[]{}, 137), true);
                    // The flag is written only after playback starts. When no true value has been
                    // stored, onPause and onResume read the default false and do nothing.
                    KvStore.putBoolean(StringDecoder.decode(new byte[]{}, 160), true);
                }
            }
        }, 2500L);
    }

    public static void onPause() {
        if(KvStore.getBoolean(StringDecoder.decode(new byte[]{}, 63), false)){
            MusicPlayer.getInstance(SdkCore.getInstance().getLastActivity()).pauseBackgroundMusic();
        }
    }

    public static void onResume() {
        // The first call resumes after a 10000 delay. Every later call resumes immediately.
        // isfirst is cleared right after scheduling, so the delayed path runs at most once.
        if(isfirst){
            MainThreadHandler.runOnMainDelayed(new Runnable() {
                @Override
                public void run() {
                    if(KvStore.getBoolean(StringDecoder.decode(new byte[]{}, 97), false)){
                        MusicPlayer.getInstance(SdkCore.getInstance().getLastActivity()).resumeBackgroundMusic();
                    }
                }
            }, 10000L);
            isfirst=false;
        }else{
            if(KvStore.getBoolean(StringDecoder.decode(new byte[]{}, 209), false)){
                MusicPlayer.getInstance(SdkCore.getInstance().getLastActivity()).resumeBackgroundMusic();
            }
        }
    }


    public static boolean openBgMusic(){
        String decision=ConfigManager.appKey().premium(StringDecoder.decode(new byte[]{}, 173));
        // A null or empty config value turns music off. Any other value must match the expected
        // string, ignoring case.
        if(TextUtils.isEmpty(decision)){
            return false;
        }
        return decision.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 232));
    }

    public static void openMusicSw(MusicCallback callback){
        Activity activity=SdkCore.getInstance().getLastActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call flips the state. A paused player is resumed, the flag is stored as
                // true and the callback gets true. Otherwise the player is paused, false is stored
                // and the callback gets false. The callback runs before the player call.
                if(MusicPlayer.getInstance(activity).ismIsPaused()){
                    callback.onMusic(true);
                    MusicPlayer.getInstance(activity).resumeBackgroundMusic();
                    KvStore.putBoolean(StringDecoder.decode(new byte[]{}, 123), true);
                }else{
                    callback.onMusic(false);
                    MusicPlayer.getInstance(activity).pauseBackgroundMusic();
                    KvStore.putBoolean(StringDecryptor.decode(new byte[]{}, 171), false);
                }
            }
        });
    }

    /**
     * Receives the state after a toggle: true means music was resumed.
     */
    public interface MusicCallback{
        void onMusic(boolean isOpen);
    }


}
