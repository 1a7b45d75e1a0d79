/*
 * Keeps a draggable icon in its own WindowManager window, snaps it to the nearest side edge after
 * a drag, and after a delay tucks half of it off-screen, tilted and faded. dispatchTouchEvent
 * drives all movement: a down restores the icon and cancels pending hides, a move clamps the
 * window position to the screen, and an up animates to an edge and schedules a hide. Every
 * position change is written into mFloatLayoutParams and applied on the main thread by
 * updateViewLayout. initFloat must run before any touch or show call because it creates those
 * params; loadFloatInitPosition before initFloat sets the start place, and firstShowFloat later
 * makes the view visible. Hide tasks run on a Timer thread and hop to the main thread, and their
 * queue is static, so pending hides are shared by every instance.
 */
package com.galdavik.utils;

import app.bridge2.SdkCore;
import app.netcity.Logger;
import app.netcity.MainThreadHandler;
import app.config5.ConfigManager;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 浮窗图标，其实浮窗就是一个ImageView
 * 1.view是viewgroup加一个imageview；
 * 2.view放在WindowManager，由自己的坐标系统;
 * 3.拖动行为结束后，判断是否是线程拖动，如果是则调整view吸附在屏幕左右两侧，延时5s，view透明化或隐藏一半至屏幕外
 */
public class FloatView extends RelativeLayout {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 86);
    private static final int DEFAULT_FLOAT_SIZE = 150;
    private static final int FLOAT_ICON_MARGIN = 15;
    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Created in initFloat and null until then, so popFloat, hiddenFloat, layoutUpDate and
     * firstShowFloat all need initFloat to have run first.
     */
    WindowManager.LayoutParams mFloatLayoutParams;
    WindowManager mWindowManager;
    /**
     * Set in onLayout; both stay 0 before the first layout, so positions computed earlier, as in
     * initFloat, treat the icon as zero-sized.
     */
    public int mWidth;
    public int mHeight;

    /**
     * Raw screen point of ACTION_DOWN, used only to measure whether the finger has moved more than
     * mTouchSlop.
     */
    private int mStartX;
    private int mStartY;

    /* 浮窗位置 */
    private int mFloatDirectionX = -1;/* -1/0 左侧     1 右侧     >0 指定位置 */
    /**
     * Both values are read by getFloatPosition and may be overwritten by loadFloatInitPosition,
     * which must run before initFloat to take effect.
     */
    private int mFloatDirectionY = 1; /* -1 下方     0 中心     1 上方     >0 指定位置 */
    private static final String KEY_FLOAT_DIRECTION = StringDecoder.decode(new byte[]{}, 243);

    /**
     * Pixel height taken off or added in landscape; it falls back to 100 when the system dimension
     * lookup returns 0.
     */
    private int mStatusBarHeight;
    /**
     * Becomes true once a move passes mTouchSlop and stays true until ACTION_UP, so small jitter
     * never moves the window.
     */
    private boolean isDrag = false;
    private int mTouchSlop = 5;
    public int mScreenWidth;
    public int mScreenHeight;

    /**
     * Touch offset inside the view at ACTION_DOWN; layoutUpDate subtracts it from raw coordinates
     * so the icon keeps its grip point instead of jumping under the finger.
     */
    private float xInView;
    public float yInView;

    /**
     * -1 means no touch has been seen yet, and isRightFloat then falls back to the window x.
     */
    private float xInScreen = -1f;
    /**
     * Set only by snap-animation frames and cleared on down and move, so genHiddenTask1 hides the
     * icon only after a drag has docked it at an edge.
     */
    private boolean isWelt = true;
    private int mWeltMoveDistance = 0;

    /**
     * True while the icon is half off-screen; popFloat and hiddenFloat both use it to avoid
     * repeating their work.
     */
    private boolean mHidden = false;
    /**
     * True only while a drag is in progress; hiddenFloat refuses to run then, so a timer firing
     * mid-drag does nothing.
     */
    private boolean isMove = false;

    private Timer mTimer = new Timer();
    /**
     * Static, so a touch on any instance cancels hides scheduled by all instances.
     */
    private static ConcurrentLinkedQueue<TimerTask> mHiddenTaskQeque = new ConcurrentLinkedQueue<>();

    /**
     * Cancelling a task that has already run is harmless, and the clear afterwards stops the queue
     * from growing, since tasks leave it only here.
     */
    private static void clearHiddenQeque() {
        if (mHiddenTaskQeque.isEmpty()) {
            return;
        }
        for (TimerTask task : mHiddenTaskQeque) {
            if (task != null) {
                task.cancel();
            }
        }
        mHiddenTaskQeque.clear();
    }

    private ImageView mFloatIcon;

    /**
     * Measures the screen and status bar once here; later rotation does not refresh mScreenWidth,
     * mScreenHeight or mStatusBarHeight.
     */
    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStatusBarHeight = getStatusBarHeight();
        if (mStatusBarHeight <= 0){
            mStatusBarHeight = 100;
        }
        Pair<Integer, Integer> pair = DeviceUtils.getPhysicalScreenSize(context);
        mScreenWidth = pair.first;
        mScreenHeight = pair.second;
        /* 横屏时，如果隐藏了状态，需要考虑状态栏的高度 */
        boolean isHiddenStatusBar = isHiddenStatusBar(SdkCore.getInstance().getCurrentActivity());
        // With a hidden status bar in landscape the usable width grows by that height, for example
        // 1920 plus 100 giving 2020.
        if (isHiddenStatusBar && isLandscape()) {
            mScreenWidth += mStatusBarHeight;
        }
        Logger.log(StringDecoder.decode(new byte[]{}, 229), StringDecryptor.decode(new byte[]{}, 51)
            + mScreenWidth + StringDecryptor.decode(new byte[]{}, 170) + mScreenHeight + StringDecryptor.decode(new byte[]{}, 249)
            + mStatusBarHeight);

        mWindowManager = (WindowManager) getContext().getSystemService(StringDecryptor.decode(new byte[]{}, 125));

        // A clickable view consumes ACTION_DOWN, so it keeps receiving the MOVE and UP events of
        // the same gesture.
        setClickable(true);

        mFloatIcon = new ImageView(context);
        mFloatIcon.setImageResource(ResourceIdUtils.getDrawableId(SdkCore.getInstance().getContext(),
                StringDecoder.decode(new byte[]{}, 31)));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        lp.setMargins(15,15,15,15);
        this.addView(mFloatIcon, lp);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMove = false;
                isWelt = false;
                mStartX = (int) event.getRawX();
                mStartY = (int) event.getRawY();
                yInView = event.getY();
                xInView = event.getX();
                xInScreen = event.getRawX();
                Logger.log(StringDecoder.decode(new byte[]{}, 9), StringDecryptor.decode(new byte[]{}, 232) + event.getRawX()
                    + StringDecoder.decode(new byte[]{}, 80) + event.getRawY()
                    + StringDecryptor.decode(new byte[]{}, 11) + event.getX()
                    + StringDecoder.decode(new byte[]{}, 14) + event.getY());

                // Pending hides are dropped before restoring, so an older timer cannot tuck the
                // icon away during this gesture.
                clearHiddenQeque();

                restFloatStatus();
                break;
            case MotionEvent.ACTION_MOVE:
                isWelt = false;
                int distance = (int) event.getRawX() - mStartX;
                int distance2 = (int) event.getRawY() - mStartY;
                // Either axis counts: a move of 3 px right and 7 px down passes the 5 px slop and
                // starts a drag.
                if (Math.abs(distance) > mTouchSlop || Math.abs(distance2) > mTouchSlop) {
                    isDrag = true;
                    isMove = true;
                    FloatMenuController.dismissPopWindow();
                }
                Logger.log(StringDecoder.decode(new byte[]{}, 77), StringDecoder.decode(new byte[]{}, 146) + isDrag
                    + StringDecoder.decode(new byte[]{}, 198) + event.getRawX()
                    + StringDecoder.decode(new byte[]{}, 199) + event.getRawY()
                    + StringDecryptor.decode(new byte[]{}, 73) + event.getX()
                    + StringDecoder.decode(new byte[]{}, 168) + event.getY());
                // layoutUpDate only changes the params once isDrag is set; before that the update
                // re-applies the unchanged position.
                layoutUpDate(event);
                updateViewLayout(mFloatLayoutParams);
                xInScreen = event.getRawX();
                mHidden = false;
                break;
            case MotionEvent.ACTION_UP:
                isMove = false;
                xInScreen = event.getRawX();
                if (isDrag) {
                    startAnim();
                    isDrag = false;
                }
                Logger.log(StringDecoder.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 240) + event.getRawX()
                    + StringDecryptor.decode(new byte[]{}, 236) + event.getRawY()
                    + StringDecryptor.decode(new byte[]{}, 216) + event.getX()
                    + StringDecryptor.decode(new byte[]{}, 180) + event.getY());
                // 5s后隐藏
                TimerTask task1 = genHiddenTask1();
                // Queued so the next ACTION_DOWN can cancel it. It is scheduled after every up,
                // even a plain tap, but a tap leaves isWelt false, so the task then returns
                // without hiding.
                mHiddenTaskQeque.add(task1);
                mTimer.schedule(task1, 5 * 1000);
                break;
        }
        // Handing the event on lets normal click handling on this view and its child still run.
        return super.dispatchTouchEvent(event);
    }

    /* 悬浮按钮状态复原 */
    private void restFloatStatus() {
        // Undoes what hiddenFloat did to the icon: full alpha and no tilt around its centre, then
        // popFloat brings the window back on screen.
        mFloatIcon.setAlpha(1f);
        mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2.0f);
        mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2.0f);
        mFloatIcon.setRotation(0);
        Logger.log(StringDecryptor.decode(new byte[]{}, 173), StringDecryptor.decode(new byte[]{}, 252) + mHidden
            + StringDecoder.decode(new byte[]{}, 14)
            + isRightFloat());
        popFloat();
    }

    private TimerTask genHiddenTask1() {
        return new TimerTask() {
            @Override
            public void run() {
                Logger.log(StringDecoder.decode(new byte[]{}, 89), StringDecoder.decode(new byte[]{}, 172));
                Logger.log(StringDecoder.decode(new byte[]{}, 227), StringDecoder.decode(new byte[]{}, 19) + isWelt
                    + StringDecryptor.decode(new byte[]{}, 98) + isRightFloat()
                    + StringDecoder.decode(new byte[]{}, 25) + mHidden);

                // Hides only when the icon has been docked by the snap animation and is not
                // already hidden.
                if (!(isWelt && !mHidden)) {
                    return;
                }
                // TimerTask runs on the Timer's own thread, so the view work is moved to the main
                // thread.
                MainThreadHandler.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        hiddenFloat();
                    }
                });
            }
        };
    }

    /**
     * Unlike genHiddenTask1 this skips the docking check; only hiddenFloat's own isMove and
     * mHidden checks can stop it.
     */
    private TimerTask genHiddenTask2() {
        return new TimerTask() {
            @Override
            public void run() {
                Logger.log(StringDecoder.decode(new byte[]{}, 233), StringDecryptor.decode(new byte[]{}, 13));
                MainThreadHandler.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        hiddenFloat();
                    }
                });
            }
        };
    }

    /* 使浮动按钮隐藏一半至屏幕外 */
    private void hiddenFloat() {
        Logger.log(StringDecoder.decode(new byte[]{}, 221),
            StringDecoder.decode(new byte[]{}, 142) + isMove + StringDecryptor.decode(new byte[]{}, 109) + mHidden);

        // Leaving early here keeps a second hide from shifting the window again and skips hiding
        // during a drag.
        if (isMove || mHidden) {
            return;
        }
        Logger.log(StringDecoder.decode(new byte[]{}, 55), StringDecryptor.decode(new byte[]{}, 95) + mWidth
            + StringDecryptor.decode(new byte[]{}, 6) + mWidth / 2);
        FloatMenuController.dismissPopWindow(); /* 关闭悬浮菜单 */
        mFloatIcon.setAlpha(0.8f);
        mHidden = true;
        if (isRightFloat()) {
            mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2.0f);
            mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2.0f);
            mFloatIcon.setRotation(-45);
            if (isLandscape()) {
                // Half the icon goes past the right edge: with width 1080 and icon 150, x becomes
                // 1080 - 75 = 1005 in portrait, or 905 in landscape with a 100 px status bar.
                mFloatLayoutParams.x = mScreenWidth - mWidth / 2 - mStatusBarHeight;
            } else {
                mFloatLayoutParams.x = mScreenWidth - mWidth / 2;
            }
            Logger.log(StringDecryptor.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 133) + mFloatLayoutParams.x
                + StringDecryptor.decode(new byte[]{}, 108) + mFloatLayoutParams.y);
            updateViewLayout(mFloatLayoutParams);
        } else {
            mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2.0f);
            mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2.0f);
            mFloatIcon.setRotation(45);
            // The left-side hide puts x at minus half the width, such as -75 for a 150 px icon;
            // FLAG_LAYOUT_NO_LIMITS in initFloat lets the window sit partly off-screen.
            mFloatLayoutParams.x = -(mWidth / 2);
            Logger.log(StringDecryptor.decode(new byte[]{}, 221), StringDecryptor.decode(new byte[]{}, 95) + mFloatLayoutParams.x
                + StringDecoder.decode(new byte[]{}, 45) + mFloatLayoutParams.y);
            updateViewLayout(mFloatLayoutParams);
        }
    }

    /* 使浮动按钮立刻处于屏幕中 */
    private void popFloat() {
        // On the right side a hidden icon, or one left of the docked spot, moves to screenWidth -
        // width, for example 1080 - 150 = 930.
        if (isRightFloat()) { /* 右侧 */
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = mScreenWidth - mWidth;
            } else if (mFloatLayoutParams.x < mScreenWidth - mWidth) {
                mFloatLayoutParams.x = mScreenWidth - mWidth;
            }
            if (isLandscape()) {
                // The landscape shift is applied after either branch, so 930 becomes 830 with a
                // 100 px status bar.
                mFloatLayoutParams.x = mFloatLayoutParams.x - mStatusBarHeight;
            }
        } else { /* 左侧 */
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = 0;
            } else if (mFloatLayoutParams.x > 0) {
                mFloatLayoutParams.x = 0;
            }
        }
        Logger.log(StringDecryptor.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 66) + mFloatLayoutParams.x);
        updateViewLayout(mFloatLayoutParams);
    }

    /* 左/右侧 */
    public boolean isRightFloat() {
        // The last raw touch x decides the side once any touch has happened: with width 1080, a
        // touch at 600 counts as right and one at 540 as left.
        if (xInScreen != -1) {
            return xInScreen > mScreenWidth / 2;
        }
        return mFloatLayoutParams.x > mScreenWidth / 2;
    }


    /* 第一次显示浮窗 */
    public void firstShowFloat() {
        // Recomputes the start position here because mWidth is known only after layout, while the
        // position set in initFloat used width 0.
        setVisibility(VISIBLE);
        setClickable(true);
        mFloatIcon.setImageResource(ResourceIdUtils.getDrawableId(SdkCore.getInstance().getContext(),
                StringDecryptor.decode(new byte[]{}, 189)));

        Pair<Integer, Integer> pair = getFloatPosition();
        mFloatLayoutParams.x = pair.first;
        mFloatLayoutParams.y = pair.second;
        updateViewLayout(mFloatLayoutParams);
    }

    /* 第一次加载初始悬浮按钮显示的坐标位置 */
    public Pair<Integer, Integer> getFloatPosition() {
        Logger.log(StringDecoder.decode(new byte[]{}, 35), StringDecoder.decode(new byte[]{}, 35)
            + mFloatDirectionX + StringDecoder.decode(new byte[]{}, 164) + mFloatDirectionY);
        // 对于不合法的坐标，修偏至合法值
        // x轴
        int x;
        // Values 1 and -1 are side codes, other values of 0 or below fall to the left edge, and
        // values above 1 are pixel x, so a pixel position of 1 cannot be given.
        switch (mFloatDirectionX) {
            case -1:
                x = 0;
                break;
            case 1:
                x = mScreenWidth - mWidth;
                break;
            default:
                if (mFloatDirectionX <= 0) {
                    x = 0;
                } else {
                    x = mFloatDirectionX;
                }
        }

        // y轴
        int y;
        switch (mFloatDirectionY) {
            case -1:
                // The screen height is scaled by a fraction: height 1920 gives y = 1728 at the
                // bottom, 960 for the centre, and 192 for the top.
                y = (int) (mScreenHeight * 0.9);
                if (isLandscape()) {
                    y = (int) (mScreenHeight * 0.8);
                }
                break;
            case 0:
                y = (int) (mScreenHeight * 0.5);
                break;
            case 1:
                y = (int) (mScreenHeight * 0.1);
                if (isLandscape()) {
                    y += mStatusBarHeight;
                }
                break;
            default:
                // Negative values other than -1 fall back to the top position without the
                // landscape shift; positive values other than 1 are used as pixel y.
                if (mFloatDirectionY <= 0){
                    y = (int) (mScreenHeight * 0.1);
                } else {
                    y = mFloatDirectionY;
                }
        }

        Logger.log(StringDecoder.decode(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 42) + x
            + StringDecoder.decode(new byte[]{}, 186) + y);
        return new Pair<Integer, Integer>(x, y);
    }

    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the resource is not found, and the method then returns 0,
        // which the constructor replaces with 100.
        int resourceId = getResources().getIdentifier(
            StringDecryptor.decode(new byte[]{}, 27),
            StringDecryptor.decode(new byte[]{}, 185),
            StringDecoder.decode(new byte[]{}, 13));
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private boolean isHiddenStatusBar(Activity activity) {
        if (activity == null) return false;
        // A null activity counts as status bar shown, so the width is not widened.
        return (activity.getWindow().getDecorView().getSystemUiVisibility() &
            View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN;
    }

    private boolean isLandscape() {
        int ori = getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else {
            return false;
        }
    }

    public void initFloat(int width, int height) {
        // FLAG_NOT_FOCUSABLE keeps key input with the window below, FLAG_NOT_TOUCH_MODAL sends
        // touches outside the icon to the windows behind, and FLAG_LAYOUT_NO_LIMITS allows the
        // half-hidden position.
        this.mFloatLayoutParams = new WindowManager.LayoutParams(
                width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.RGBA_8888);
        // With START|TOP gravity, params x and y are offsets from the top-left corner, which every
        // calculation in this class assumes.
        this.mFloatLayoutParams.gravity = Gravity.START | Gravity.TOP ;

        Pair<Integer, Integer> pair = getFloatPosition();
        mFloatLayoutParams.x = pair.first;
        mFloatLayoutParams.y = pair.second;
        mWindowManager.addView(this, this.mFloatLayoutParams);
        // Posted so it runs after attach; the view is then laid out and sized but not shown until
        // firstShowFloat.
        post(new Runnable() {
            @Override
            public void run() {
                Logger.log(StringDecoder.decode(new byte[]{}, 27), StringDecryptor.decode(new byte[]{}, 98));
                setVisibility(INVISIBLE); /* INVISIBLE隐藏但占位置， GONE隐藏却不占位置*/
            }
        });
    }


    /**
     * The same params object is passed on, so the main-thread update applies whatever values it
     * holds when the Runnable runs.
     */
    private void updateViewLayout(final WindowManager.LayoutParams layoutParams) {
        MainThreadHandler.runOnMain(new Runnable() {
            @Override
            public void run() {
                mWindowManager.updateViewLayout(FloatView.this, layoutParams);
            }
        });
    }
    private void layoutUpDate(MotionEvent event) {
        if (!isDrag) {
            return;
        }

        // Subtracting the grip offset keeps the finger on the same point of the icon while
        // dragging.
        int x = (int) (event.getRawX() - xInView);
        int y = (int) (event.getRawY() - yInView);

        /* 下边界 */
        int bottomBar = mScreenHeight - mHeight - FloatMenuController.getPopMenuHeight()/3;
        /* 右边界 */
        int rightBar = mScreenWidth - mWidth;
        int topBar;
        if (isLandscape()) {
            topBar = mStatusBarHeight;
            Logger.log(StringDecryptor.decode(new byte[]{}, 107), StringDecryptor.decode(new byte[]{}, 210) + y
                + StringDecryptor.decode(new byte[]{}, 219) + x
                + StringDecryptor.decode(new byte[]{}, 92) + topBar
                + StringDecoder.decode(new byte[]{}, 225) + bottomBar);
        } else {
            topBar = mStatusBarHeight + FloatMenuController.getPopMenuHeight() / 4;
            Logger.log(StringDecoder.decode(new byte[]{}, 106), StringDecryptor.decode(new byte[]{}, 244) + y
                + StringDecryptor.decode(new byte[]{}, 29) + x
                + StringDecoder.decode(new byte[]{}, 252) + topBar
                + StringDecryptor.decode(new byte[]{}, 184) + bottomBar);
        }

        // Example with height 1920, icon height 150 and menu height 300: portrait top is 100 + 75
        // = 175, bottom is 1920 - 150 - 100 = 1670, and a y of 120 is raised to 175.
        if (y <= topBar) { /* top bar */
            y = topBar;
        } else if (y >= bottomBar) { /* bottom bar*/
            y = bottomBar;
        }

        if (x < 0) { /* left bar */
            x = 0;
        } else if (x > rightBar) { /* right bar*/
            x = rightBar;
        }

        mFloatLayoutParams.x = x;
        mFloatLayoutParams.y = y;
    }

    private void startAnim() {
        ValueAnimator valueAnimator;
        // The side is taken from the window x rather than the touch point: x 400 on a 1080 screen
        // docks left at 0, and x 600 docks right at 930.
        if (mFloatLayoutParams.x < mScreenWidth / 2) {
            //移动到左侧
            mWeltMoveDistance = 0;
            Logger.log(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 4) + mWeltMoveDistance);
            valueAnimator = ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);
        } else {
            if (isLandscape()) {
                mWeltMoveDistance = mScreenWidth - mWidth - mStatusBarHeight;
            } else {
                mWeltMoveDistance = mScreenWidth - mWidth;
            }
            Logger.log(StringDecryptor.decode(new byte[]{}, 241),
                    StringDecoder.decode(new byte[]{}, 95) + mWeltMoveDistance);
            valueAnimator = ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);
        }
        // A 200 ms slide; each frame writes x into the params and pushes an update.
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Set on every animation frame, marking the icon as docked for genHiddenTask1.
                isWelt = true;
                mFloatLayoutParams.x = (Integer) animation.getAnimatedValue();
                updateViewLayout(mFloatLayoutParams);
            }
        });
        valueAnimator.start();
    }

    /**
     * Public delayed hide that skips the docking check; it is queued like the touch hide, so the
     * next touch cancels it.
     */
    public void hiddenFloat2(long delayMs) {
        TimerTask task2 = genHiddenTask2();
        mHiddenTaskQeque.add(task2);
        mTimer.schedule(task2, delayMs);
    }

    public boolean isHidden() {
        return mHidden;
    }

    /**
     * Reads the start position from configuration; an empty value, one without the required token,
     * or one that splits into more than two parts leaves the defaults as they are.
     */
    public void loadFloatInitPosition() {
        String floatDirection = ConfigManager.getInstance().premium(
            StringDecryptor.decode(new byte[]{}, 223));
        if (TextUtils.isEmpty(floatDirection)) {
            return;
        }
        if (!floatDirection.contains(StringDecryptor.decode(new byte[]{}, 210))) {
            return;
        }
        String[] initFloatArray = floatDirection.split(StringDecryptor.decode(new byte[]{}, 7));
        if (initFloatArray == null || initFloatArray.length > 2) {
            return;
        }
        // A value that splits into one part makes index 1 throw, and a non-number throws too; the
        // empty catch then keeps both fields unchanged, and the fields are only set after both
        // parse.
        try {
            Integer paramX = Integer.valueOf(initFloatArray[0]);
            Integer paramY = Integer.valueOf(initFloatArray[1]);
            Logger.log(StringDecryptor.decode(new byte[]{}, 22),
                    StringDecoder.decode(new byte[]{}, 251) + paramX + StringDecryptor.decode(new byte[]{}, 171) + paramY);
            mFloatDirectionX = paramX;
            mFloatDirectionY = paramY;
        } catch (Exception e) {
        }
    }

    public int getFloatDirectionX() {
        return mFloatDirectionX;
    }

    public int getFloatDirectionY() {
        return mFloatDirectionY;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // This is the only place mWidth and mHeight are set, so every edge and hide calculation
        // uses the size from the latest layout pass.
        mWidth = getWidth();
        mHeight = getHeight();
    }
}
