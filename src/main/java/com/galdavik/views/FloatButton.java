/*
 * Draggable overlay button. The constructor inflates a layout and registers itself as the touch
 * listener of one ImageView inside it; show adds the inflated view to the WindowManager at given
 * coordinates, and hide removes it. While pressed, the image is dimmed. Once the finger has
 * travelled more than 10 px from where it went down, the window follows it. A click goes to the
 * listener only when no such move happened. show must run before any drag, because
 * updateViewPosition reuses the WindowManager.LayoutParams that show attached, and
 * setOnClickListener must run before the first tap.
 */
package com.galdavik.views;

import app.netcity.Logger;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.crypto.StringDecoder;

public class FloatButton implements View.OnTouchListener {


    private String TAG = StringDecoder.decode(new byte[]{

    }, 85);
    private Context mContext;
    private WindowManager mWindowManager;
    /**
     * Subtracted from the raw touch Y when placing the window during a drag; 0 when the dimension
     * lookup finds nothing.
     */
    private int mStatusBarHeight;
    private View mFloatView;
    private float mLastX;
    private float mLastY;
    private ImageView mImageView;
    private View.OnClickListener mClickListener;
    /**
     * Reset on ACTION_DOWN and set once a move passes the 10 px threshold; ACTION_UP reads it to
     * tell a drag from a click.
     */
    private boolean isMove;

    public FloatButton(Context context, int layoutId, int imageViewId) {
        this.mContext = context;
        //获取WindowManager服务
        mWindowManager = (WindowManager) mContext.getSystemService(StringDecoder.decode(new byte[]{

        }, 252));
        //获取状态栏高度
        mStatusBarHeight = getStatusBarHeight();

        mFloatView = LayoutInflater.from(mContext).inflate(layoutId, null);
        mImageView = mFloatView.findViewById(imageViewId);
        mImageView.setOnTouchListener(this);
    }

    /**
     * 获取手机状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        // Looks up a dimension resource by name, type and package; getIdentifier returns 0 when
        // nothing matches, leaving the height at 0.
        int resourceId = mContext.getResources().getIdentifier(StringDecoder.decode(new byte[]{

        }, 193), StringDecoder.decode(new byte[]{

        }, 226), StringDecoder.decode(new byte[]{




        }, 78));
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 更新小悬浮窗在屏幕中的位置
     */
    private void updateViewPosition(int x, int y) {
        // Reads the params that show attached when adding the view, so this needs the view to have
        // been added by show.
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) mFloatView.getLayoutParams();
        layoutParams.x = x;
        layoutParams.y = y;
        mWindowManager.updateViewLayout(mFloatView, layoutParams);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 获取相对屏幕的坐标，即以屏幕左上角为原点
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                // 改变透明度
                mImageView.setAlpha(0.5F);
                //初始化移动标记
                isMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at raw (100, 300). A move to (105, 306) gives dx 5 and dy 6, so
                // the window stays. A move to (120, 300) gives dx 20, so the window moves to x
                // 120, y 300 minus the status bar height. mLastX and mLastY are set only on
                // ACTION_DOWN, so the distance is always measured from the press point.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY() - mStatusBarHeight;
                //计算移动距离，滑动不超过10px视为点击事件
                float dx = event.getRawX() - mLastX;
                float dy = event.getRawY() - mLastY;
                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    updateViewPosition(x, y);
                    isMove = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 改变透明度
                mImageView.setAlpha(1F);
                if (!isMove) {
                    // 触发点击
                    mClickListener.onClick(v);
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps this gesture's MOVE and UP events coming to the ImageView.
        return true;
    }

    /**
     * 显示浮窗
     * @param x  浮窗显示的x坐标
     * @param y  浮窗显示的y坐标
     */
    public void show(int x, int y) {
        // 设置参数
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        String model = android.os.Build.MODEL;
        Logger.log(TAG, StringDecoder.decode(new byte[]{




        }, 248) + model);
        // TYPE_APPLICATION_OVERLAY is used on API 26 and above, or on any version when the device
        // model matches the decoded name; other devices get TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || model.equalsIgnoreCase(StringDecoder.decode(new byte[]{

        }, 139))) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            // 设置悬浮窗类型
        params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // 设置悬浮窗显示的图片格式
        params.format = PixelFormat.RGBA_8888;
        // 悬浮窗不获取焦点
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // 设置显示位置
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // 设置显示位置
        params.x = x;
        // With LEFT|TOP gravity these are offsets from the top-left corner, the same frame
        // updateViewPosition writes into during drags.
        params.y = y;
        // 设置悬浮窗宽和高
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 显示视图
        mWindowManager.addView(mFloatView, params);
    }



    public ImageView getmImageView() {
        return mImageView;
    }

    /**
     * 隐藏浮窗
     */
    public void hide() {
        // Only valid after show; the view object is kept, so show can add it again later.
        mWindowManager.removeView(mFloatView);
    }

    /**
     * 设置监听事件
     * @param listener 监听
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.mClickListener = listener;
    }

}
