package com.music;

import app.bridge2.SdkCore;
import app.config5.ConfigManager;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import app.netcity.Logger;
import resolver.StringResolver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdavik.utils.BgMusicUtils;
import com.galdavik.utils.FloatMenuController;
import com.core.NativeCore;

public class GameMusicManager {
    private boolean isInit = false;

    private boolean isGameActivity(Activity activity){
        String packageName = ConfigManager.getInstance().getGameActivity();
        String resolve = StringResolver.getInstance().resolve(packageName);
        String gameActivity = activity.getClass().getName();
        Logger.log(TAG,StringDecryptor.decrypt(new byte[]{}, 245)+packageName+StringDecoder.decode(new byte[]{}, 92)+resolve+StringDecoder.decode(new byte[]{}, 13)+gameActivity);
        return resolve.equals(gameActivity);
    }
    private void registerLife() {
        SdkCore.getInstance().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                Logger.log(TAG,StringDecryptor.decrypt(new byte[]{}, 227));
                if(BgMusicUtils.openBgMusic() && isGameActivity(activity)){
                    BgMusicUtils.onResume();
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                Logger.log(TAG,StringDecryptor.decrypt(new byte[]{}, 231));
                if (BgMusicUtils.openBgMusic() && isGameActivity(activity)) {
                    BgMusicUtils.onPause();
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    private static String TAG = StringDecoder.decode(new byte[]{}, 182);
    public void init(Context context) {
        if(isInit){
            return;
        }
        Logger.log(TAG,StringDecryptor.decrypt(new byte[]{}, 125)+context);
        String deviceInfo = NativeCore.getDeviceInfo();
        boolean shouldSkip = deviceInfo.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 214));
        if (shouldSkip) {
            Logger.log(TAG, StringDecryptor.decrypt(new byte[]{}, 219));
            return;
        }
        isInit = true;
        FloatMenuController.showFloat();
        BgMusicUtils.initMusic();
        registerLife();
    }
}
