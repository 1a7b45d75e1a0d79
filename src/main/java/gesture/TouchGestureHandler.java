/*
 * Routes Android touch events on a node's host view to gesture behaviors built from a list of
 * action configs, and keeps one shared gesture state that decides whether each event is consumed.
 * bindActions must run first: it fills handlers, moveHandlers and delayedHandlers and installs the
 * touch and click listeners. On down, each behavior's result passes through updateState, which
 * asks the listener via performAction and moves state between 0, 1, 2 and 3; behaviors with a
 * minimum duration get MinDurationCheck runnables posted on the main handler. Up or cancel removes
 * those runnables, hides and resets every behavior, then resetStateOnUp returns state to 0.
 */
package gesture;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.adapter.ContainerLayout;

import app.image.Log2;

import handler.MainHandler;

import app.delegate.ViewNode;
import app.delegate.ViewNode.ViewNodeCallback;
import app.delegate.ViewTreeListener;

import animation.Animator2;

/**
 * The ViewTreeListener callbacks forward to listener unchanged, so the behaviors and animators
 * bound here reach the listener through this object.
 */
public class TouchGestureHandler implements View.OnTouchListener,
		View.OnClickListener, ViewTreeListener {
	/**
	 * 此手势处理器所属的节点对象。
	 */
	public final ViewNode root;
	/**
	 * 当前手势状态：0 初始，1 已消费，2 未消费，3 拖放中。
	 */
	public int state = 0;
	/**
	 * 手势事件监听器，用于分发和提交处理事件。
	 */
	public final ViewNodeCallback listener;
	/**
	 * Cleared on every down and looked up lazily by the first performAction of the gesture, so
	 * later actions in the same gesture reuse that target.
	 */
	public ViewNode pressedNode;
	/**
	 * 当前触摸的View。
	 */
	public View touchedView;
	/**
	 * 手势事件的按下坐标
	 */
	public PointF downPoint;
	/**
	 * 手势事件的当前坐标
	 */
	public PointF currentPoint;
	/**
	 * Recorded only when handlers is non-null; MinDurationCheck passes it on, so a delayed check
	 * sees the latest move rather than the original down.
	 */
	public MotionEvent lastEvent;
	/**
	 * 标记抬起事件是否已处理。
	 */
	public boolean touchUpHandled;
	/**
	 * 快捷点击配置
	 */
	public ActionConfig clickItem;
	/**
	 * 手势事件绑定对象。如果没有任何手势事件，此数组可能为null。
	 */
	public List<TouchBehavior> handlers;
	/**
	 * 需要处理移动事件的手势项。如果没有，此数组可能为null。
	 */
	public List<TouchBehavior> moveHandlers;
	/**
	 * 手势操作的时间判定项目列表。如果没有任何需要判定时间的手势事件，此数组可能为null。
	 */
	public List<TouchBehavior> delayedHandlers;
	/**
	 * Runnables posted for delayedHandlers, kept so cancelMinDurationChecks can remove them from
	 * the main handler; created on first use.
	 */
	public List<Runnable> pendingChecks;

	public TouchGestureHandler(ViewNode root, ViewNodeCallback listener) {
		this.root = root;
		this.listener = listener;
	}

	@Override
	public void onHide(ViewNode node, ActionConfig config) {
		listener.onHide(node, config);
	}

	@Override
	public boolean onClick(ViewNode node, ActionConfig config) {
		return listener.onClick(node, config);
	}

	@Override
	public void onShow(ViewNode node, ActionConfig config) {
		listener.onShow(node, config);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (v != null) {
				// 缩放为0时不处理
				if (v.getScaleX() == 0 || v.getScaleY() == 0) {
					return false;
				}
			}
			// Raw screen coordinates, so the point does not shift when the view moves; both fields
			// share one PointF until a move or up assigns a new one.
			currentPoint = downPoint = toRawPoint(event);
			pressedNode = null;

			// 禁止父组件拦截触摸事件
			if (root.getConfig().shouldDisallowIntercept()) {
				setParentDisallowIntercept(v, true);
			}
			break;
		}
		// The first switch runs even without handlers, so the down point is always recorded;
		// returning false here leaves a click-only view to its own click handling.
		if (handlers == null) {
			return false;
		}

		lastEvent = event;
		touchedView = v;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dispatchDown(v, event);
			// Checks are posted after dispatchDown, so a behavior that starts a drag on down
			// already blocks them when they fire.
			startMinDurationChecks();
			break;
		case MotionEvent.ACTION_MOVE:
			if (moveHandlers != null) {
				dispatchMove(v, event);
			}
			break;
		case MotionEvent.ACTION_UP:
			// Pending checks are removed before dispatchUp, so no onMinDuration can run after the
			// gesture ends.
			cancelMinDurationChecks();
			dispatchUp(v, event);
			break;
		case MotionEvent.ACTION_CANCEL:
			cancelMinDurationChecks();
			dispatchCancel(v, event);
			break;
		default:
			// Other actions return before resetStateOnUp, leaving state untouched.
			return false;
		}
		// 仅当处于拖放状态，或事件已被消费且View不可点击时才消耗此事件
		boolean consumed = isDragging() || state == 1
				&& !v.isClickable();
		// resetStateOnUp会重置状态，所以需要先用局部变量保存结果
		resetStateOnUp(event.getAction());
		return consumed;
	}

	/**
	 * 点击事件监听器。
	 */
	@Override
	public void onClick(View v) {
		// Reached only for a type 1 action that is not a press trigger; the target node comes from
		// the last down.
		performAction(clickItem);
	}

	/**
	 * 处理按下事件
	 * 
	 * @param v
	 * @param event
	 */
	public final void dispatchDown(View v, MotionEvent event) {
		// Once one behavior enters drag state, the remaining behaviors skip onDown but still get
		// onShow when dispatch is enabled.
		for (TouchBehavior item : handlers) {
			// 检查当前事件是否已经触发drag
			if (!isDragging()) {
				updateState(item.onDown(v, event, downPoint), item);
			}
			ActionConfig itemConfig = item.getActionConfig();
			if (itemConfig == null || !itemConfig.dispatchEnabled) {
				continue;
			}
			listener.onShow(root, itemConfig);
		}
	}

	/**
	 * 处理移动事件
	 * 
	 * @param v
	 * @param event
	 */
	public final void dispatchMove(View v, MotionEvent event) {
		currentPoint = toRawPoint(event);
		for (TouchBehavior item : moveHandlers) {
			if (!isDragging()) {
				updateState(item.onMove(v, event, downPoint, currentPoint), item);
			}
		}
	}

	/**
	 * 处理抬起事件
	 * 
	 * @param v
	 * @param event
	 */
	public final void dispatchUp(View v, MotionEvent event) {
		// dispatchCancel returns early while this is set; resetStateOnUp clears it when onTouch
		// finishes an up or cancel.
		touchUpHandled = true;
		currentPoint = toRawPoint(event);
		for (TouchBehavior item : handlers) {
			if (!isDragging()) {
				updateState(
						item.onUp(v, event, downPoint, currentPoint),
						item);
			}
			ActionConfig itemConfig = item.getActionConfig();
			if (itemConfig != null && itemConfig.dispatchEnabled) {
				listener.onHide(root, itemConfig);
			}

			// 重置手势动作
			item.reset();
		}
	}

	/**
	 * 处理取消事件
	 * 
	 * @param v
	 * @param event
	 */
	public final void dispatchCancel(View v, MotionEvent event) {
		if (touchUpHandled) {
			return;
		}
		currentPoint = toRawPoint(event);
		for (TouchBehavior item : handlers) {
			// The result is ignored, so a cancel never changes state; it only hides and resets.
			item.onUp(v, event, downPoint, currentPoint);
			ActionConfig itemConfig = item.getActionConfig();
			if (itemConfig != null && itemConfig.dispatchEnabled) {
				listener.onHide(root, item.getActionConfig());
			}

			// 重置手势动作
			item.reset();
		}
	}

	/**
	 * 初始化点击事件
	 * 
	 * @param actions
	 */
	public void bindActions(List<ActionConfig> actions) {
		// Without a host view nothing is bound and the lists keep their previous values.
		View v = root.getHostView();
		if (v == null) {
			return;
		}

		TouchBehavior item;
		Animator2 animator;
		int actionCount = actions.size();
		this.handlers = new ArrayList<TouchBehavior>(actionCount);
		this.moveHandlers = new ArrayList<TouchBehavior>(actionCount);
		this.delayedHandlers = new ArrayList<TouchBehavior>(actionCount);

		for (ActionConfig action : actions) {
			item = null;
			switch (action.type) {
			// Each non-press type 1 action overwrites clickItem, so only the last one is performed
			// on click.
			case 1:
				if (PressBehavior.isPressTrigger(action.trigger,
						root.getConfig().getPressTriggers())) {
					item = new PressBehavior(action, false, root.getConfig()
							.getPressTimeout());
				} else {
					clickItem = action;
					v.setOnClickListener(this);
					v.setFocusable(false);
				}
				break;
			case 4:
				// The second argument is true only when the interaction mode is 2.
				item = new PressBehavior(action, isEnabledByConfig(), root
						.getConfig().getPressTimeout());
				break;
			case 3:
				item = new DragBehavior(action);
				break;
			case 6:
				item = new HoverBehavior(action);
				break;
			case 5:
				// Types 5 and 8 start an animator bound to this object instead of adding a
				// behavior; with no animator configured the action is skipped.
				if ((animator = root.getConfig().getShakeAnimator()) == null) {
					continue;
				}
				action.setTargetZIndex(root.getZIndex());
				animator.bind(root, action, this);
				animator.start();
				continue;
			case 7:
				item = new SwipeBehavior(action);
				break;
			case 8:
				if ((animator = root.getConfig().getTiltAnimator()) == null) {
					continue;
				}
				action.setTargetZIndex(root.getZIndex());
				animator.bind(root, action, this);
				animator.start();
				continue;
			default:
				continue;
			}
			if (item == null) {
				continue;
			}

			this.handlers.add(item);
			if (item.handlesMove()) {
				this.moveHandlers.add(item);
			}
			if (item.hasMinDuration()) {
				this.delayedHandlers.add(item);
			}
			root.addStyleRule(item.getStyleRule());
		}
		// Empty lists become null so onTouch and startMinDurationChecks need only a null test.
		if (this.moveHandlers.size() <= 0) {
			this.moveHandlers = null;
		}
		if (this.delayedHandlers.size() <= 0) {
			this.delayedHandlers = null;
		}
		if (this.handlers.size() <= 0) {
			this.handlers = null;
		}
		// A touch listener is needed even for a click item alone, so onTouch can record the down
		// point used by performAction.
		if (this.handlers != null || this.clickItem != null) {
			v.setOnTouchListener(this);
		}
	}

	/**
	 * 判断点击是否在该组件对象以内
	 * 
	 * @param node
	 * @param point
	 * @return
	 */
	public final boolean hitTest(ViewNode node, PointF point) {
		if (node == null) {
			return false;
		}
		Rect rect = node.getVisibleRect();
		if (rect == null) {
			return false;
		}
		// Coordinates are truncated to int; 10.9 tests as 10.
		return rect.contains((int) point.x, (int) point.y);
	}

	/**
	 * 根据手势项的处理结果更新手势状态。
	 */
	public final void updateState(Boolean result, TouchBehavior item) {
		// A null result sets state 1 without asking the listener. Otherwise, if the listener
		// accepts, true gives 3 (drag) and false gives 1; if it refuses, true gives 1 and false
		// gives 2 only from state 0. Example: state 1, refused false, stays 1.
		if (result != null) {
			if (performAction(item.getActionConfig())) {
				if (result.booleanValue()) {
					// 进入拖放状态
					state = 3;
				} else {
					state = 1;
				}
			} else if (!result.booleanValue()) {
				// 仅在初始状态时记录为未消费。
				if (state != 0) {
					return;
				}
				state = 2;
			} else {
				state = 1;
			}
		} else {
			state = 1;
		}
	}

	public final void startMinDurationChecks() {
		if (delayedHandlers == null) {
			return;
		}
		if (delayedHandlers.isEmpty()) {
			return;
		}
		MinDurationCheck check;
		for (TouchBehavior item : delayedHandlers) {
			if (pendingChecks == null) {
				pendingChecks = new ArrayList<Runnable>(delayedHandlers.size());
			}
			pendingChecks.add(check = new MinDurationCheck(item));
			Log2.logValues("postDelayed MinDurationCheck, getMinDuration = %d",
					item.getMinDuration());
			// The delay is the behavior's minimum duration in milliseconds.
			MainHandler.get().postDelayed(check, item.getMinDuration());
		}
	}

	/**
	 * 取消所有已提交的最小时长检查。
	 */
	public final void cancelMinDurationChecks() {
		if (pendingChecks == null) {
			return;
		}
		if (pendingChecks.isEmpty()) {
			return;
		}
		for (Runnable runnable : pendingChecks) {
			MainHandler.get().removeCallbacks(runnable);
		}
	}

	public final PointF toRawPoint(MotionEvent event) {
		return new PointF(event.getRawX(), event.getRawY());
	}

	/**
	 * 请求执行指定动作
	 * 
	 * @return 监听器返回的处理结果
	 */
	public final boolean performAction(ActionConfig config) {
		if (pressedNode == null) {
			// With a null downPoint the lookup returns null and the z-index below becomes 0.
			pressedNode = findTargetNode(root, downPoint);
		}
		config.setTargetZIndex(pressedNode != null ? pressedNode.getZIndex() : 0);
		return listener.onClick(root, config);
	}

	/**
	 * 查找指定坐标下的目标组件对象。
	 * 
	 * @param node
	 * @param point
	 * @return 指定坐标下的目标组件对象。坐标为null时返回null。
	 */
	public final ViewNode findTargetNode(ViewNode node, PointF point) {
		if (point == null) {
			return null;
		}
		// A leaf node is itself the target.
		if (!(node instanceof ContainerLayout)) {
			return node;
		}
		ContainerLayout group = (ContainerLayout) node;
		ViewNode child, target;
		// Children are searched from last to first, so later children win when several contain the
		// point.
		for (int i = group.getChildCount() - 1; i >= 0; i--) {
			child = group.getChild(i);
			// Only containers or children with a non-zero z-index are candidates; a plain child at
			// z-index 0 is skipped.
			if (!(child instanceof ContainerLayout || child.getZIndex() != 0)) {
				continue;
			}
			if (!hitTest(child, point)) {
				continue;
			}
			// The result is never null here because point was checked above. If the hit subtree
			// yields z-index 0, the search goes on to earlier children, and without a match the
			// container itself is returned.
			target = findTargetNode(child, point);
			if (target.getZIndex() != 0) {
				return target;
			}
		}
		return node;
	}

	public final boolean isEnabledByConfig() {
		return root.getConfig().getInteractionMode() == 2;
	}

	/**
	 * 根据手势状态重置标志位
	 * 
	 * @param action
	 */
	public final void resetStateOnUp(int action) {
		// Move and down keep the state so it carries across the whole gesture.
		if (action != MotionEvent.ACTION_UP
				&& action != MotionEvent.ACTION_CANCEL) {
			return;
		}
		state = 0;
		touchUpHandled = false;
	}

	/**
	 * 判断此事件是否为拖放事件 如果是拖放事件则返回true，如果是普通事件则返回false。
	 * 
	 */
	public final boolean isDragging() {
		return state == 3;
	}

	/**
	 * 禁止父组件拦截触摸事件
	 * 
	 * @param v
	 * @param disallowIntercept
	 */
	public static void setParentDisallowIntercept(View v,
			boolean disallowIntercept) {
		if (v == null) {
			return;
		}
		ViewParent parent = v.getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(disallowIntercept);
		}
	}

	/**
	 * Static accessors used by MinDurationCheck to read the enclosing handler's gesture data.
	 */
	public static boolean checkDragging(
			TouchGestureHandler handler) {
		return handler.isDragging();
	}

	public static View getTouchedView(
			TouchGestureHandler handler) {
		return handler.touchedView;
	}

	public static PointF getCurrentPoint(
			TouchGestureHandler handler) {
		return handler.currentPoint;
	}

	public static MotionEvent getLastEvent(
			TouchGestureHandler handler) {
		return handler.lastEvent;
	}

	public static PointF getDownPoint(
			TouchGestureHandler handler) {
		return handler.downPoint;
	}

	public static void applyResult(
			TouchGestureHandler handler,
			Boolean result, TouchBehavior item) {
		handler.updateState(result, item);
	}

	public final class MinDurationCheck implements Runnable {
		public TouchBehavior action;

		public MinDurationCheck(TouchBehavior action) {
			this.action = action;
		}

		@Override
		public void run() {
			// Skipped while dragging; otherwise the behavior's onMinDuration result goes through
			// updateState like any other callback, using the latest recorded event and points.
			if (!checkDragging(TouchGestureHandler.this)) {
				applyResult(TouchGestureHandler.this, action.onMinDuration(
						getTouchedView(TouchGestureHandler.this),
						getLastEvent(TouchGestureHandler.this),
						getDownPoint(TouchGestureHandler.this),
						getCurrentPoint(TouchGestureHandler.this)), action);
			}
		}
	}
}
