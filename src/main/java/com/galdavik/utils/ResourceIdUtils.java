/*
 * Looks up resource IDs by name at runtime. Each method passes a resource type string and the
 * app's package name to Resources.getIdentifier. getIdentifier returns 0 when no resource matches.
 * Because 0 is never a valid resource ID, callers should check for it before use.
 */
package com.galdavik.utils;

import android.content.Context;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 资源ID工具类
 *
 */
public class ResourceIdUtils {
    /**
     * resId is the resource entry name. The lookup is limited to this app's package, so resources
     * that exist only under another package resolve to 0.
     */
    public static int getColorId(Context context, String resId) {
        return context.getResources().getIdentifier(resId,
                StringDecoder.decode(new byte[]{}, 94), context.getPackageName());
    }

    public static int getDrawableId(Context context, String resId) {
        return context.getResources().getIdentifier(resId,
                StringDecoder.decode(new byte[]{}, 148), context.getPackageName());
    }

    public static int getId(Context context, String resId) {
        return context.getResources().getIdentifier(resId,
                StringDecoder.decode(new byte[]{}, 254), context.getPackageName());
    }

    public static int getLayoutId(Context context, String resId) {
        return context.getResources().getIdentifier(resId,
                StringDecryptor.decode(new byte[]{}, 100), context.getPackageName());
    }

    public static int getRawId(Context context, String resId) {
        return context.getResources().getIdentifier(resId,
                StringDecoder.decode(new byte[]{}, 240), context.getPackageName());
    }

    public static int getStringId(Context context, String resId) {
        return context.getResources().getIdentifier(resId,
                StringDecryptor.decode(new byte[]{}, 231), context.getPackageName());
    }

    public static int getStyleId(Context context, String resId) {
        return context.getResources().getIdentifier(resId,
                StringDecryptor.decode(new byte[]{}, 120), context.getPackageName());
    }

}
