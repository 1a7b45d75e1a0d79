package app.image2;

import android.widget.ImageView;

/** Told when an image has been put into its view, or why it could not be loaded. */
public interface ImageLoadListener {
    void loadImage(String url, ImageView imageView, ImageResult result);

    void onLoadFailed(String url, int code, Exception exception);
}
