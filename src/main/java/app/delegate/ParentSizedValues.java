package app.delegate;

import expression.CommandArgs;

/**
 * Values of a node that may be shares of the parent's size (see CommandArgs.resolve), kept with
 * their last resolved sizes. pending marks values not yet pushed to the view.
 */
public class ParentSizedValues {
    public final CommandArgs[] values;
    public final int[] resolved;
    public boolean pending;
    protected int lastWidth, lastHeight;

    protected ParentSizedValues(int[] initial) {
        values = new CommandArgs[initial.length];
        resolved = initial;
    }

    /** Resolves the values against the parent's size; true when that changed any of them. */
    public boolean isChanged(int width, int height) {
        lastWidth = width;
        lastHeight = height;
        boolean changed = false;
        for (int i = 0; i < values.length; i++) {
            int value = values[i] == null ? resolved[i] : values[i].resolve(width, height);
            changed |= value != resolved[i];
            resolved[i] = value;
        }
        return changed || pending;
    }

    public boolean isPending() {
        return pending;
    }

    public void clearPending() {
        pending = false;
    }
}
