package gesture;

import expression.CommandArgs;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * One action of a node: how it is set off (type 1 click, 3 drag, 4 long press, 5 shake, 6 touch,
 * 7 swipe, 8 tilt; the trigger of a press; the delay of a timed action in ms), what it does (the
 * action to run, the data for the tree, the style for the node) and the z-index of the node it
 * was set off on. paramBindings holds the params as data-bound values, read again on each update.
 */
public class ActionConfig {
    public int type;
    public int trigger;
    public long delay;
    public boolean dispatchEnabled;
    public String action;
    public JSONObject params;
    public JSONObject paramBindings;
    public JSONObject extras;
    public int targetZIndex;

    public void setTargetZIndex(int zIndex) {
        this.targetZIndex = zIndex;
    }

    public void update(JSONObject data) {
        if (paramBindings == null) return;
        JSONObject next = new JSONObject();
        for (Iterator<String> keys = paramBindings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                next.putOpt(key, new CommandArgs(paramBindings.opt(key)).evaluate(data));
            } catch (JSONException e) {
                // a value JSON cannot hold is left out
            }
        }
        params = next;
    }
}
