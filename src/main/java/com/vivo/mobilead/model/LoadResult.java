package com.vivo.mobilead.model;

import android.graphics.Bitmap;

import com.vivo.mobilead.unified.base.VivoAdError;

import java.io.File;

/** What an image load gives: a bitmap, or raw bytes and file, or an error. */
public class LoadResult {
    public VivoAdError error;
    public Bitmap bitmap;
    public byte[] data;
    public File file;
}
