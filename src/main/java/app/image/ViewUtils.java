package app.image;

import android.view.View;
import android.view.ViewGroup;

/** View helpers of the ad views. */
public class ViewUtils {
    /** Adds the given dp to the view's top padding, keeping it off the screen's top edge. */
    public static void adjustTopInset(View view, int dp) {
        int inset = (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + inset, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
