package gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import decor.CanvasDecorator;

/**
 * One touch action of a node. Each step answers null when the action does not fire, false when
 * it fires, true when it fires and the touch becomes a drag.
 */
public abstract class TouchBehavior {
    public final ActionConfig config;

    public TouchBehavior(ActionConfig config) {
        this.config = config;
    }

    public Boolean onDown(View v, MotionEvent event, PointF down) {
        return null;
    }

    public Boolean onMove(View v, MotionEvent event, PointF down, PointF current) {
        return null;
    }

    public Boolean onUp(View v, MotionEvent event, PointF down, PointF current) {
        return null;
    }

    public Boolean onMinDuration(View v, MotionEvent event, PointF down, PointF current) {
        return null;
    }

    public ActionConfig getActionConfig() {
        return config;
    }

    public void reset() {
    }

    public boolean handlesMove() {
        return false;
    }

    public boolean hasMinDuration() {
        return false;
    }

    public long getMinDuration() {
        return 0;
    }

    public CanvasDecorator getStyleRule() {
        return null;
    }

    /** The distance from down to current is beyond the given number of touch slops. */
    public static boolean movedBeyond(View v, PointF down, PointF current, int slops) {
        if (down == null || current == null) return false;
        float slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop() * slops;
        return Math.hypot(current.x - down.x, current.y - down.y) > slop;
    }
}
