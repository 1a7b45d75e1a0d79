package context;

import android.view.View;

/**
 * Applies a visibility value to a node's view in its own way.
 */
public interface VisibilityDelegate {
    void apply(View view, int visibility);
}
