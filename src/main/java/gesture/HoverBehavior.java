package gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch: fires as soon as a finger is on the node.
 */
public class HoverBehavior extends TouchBehavior {
    public HoverBehavior(ActionConfig config) {
        super(config);
    }

    @Override
    public Boolean onDown(View v, MotionEvent event, PointF down) {
        return Boolean.FALSE;
    }
}
