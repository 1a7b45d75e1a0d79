package content;

import android.content.Context;
import android.text.TextUtils;

import model.AdInfo;

/** Makes the content of a splash: the ad's image, or none when the ad has no image. */
public class AdContentFactory {
    public static ContentView create(Context context, AdInfo adInfo) {
        if (adInfo == null || TextUtils.isEmpty(adInfo.getImageUrl())) {
            return null;
        }
        return new ContentView(context, adInfo.getImageUrl());
    }
}
