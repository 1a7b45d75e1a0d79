package app.delegate;

import expression.CommandArgs;

/**
 * A node's layout params. Keys: "1" width, "2" height (-1 match parent, -2 wrap content, 0 taken
 * from the other side by the aspect ratio), "3" to "6" left, top, right, bottom margin (sizes may
 * be shares of the parent, see CommandArgs.resolve), "7" aspect ratio (width / height),
 * "8" gravity, "9" to "12" min width, max width, min height, max height.
 */
public class LayoutParamsSource extends ParentSizedValues {
    public float aspectRatio;
    public int gravity = -1;
    public int minWidth, maxWidth, minHeight, maxHeight;

    public LayoutParamsSource() {
        super(new int[]{-2, -2, 0, 0, 0, 0});
    }

    public boolean apply(String key, CommandArgs args) {
        int index;
        try {
            index = Integer.parseInt(key) - 1;
        } catch (NumberFormatException e) {
            return false;
        }
        if (index < 0 || index > 11) return false;
        if (index < 6) {
            values[index] = args;
            resolved[index] = args.resolve(lastWidth, lastHeight);
        } else if (index == 6) {
            aspectRatio = args.floatValue();
        } else if (index == 7) {
            gravity = args.intValue();
        } else if (index == 8) {
            minWidth = args.intValue();
        } else if (index == 9) {
            maxWidth = args.intValue();
        } else if (index == 10) {
            minHeight = args.intValue();
        } else {
            maxHeight = args.intValue();
        }
        pending = true;
        return true;
    }

    public float aspectRatio() {
        return aspectRatio;
    }

    public int gravity() {
        return gravity;
    }

    public boolean hasSizeConstraints() {
        return minWidth > 0 || maxWidth > 0 || minHeight > 0 || maxHeight > 0;
    }

    public int getWidth() {
        return resolved[0];
    }

    public int getHeight() {
        return resolved[1];
    }

    public int getLeftMargin() {
        return resolved[2];
    }

    public int getTopMargin() {
        return resolved[3];
    }

    public int getRightMargin() {
        return resolved[4];
    }

    public int getBottomMargin() {
        return resolved[5];
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }
}
