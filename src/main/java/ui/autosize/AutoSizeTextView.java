/*
 * TextView subclass whose measuring, drawing and margin and text-size accessors run in native
 * code. The margin defaults to 4 and the text size range to 6 through 10. Every constructor ends
 * in the three-argument one, which calls super and then a(context, attrs).
 */
package ui.autosize;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.util.jaIm3Y;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class AutoSizeTextView extends TextView {
    /**
     * Field initializers run right after super() inside the three-argument constructor, so these
     * defaults are set before the first a call.
     */
    private float margin = 4;
    private float maxTextSize = 10;
    private float minTextSize = 6;
    private int flags;

    // 注册本地方法
    static {
        jaIm3Y.classes2Init0(622);
    }

    /**
     * Chains through both other constructors, so a(context, null) runs three times in total, the
     * last time here.
     */
    public AutoSizeTextView(Context context) {
        this(context, null);
        a(context, null);
    }

    /**
     * Here a runs twice: once inside the three-argument constructor and once on the next line.
     */
    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        a(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        a(context, attrs);
    }

    private native void a(Context context, AttributeSet attrs);

    @Override
    public native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    @Override
    public native void onDraw(Canvas canvas);

    public native int a(Paint paint, String message);

    public native float getmMargin();

    public native void setmMargin(float margin);

    public native float getmMaxTextSize();

    public native void setmMaxTextSize(float maxTextSize);

    public native float getmMinTextSize();

    public native void setmMinTextSize(float minTextSize);
}
