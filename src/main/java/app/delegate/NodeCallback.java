package app.delegate;

import gesture.ActionConfig;

/**
 * Told of a node's actions: shown when a touch starts on it, clicked when an action fires (true
 * consumes it), hidden when the touch ends.
 */
public interface NodeCallback {
    void onShow(ViewNode node, ActionConfig config);

    boolean onClick(ViewNode node, ActionConfig config);

    void onHide(ViewNode node, ActionConfig config);
}
