/*
 * Layout item that wraps one concrete View, forwarding measure and layout to it and applying
 * pending padding and layout params from its parent node.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import app.delegate.LayoutParamsSource;
import app.delegate.PaddingSource;

public class ViewHolder<V extends View> extends LayoutItem<V> {
	public V view;

	@Override
	public void measure(int widthSpec, int heightSpec) {
		view.measure(widthSpec, heightSpec);
	}

	@Override
	public int getHeight() {
		// Returns the measured height, not the laid-out height.
		return view.getMeasuredHeight();
	}

	@Override
	public void layout(int l, int t, int r, int b) {
		view.layout(l, t, r, b);
	}

	@Override
	public void applyLayoutParams() {
		final PaddingSource paddings = parent.getPadding();
		// Pending flags are cleared after applying, so each change is applied once.
		if(paddings.isPending()) {
			view.setPadding(paddings.getLeft(), paddings.getTop(), paddings.getRight(), paddings.getBottom());
			paddings.clearPending();
		}
		final ContainerLayout container = parent.getParentNode();
		if(container == null) return;
		// Without a parent container or existing params, only the padding is applied.
		if(view.getLayoutParams() == null) return;
		LayoutParamsSource lps = parent.getStyleAttributes();
		if(lps.isPending()) {
			android.view.ViewGroup.LayoutParams layoutParams = container.createLayoutParams(lps);
			view.setLayoutParams(layoutParams);
			lps.clearPending();
		}
	}

	@Override
	public int getWidth() {
		return view.getMeasuredWidth();
	}

	public void setClipChildren2(boolean value) {
		// Views that are not view groups ignore the call.
		if(view instanceof ViewGroup) {
			((ViewGroup)view).setClipChildren(value);
		}
	}
}
