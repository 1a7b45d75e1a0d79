/*
 * Schedules a node's timed actions on the main handler, so each action reaches the child listener
 * after its own delay. The node and listener are fixed at construction and shared by every posted
 * task.
 */
package transition;

import app.delegate.ViewNode;

import gesture.ActionConfig;

import handler.MainHandler;

import java.util.List;

/**
 * Runs a node's timed actions: each goes to the child listener after its delay.
 */
public class TransitionManager {
    public final ViewNode node;
    public final ViewNode.ChildListener listener;

    public TransitionManager(ViewNode node, ViewNode.ChildListener listener) {
        this.node = node;
        this.listener = listener;
    }

    public void start(List<ActionConfig> actions) {
        for (final ActionConfig action : actions) {
            // All actions are posted in this one loop, so each delay counts from this call and not
            // from the previous action: delays 100 and 300 fire at about 100 ms and 300 ms.
            MainHandler.get().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onChildChanged(node, action);
                }
            }, action.delay);
        }
    }
}
