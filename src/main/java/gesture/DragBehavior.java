package gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A drag: fires once the touch moves beyond the touch slop, and the touch becomes a drag.
 */
public class DragBehavior extends TouchBehavior {
    public DragBehavior(ActionConfig config) {
        super(config);
    }

    @Override
    public Boolean onMove(View v, MotionEvent event, PointF down, PointF current) {
        return movedBeyond(v, down, current, 1) ? Boolean.TRUE : null;
    }

    @Override
    public boolean handlesMove() {
        return true;
    }
}
