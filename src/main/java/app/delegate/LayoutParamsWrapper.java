package app.delegate;

import android.view.ViewGroup;

/**
 * Margin layout params made from a node's layout params.
 */
public class LayoutParamsWrapper extends ViewGroup.MarginLayoutParams {
    public LayoutParamsWrapper(LayoutParamsSource source) {
        super(source.getWidth(), source.getHeight());
        setMargins(source.getLeftMargin(), source.getTopMargin(), source.getRightMargin(), source.getBottomMargin());
    }
}
