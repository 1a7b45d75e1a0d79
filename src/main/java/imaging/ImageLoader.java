package imaging;

import android.graphics.Bitmap;

/**
 * Image loader whose callback gets the loaded bitmap (o0OOo0o0) or an error (OO0o0o).
 */
public class ImageLoader {

    public interface ImageCallback {
        void o0OOo0o0(String imageUrl, Bitmap bitmap);

        void OO0o0o(String imageUrl, String errorMessage);
    }
}
