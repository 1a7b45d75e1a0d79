/*
 * FrameLayout that holds a NativeAdCardView together with a root view and a label view, and
 * receives ad events through AdEventListener. Each constructor calls the native setup method with
 * its context right after super, so setup runs the same way whether the view is built in code or
 * inflated from a layout.
 */
package nativead;

import android.content.Context;
import android.content.res.Configuration;
import android.support.util.jaIm3Y;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdContainerView extends FrameLayout implements AdEventListener {
    private View rootView;
    private TextView labelView;
    private NativeAdCardView adView;

    static {
        jaIm3Y.classes2Init0(455);
    }

    public AdContainerView(@NonNull Context context) {
        super(context);
        ooooOOoo(context);
    }

    public AdContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ooooOOoo(context);
    }

    public AdContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ooooOOoo(context);
    }

    public static NativeAdCardView getAdView(AdContainerView container) {
        // Static accessor that returns the adView field as stored, which is null until something
        // assigns it.
        return container.adView;
    }

    private native void ooooOOoo(Context context);

    public native NativeAdCardView O0OoO();

    @Override
    public native void OO0o0o();

    @Override
    public native void onConfigurationChanged(Configuration configuration);

    @Override
    public native void onDetachedFromWindow();
}
