package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.imageloader.ImageLoader;

import java.io.File;

import app.image.BitmapLoader;

/**
 * The icon of an ad: an image with rounded corners (the radius in px) that keeps where it was
 * touched (raw and local position of the press, in both namings of its subclasses) and hands a
 * click to the widget click listener (subclasses tell it in their own way).
 */
public class AdIconView extends ImageView implements View.OnClickListener {
    protected AdWidgetClickListener clickListener;
    protected int rawX;
    protected int rawY;
    protected int x;
    protected int y;
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;
    private final int radius;
    private final Path clipPath = new Path();

    public AdIconView(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        clickListener = listener;
        setOnClickListener(this);
    }

    /** Loads the icon at the URL and shows it; nothing when there is no URL. */
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        ImageLoader.getInstance().load(url, new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                setImageBitmap(bitmap);
            }

            @Override
            public void onFileLoaded(String url, byte[] data, File file) {
                setImageData(data, file);
            }
        });
    }

    /** Shows the icon from its bytes, or else from its file. */
    public void setImageData(byte[] data, File file) {
        Bitmap bitmap = BitmapLoader.decodeBytes(data);
        if (bitmap == null && file != null) {
            bitmap = BitmapLoader.loadImage(file, this);
        }
        setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view, AdClickData.create(rawX, rawY, x, y, false, AdModel.ClickSource.VIEW)
                    .setArea(NativeManager.getInstance().getArea(view))
                    .setJump(NativeManager.getInstance().handlerJump(view)));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            rawX = downX = (int) event.getRawX();
            rawY = downY = (int) event.getRawY();
            x = upX = (int) event.getX();
            y = upY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
