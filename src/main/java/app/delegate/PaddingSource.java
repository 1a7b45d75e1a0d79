package app.delegate;

import expression.CommandArgs;

/**
 * A node's padding. Keys "21" to "24" set left, top, right and bottom; each value may be a share
 * of the parent's size (see CommandArgs.resolve). pending marks values not yet pushed to the view.
 */
public class PaddingSource {
    public final CommandArgs[] values = new CommandArgs[4];
    public final int[] resolved = new int[4];
    public boolean pending;
    private int lastWidth = -1, lastHeight = -1;

    public boolean apply(String key, CommandArgs args) {
        int index = "21".equals(key) ? 0 : "22".equals(key) ? 1 : "23".equals(key) ? 2 : "24".equals(key) ? 3 : -1;
        if (index < 0) return false;
        values[index] = args;
        resolved[index] = args.resolve(Math.max(lastWidth, 0), Math.max(lastHeight, 0));
        pending = true;
        return true;
    }

    /** Resolves the values against the parent's size; true when that changed any of them. */
    public boolean isChanged(int width, int height) {
        lastWidth = width;
        lastHeight = height;
        boolean changed = false;
        for (int i = 0; i < 4; i++) {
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

    public int getLeft() {
        return resolved[0];
    }

    public int getTop() {
        return resolved[1];
    }

    public int getRight() {
        return resolved[2];
    }

    public int getBottom() {
        return resolved[3];
    }
}
