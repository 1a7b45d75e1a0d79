package imageloader;

import android.graphics.Bitmap;

/**
 * Image loader whose callback gets the loaded bitmap or an error.
 */
public class ImageLoader {

    public interface ImageCallback {
        void onLoaded(String url, Bitmap bitmap);

        void onError(String flag, String error);
    }
}
