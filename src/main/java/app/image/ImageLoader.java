/*
 * Loads images into an ImageView through the shared ImageDisplayer, picking a URL from one of four
 * static arrays by type and a position in that array from two flags. loadImage and
 * loadImageDefault pass fixed defaults down to loadImageOfType. The radius getters convert fixed
 * dp sizes to pixels using the context held by AppContextHolder.
 */
package app.image;

import android.text.TextUtils;
import android.widget.ImageView;

import app.ad.AdData;

import app.context.AppContextHolder;

import app.image2.ImageDisplayer;

import app.crypto.StringDecoder;

public class ImageLoader {

    public static int getCacheRadius() {
        return IconUtil.dpToPx(AppContextHolder.getInstance().getContext(), 16);
    }

    /**
     * Ends in loadImageOfType with type 0 and both flags false, so index 0 of baseUrls.
     */
    public static void loadImage(ImageView imageView) {
        loadImageDefault(imageView, false);
    }

    /**
     * Returns false when adData is null or its link is null or empty.
     */
    public static boolean checkAd(AdData adData) {
        if (adData != null && !TextUtils.isEmpty(adData.getLink())) {
            AppContextHolder.getInstance().getSettings();
            StringDecoder.decode(new byte[]{}, 72);
            adData.getDeepLink();
            throw null;
        }
        return false;
    }

    public static int getCornerRadius() {
        return IconUtil.dpToPx(AppContextHolder.getInstance().getContext(), 44);
    }

    public static final String[] baseUrls = {};
    public static final String[] mediumUrls = {};
    public static final String[] smallUrls = {};
    public static final String[] largeUrls = {};

    /**
     * isFullScreen becomes isImportant, so true reads index 1 of baseUrls and false reads index 0.
     */
    public static void loadImageDefault(ImageView imageView, boolean isFullScreen) {
        loadImageOfType(imageView, 0, false, isFullScreen);
    }

    /**
     * High resolution wins over importance: (true, true) gives index 2, (false, true) gives 1,
     * (false, false) gives 0.
     */
    public static void loadImageOfType(ImageView imageView, int adType, boolean isHighResolution, boolean isImportant) {
        // Exit early if imageView is null
        if (imageView == null) return;
        
        // Resolution index from the flags
        int resIndex = isHighResolution ? 2 : (isImportant ? 1 : 0);
        
        String[] targetUrls = null;
        
        // Select the URL set for the given type; unknown types get no URL
        switch (adType) {
            case 0: targetUrls = baseUrls; break;
            case 1: targetUrls = mediumUrls; break;
            case 2: targetUrls = smallUrls; break; 
            case 3: targetUrls = largeUrls; break;
        }
        
        String url = targetUrls != null ? targetUrls[resIndex] : null;
        ImageDisplayer.getInstance().displayImage(url, imageView, null,
                DisplayOptionsFactory.create(StringDecoder.decode(new byte[]{}, 179)));
    }

}
