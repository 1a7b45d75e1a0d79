package com.tencent.libavif;

/**
 * Stand-in for the libavif native AVIF decoder (a JNI library not in this app): it decodes nothing,
 * so nextImage() reports failure and getDiag() says why.
 */
public class AvifDecoder {
    public final int length;

    public AvifDecoder(int length) {
        this.length = length;
    }

    public static AvifDecoder fromByteArray(byte[] data) {
        return new AvifDecoder(data.length);
    }

    public int nextImage() {
        return 1;
    }

    public String getDiag() {
        return "no native AVIF decoder";
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public AvifImage getScaledImage(int width, int height) {
        return new AvifImage();
    }

    public void reset() {
    }

    public void destroy() {
    }
}
