package gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A swipe: fires on release when the touch moved beyond three touch slops.
 */
public class SwipeBehavior extends TouchBehavior {
    public SwipeBehavior(ActionConfig config) {
        super(config);
    }

    @Override
    public Boolean onUp(View v, MotionEvent event, PointF down, PointF current) {
        return movedBeyond(v, down, current, 3) ? Boolean.FALSE : null;
    }
}
