/*
 * Loads images for the app in two ways: it decodes Base64 text into a Bitmap, and it looks up
 * drawables or resource ids by name in the context's own package through Resources.getIdentifier.
 * decodeBase64Bitmap and getDrawableByName give null on failure instead of throwing. getResourceId
 * does no checks.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ResourceUtil {


    public static Bitmap decodeBase64Bitmap(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Catching Throwable covers malformed Base64, which throws IllegalArgumentException,
            // and OutOfMemoryError on large images. Either way the method returns null.
            try {
                byte[] bytes = Base64.decode(str, Base64.DEFAULT);
                if (bytes != null && bytes.length > 0) {
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            } catch (Throwable t) {
            }
        }

        return null;
    }

    /**
     * 根据资源的名字获取图片
     */
    public static Drawable getDrawableByName(Context context, String name) {
        if (context != null && !TextUtils.isEmpty(name)) {
            final Resources resources = context.getResources();
            if (resources != null) {
                try {
                    // getIdentifier returns 0 when nothing matches, and getDrawable(0) then
                    // throws. The catch shows a toast and the method falls through to null.
                    int id = resources.getIdentifier(name, StringDecoder.decode(new byte[]{} , 30), context.getPackageName());
                    return resources.getDrawable(id);
                } catch (Exception exception) {
                    ToastUtil.showToastAsync(StringDecoder.decode(new byte[]{} , 3));
                }
            }
        }

        return null;
    }


    public static int getResourceId(Context ctx, final String resourceName) {

        // ctx must be non-null. An unknown name makes getIdentifier return 0 rather than throw.
        final Resources resources = ctx.getResources();
        String defType = StringDecryptor.decryptBase64(new byte[]{} , 47);
        return resources.getIdentifier(resourceName, defType, ctx.getPackageName());
    }


}
