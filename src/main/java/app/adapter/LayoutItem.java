/*
 * Measures and lays out the host view of its parent node, deriving one side from the other when
 * the style sets an aspect ratio, and pushing style sizes, margins and padding into that view.
 * measure2 adjusts the specs and, for containers, calls onSizeChanged, which re-applies layout to
 * every child when the size changes. computeAspectSpecs later re-derives the specs from the
 * parent's own size.
 */
package app.adapter;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import app.delegate.LayoutParamsSource;
import app.delegate.PaddingSource;
import app.delegate.ViewNode;

public abstract class LayoutItem<V extends View> implements Measurable {
	public boolean container;
	public int measuredWidth;
	public int measuredHeight;
	/**
	 * Null until measure2 derives a side; true means width came from height, false means height
	 * came from width.
	 */
	public Boolean exactWidth;
	public ViewNode parent;
	public boolean visible;

	public android.view.ViewGroup.LayoutParams createLayoutParams(LayoutParamsSource lps) {
		return null;
	}

	public Pair<Integer, Integer> measure2(int widthSpec, int heightSpec) {
		LayoutParamsSource styleAttributes = parent.getStyleAttributes();
		float ratio = styleAttributes.aspectRatio();
		// When both sides or neither side is zero, the specs pass through unchanged and exactWidth
		// keeps its previous value.
		if (ratio > 0f) {
			if (styleAttributes.getWidth() == 0 && styleAttributes.getHeight() != 0) {
				// 1073741824 is MeasureSpec.EXACTLY; for example, ratio 1.5 and height 200 give
				// width (int)(300 + 0.5) = 300.
				widthSpec = View.MeasureSpec.makeMeasureSpec((int) ((double)(ratio * View.MeasureSpec.getSize(heightSpec)) + 0.500d), 1073741824);
				exactWidth = true;
			} else if (styleAttributes.getWidth() != 0 && styleAttributes.getHeight() == 0) {
				heightSpec = View.MeasureSpec.makeMeasureSpec((int) ((double)(View.MeasureSpec.getSize(widthSpec) / ratio) + 0.500d), 1073741824);
				exactWidth = false;
			}
		}

		// Only containers propagate, and the cast in onSizeChanged relies on this check.
		if(container && (parent instanceof ContainerLayout)) {
			onSizeChanged(widthSpec, heightSpec);
		}

		return new Pair<>(widthSpec, heightSpec);
	}

	public boolean isVisible() {
		return visible;
	}

	public void applyLayout(int widthSpec, int heightSpec) {
		if(!visible) return;

		LayoutParamsSource styleAttributes = parent.getStyleAttributes();
		View hostView = parent.getHostView();

		if(hostView == null) return;

		// Layout params are rewritten only when the style reports a change for these specs; the
		// cast requires MarginLayoutParams.
		if (styleAttributes.isChanged(widthSpec, heightSpec)) {
			final ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) hostView.getLayoutParams();
			mLayoutParams.width = styleAttributes.getWidth();
			mLayoutParams.height = styleAttributes.getHeight();
			mLayoutParams.leftMargin = styleAttributes.getLeftMargin();
			mLayoutParams.rightMargin = styleAttributes.getRightMargin();
			mLayoutParams.topMargin = styleAttributes.getTopMargin();
			mLayoutParams.bottomMargin = styleAttributes.getBottomMargin();
		}

		PaddingSource padding = parent.getPadding();
		if (padding.isChanged(widthSpec, heightSpec)) {
			hostView.setPadding(padding.getLeft(), padding.getTop(), padding.getRight(), padding.getBottom());
		}

		// Runs even when neither size nor padding changed.
		parent.applyAttributes();
	}

	public void onSizeChanged(int widthSpec, int heightSpec) {
		final int parentWidth = View.MeasureSpec.getSize(widthSpec);
		final int parentHeight = View.MeasureSpec.getSize(heightSpec);
		// The cached size makes repeated passes at the same size skip the children.
		if(measuredWidth == parentWidth && measuredHeight == parentHeight) return;

		measuredWidth = parentWidth;
		measuredHeight = parentHeight;

		ContainerLayout containerLayout = (ContainerLayout) parent;
		final int childCount = containerLayout.getChildCount();
		for(int i = 0; i < childCount; i++) {
			// i stays below the child count, so getChild never returns null here.
			containerLayout.getChild(i).getLayoutState().applyLayout(parentWidth, parentHeight);
		}
	}

	/**
	 * Recomputes the measure specs after the aspect ratio has fixed one dimension.
	 * <p>
	 * Returns null unless the other dimension is measured AT_MOST with a size
	 * that differs from the node's own. Otherwise returns width and height specs:
	 * the ratio-derived side EXACTLY and the node's size AT_MOST.
	 */
	public Pair<Integer, Integer> computeAspectSpecs(int widthSpec, int heightSpec) {
		final Boolean w = exactWidth;
		// Null when measure2 never set a side from the ratio.
		if(w == null) return null;
		final int mode, size;
		if (w) {
			mode = View.MeasureSpec.getMode(heightSpec);
			if (mode == View.MeasureSpec.AT_MOST) {
				final ViewNode p = parent;
				size = p.getLayoutHeight();
				if(View.MeasureSpec.getSize(heightSpec) != size) {
					// For example, ratio 2, node height 100 and spec AT_MOST 150 give width
					// EXACTLY 200 and height AT_MOST 100.
					return new Pair<>(View.MeasureSpec.makeMeasureSpec((int) ((double)(size * p.getStyleAttributes().aspectRatio()) + 0.500d), 1073741824), View.MeasureSpec.makeMeasureSpec(size, mode));
				}
			}
		} else {
			mode = View.MeasureSpec.getMode(widthSpec);
			if (mode == View.MeasureSpec.AT_MOST) {
				final ViewNode p = parent;
				size = p.getMeasuredSize();
				if(View.MeasureSpec.getSize(widthSpec) != size) {
					return new Pair<>(View.MeasureSpec.makeMeasureSpec(size, mode), View.MeasureSpec.makeMeasureSpec((int) ((double)(size / p.getStyleAttributes().aspectRatio()) + 0.500d), 1073741824));
				}
			}
		}
		return null;
	}
}
