package action;

import app.delegate.ViewNode;

import gesture.ActionConfig;

/**
 * Told of each action a node of a dynamic view fires.
 */
public interface ClickHandler {
    void onChildChanged(ViewNode viewNode, ActionConfig action);
}
