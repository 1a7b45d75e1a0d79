/*
 * Fans data updates, events, listener wiring and drawing out to an ordered list of child nodes,
 * and adjusts its host view group through its layout state (child clipping, re-enabling drawing).
 */
package app.adapter;

import android.graphics.Canvas;
import android.view.ViewGroup;

import java.util.List;

import app.delegate.LayoutParamsSource;
import app.delegate.ViewNode;
import expression.CommandArgs;
import handler.MainHandler;

import org.json.JSONObject;

public abstract class ContainerLayout extends ViewNode {
	/**
	 * Must be assigned before any method below runs; they iterate it directly.
	 */
	public List<ViewNode> children;

	public final int getChildCount() {
		return children.size();
	}

	@Override
	public void updateData(JSONObject data) {
		if(data != null && data.length() > 0) {
			// When the condition holds for this data, neither the children nor this node receive
			// it.
			if(getVisibilityCondition().evaluate(data)) return;
			for (ViewNode node : children) {
				node.updateData(data);
			}
			super.updateData(data);
		}
	}

	@Override
	public void a(String event, JSONObject data) {
		for (ViewNode node : children) {
			// Children whose condition is unmet are skipped; this node still handles the event
			// afterwards.
			if(node.isConditionMet()) node.a(event, data);
		}
		super.a(event, data);
	}

	@Override
	public boolean applyAttribute(String key, CommandArgs args) {
		// key "60" switches child clipping of the hosted view group
		if("60".equals(key)) {
			LayoutItem<?> item = layoutState;
			// Other layout states fall through to the superclass handling; a value of 1 enables
			// clipping and any other value disables it.
			if(item instanceof ViewHolder) {
				((ViewHolder)item).setClipChildren2(args.intValue() == 1);
				return true;
			}
		}
		return super.applyAttribute(key, args);
	}

	@Override
	public void setStateListener(ViewNode.ViewNodeCallback listener) {
		super.setStateListener(listener);
		// Each child that is itself a container repeats this down its own subtree, through dynamic
		// dispatch.
		for (ViewNode node : children) {
			node.setStateListener(listener);
		}
	}

	@Override
	public void drawContent(Canvas canvas) {
		super.drawContent(canvas);
		// Children are drawn after this node's own content, so later children paint over earlier
		// ones.
		for(ViewNode node : children) {
			node.drawCanvas(canvas);
		}
	}

	/** Its view is attached to a window, so its children's timed actions may start. */
	public boolean isReady() {
		return getHostView() != null && getHostView().isAttachedToWindow();
	}

	public ViewNode getChild(int index) {
		// Out-of-range indexes such as -1 or the list size return null instead of throwing.
		return index >= 0 && index < children.size() ? children.get(index) : null;
	}

	@Override
	public void setChildListener(ViewNode.ChildListener listener) {
		super.setChildListener(listener);
		for(ViewNode node : children) {
			node.setChildListener(listener);
		}
	}

	@Override
	public void clearLayoutState() {
		super.clearLayoutState();
		// The host view is touched only on the main thread; on other threads only the layout state
		// is cleared.
		if(MainHandler.isMainThread()) {
			if(getHostView() != null) {
				((ViewGroup)getHostView()).setWillNotDraw(false);
			}
		}
	}

	public android.view.ViewGroup.LayoutParams createLayoutParams(LayoutParamsSource lps) {
		// Delegates to the layout state; the base LayoutItem returns null.
		return layoutState.createLayoutParams(lps);
	}

}
