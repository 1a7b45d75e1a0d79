package gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A press. A long press (type 4) fires once held for the timeout without moving; any other press
 * fires on release without moving. With fireOnDown the press fires as soon as the touch starts.
 */
public class PressBehavior extends TouchBehavior {
    public final boolean fireOnDown;
    public final long timeout;
    public boolean fired;

    public PressBehavior(ActionConfig config, boolean fireOnDown, long timeout) {
        super(config);
        this.fireOnDown = fireOnDown;
        this.timeout = timeout;
    }

    public static boolean isPressTrigger(int trigger, int[] triggers) {
        if (triggers == null) return false;
        for (int t : triggers) {
            if (t == trigger) return true;
        }
        return false;
    }

    @Override
    public Boolean onDown(View v, MotionEvent event, PointF down) {
        if (!fireOnDown) return null;
        fired = true;
        return Boolean.FALSE;
    }

    @Override
    public Boolean onUp(View v, MotionEvent event, PointF down, PointF current) {
        if (fired || config.type == 4 || movedBeyond(v, down, current, 1)) return null;
        fired = true;
        return Boolean.FALSE;
    }

    @Override
    public Boolean onMinDuration(View v, MotionEvent event, PointF down, PointF current) {
        if (fired || movedBeyond(v, down, current, 1)) return null;
        fired = true;
        return Boolean.FALSE;
    }

    @Override
    public boolean hasMinDuration() {
        return config.type == 4;
    }

    @Override
    public long getMinDuration() {
        return timeout;
    }

    @Override
    public void reset() {
        fired = false;
    }
}
