package context;

import animation.Animator2;
import ui.progress.TwistDetector;

import org.json.JSONObject;

/**
 * What a node tree shares: the data bound expressions are read against, the visibility delegate,
 * and the touch settings (interaction mode, the triggers and timeout of press actions, the shake
 * and tilt animators, whether a touch keeps parents from intercepting).
 */
public class DataContext {
    public JSONObject bindingContext = new JSONObject();
    public VisibilityDelegate visibilityDelegate;
    public int interactionMode;
    public int[] pressTriggers;
    public long pressTimeout;
    public Animator2 shakeAnimator;
    public Animator2 tiltAnimator;
    public boolean disallowIntercept;
    /** Whether the tree was reused for new data rather than built anew. */
    public boolean reused;
    public TwistDetector twistDetector;

    public JSONObject getBindingContext() {
        return bindingContext;
    }

    public VisibilityDelegate getVisibilityDelegate() {
        return visibilityDelegate;
    }

    public int getInteractionMode() {
        return interactionMode;
    }

    public int[] getPressTriggers() {
        return pressTriggers;
    }

    public long getPressTimeout() {
        return pressTimeout;
    }

    public Animator2 getShakeAnimator() {
        return shakeAnimator;
    }

    public Animator2 getTiltAnimator() {
        return tiltAnimator;
    }

    public boolean shouldDisallowIntercept() {
        return disallowIntercept;
    }

    public boolean isReused() {
        return reused;
    }

    public TwistDetector getTwistDetector() {
        return twistDetector;
    }
}
