/*
 * Reads the app's version code and the screen size in pixels, choosing an Android API by SDK
 * level. getAppVersionCode returns 0 if the package lookup fails. getPhysicalScreenSize uses
 * window metrics on API 30 and above and the display's real size below that. It falls back to
 * DisplayMetrics when either dimension is -1.
 */
package com.galdavik.utils;

import app.netcity.Logger;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 获取设备相关信息
 *
 */
public class DeviceUtils {
    private static final String TAG = null;

    /**
     * 获取APP版本号
     *
     * @param  context Context
     * @return 版本号
     */
    public static long getAppVersionCode(Context context) {
        // This value stays 0 if getPackageInfo throws NameNotFoundException.
        long version = 0;
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // From API 28, getLongVersionCode also puts versionCodeMajor in the upper 32 bits. The
            // older int versionCode field is used below that level.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                version = packageInfo.getLongVersionCode();
            }else{
                version = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(StringDecryptor.decode(new byte[]{}, 14),
                    StringDecryptor.decode(new byte[]{}, 175) + e.getMessage());
        }
        return version;
    }

    /**
     * 获取物理分辨率
     *
     * @param context Context
     * @return 分辨率
     */
    public static Pair<Integer, Integer> getPhysicalScreenSize(Context context) {
        int sw, sh;
        // R is API 30, the first level with getCurrentWindowMetrics.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            Size res = getPhysicalScreenSize30(context);
            sw = res.getWidth();
            sh = res.getHeight();
            Logger.d(StringDecoder.decode(new byte[]{}, 38),
                    StringDecryptor.decode(new byte[]{}, 74) + res.getWidth()
                    + StringDecryptor.decode(new byte[]{}, 141) + res.getHeight());
        }else{
            Size res = getPhysicalScreenSize29(context);
            sw = res.getWidth();
            sh = res.getHeight();
            Logger.d(StringDecoder.decode(new byte[]{}, 25),
                    StringDecoder.decode(new byte[]{}, 190) + res.getWidth()
                    + StringDecoder.decode(new byte[]{}, 162) + res.getHeight());
        }
        // For example, a width of -1 replaces both values with DisplayMetrics widthPixels and
        // heightPixels, even if the height was valid.
        if(sw == -1 || sh == -1){
            sw = context.getResources().getDisplayMetrics().widthPixels;
            sh = context.getResources().getDisplayMetrics().heightPixels;
        }
        return new Pair<Integer,Integer>(sw, sh);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static Size getPhysicalScreenSize29(Context context) {
        WindowManager wm = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 69)));
        if(wm != null){
            Point point = new Point();
            // getRealSize reports the full display size without subtracting system decoration such
            // as the navigation bar.
            wm.getDefaultDisplay().getRealSize(point);
            return new Size(point.x, point.y);
        }else{
            return new Size(0, 0);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private static Size getPhysicalScreenSize30(Context context) {
        WindowManager wm = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 23)));
        if(wm != null){
            // These are the bounds of the current window, so they can be smaller than the display,
            // for example in multi-window mode.
            Rect bounds = wm.getCurrentWindowMetrics().getBounds();
            return new Size(bounds.width(), bounds.height());
        }else{
            return new Size(0, 0);
        }
    }


    /**
     * 是否为Android 7.1及以下（API 25及以下）
     *
     * @return boolean
     */
    public static boolean isLowerThenAndroid7() {
        // Returns true for SDK_INT 25 (Android 7.1) and every lower level.
        return Build.VERSION.SDK_INT <= 25;
    }

}
