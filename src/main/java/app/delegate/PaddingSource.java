package app.delegate;

import expression.CommandArgs;

/**
 * A node's padding. Keys "21" to "24" set left, top, right and bottom; each value may be a share
 * of the parent's size.
 */
public class PaddingSource extends ParentSizedValues {
    public PaddingSource() {
        super(new int[4]);
    }

    public boolean apply(String key, CommandArgs args) {
        int index = "21".equals(key) ? 0 : "22".equals(key) ? 1 : "23".equals(key) ? 2 : "24".equals(key) ? 3 : -1;
        if (index < 0) return false;
        values[index] = args;
        resolved[index] = args.resolve(Math.max(lastWidth, 0), Math.max(lastHeight, 0));
        pending = true;
        return true;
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
