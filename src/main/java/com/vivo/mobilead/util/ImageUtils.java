package com.vivo.mobilead.util;

import android.graphics.Bitmap;

/** Scaling and blurring of an ad's images. */
public class ImageUtils {
    public interface BlurCallback {
        void onBlurred(Bitmap result);

        void onBlurFailed();
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    /** Shrinks the image by the sampling factor and box-blurs it with the radius (in pixels of the shrunk image). */
    public static void blur(Bitmap bitmap, int sampling, int radius, BlurCallback callback) {
        try {
            Bitmap small = scale(bitmap, bitmap.getWidth() / sampling, bitmap.getHeight() / sampling);
            int w = small.getWidth(), h = small.getHeight();
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            boxBlur(pixels, w, h, radius, 1, w);
            boxBlur(pixels, h, w, radius, w, 1);
            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, w, 0, 0, w, h);
            callback.onBlurred(result);
        } catch (Exception e) {
            callback.onBlurFailed();
        }
    }

    /** Averages each pixel with its neighbours within radius along lines of length n (step) in count lines (lineStep). */
    private static void boxBlur(int[] pixels, int n, int count, int radius, int step, int lineStep) {
        int[] line = new int[n];
        for (int l = 0; l < count; l++) {
            for (int i = 0; i < n; i++) {
                line[i] = pixels[l * lineStep + i * step];
            }
            for (int i = 0; i < n; i++) {
                int a = 0, r = 0, g = 0, b = 0, k = 0;
                for (int j = Math.max(0, i - radius); j <= Math.min(n - 1, i + radius); j++, k++) {
                    a += line[j] >>> 24;
                    r += (line[j] >> 16) & 0xFF;
                    g += (line[j] >> 8) & 0xFF;
                    b += line[j] & 0xFF;
                }
                pixels[l * lineStep + i * step] = (a / k) << 24 | (r / k) << 16 | (g / k) << 8 | (b / k);
            }
        }
    }
}
