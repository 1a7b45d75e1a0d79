/*
 * Robolectric tests for the dynamic layout container and its host. buildTree wires a
 * ContainerLayout root to one child node whose size, margin, padding and alpha come from attribute
 * BoundValues, with alpha bound to ${alpha} and visibility to ${show}; updateData or the host's
 * sendJson then re-evaluates those bindings. A separate test feeds raw touch events to a node and
 * records, through the recorder listener, which actions are shown, clicked and hidden. The host
 * test adds a click action and a delayed action to the child, renders the host in an activity and
 * checks the order of the reported events.
 */
package com.qq.e.dl.view.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import app.adapter.ViewHolder;
import app.delegate.ComponentNode;
import app.delegate.Nodes;
import app.delegate.ViewNode;
import app.delegate.ViewTreeListener;
import com.qq.e.dl.bridge.DynamicViewGroup;
import com.qq.e.dl.view.DynamicComponent;
import event.PendingEvent;
import expression.BoundValue;
import expression.CommandArgs;
import expression.ExpressionWrapper;
import gesture.ActionConfig;
import handler.MainHandler;
import model.AdModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynamicLayoutTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by buildTree; tests that use the shared tree call it first.
     */
    private DynamicComponent root;
    private ContainerLayout rootView;
    private ViewNode child;
    private View childView;
    /**
     * Log of listener callbacks and host events, checked in exact order by two tests.
     */
    private final List<String> calls = new ArrayList<>();

    /** A horizontal container holding one node: 50% of the parent wide, 40 high, margin 10, padding 4. */
    private void buildTree() {
        rootView = new ContainerLayout(context);
        LinearContainer state = new LinearContainer();
        state.container = true;
        root = Nodes.wire(new DynamicComponent(), rootView, state);
        root.children = new ArrayList<>();
        rootView.setPresenter(root);
        childView = new View(context);
        child = Nodes.wire(new ComponentNode() {}, childView, new ViewHolder<View>());
        // The child is linked to the root both ways: through parentNode and through the root's
        // children list.
        child.parentNode = root;
        root.children.add(child);
        child.attributes.put("1", new BoundValue("50%"));
        child.attributes.put("2", new BoundValue(40));
        child.attributes.put("3", new BoundValue(10));
        child.attributes.put("21", new BoundValue(4));
        // Alpha starts at 0.5 from the static attribute; the binding below replaces it once data
        // arrives.
        child.attributes.put("17", new BoundValue(0.5));
        child.applyAttributes();
        child.dynamicBindingMap.put("17", new ExpressionWrapper("${alpha}", null));
        // Binding updates apply only while ${show} evaluates true, as the updateData steps in
        // buildsMeasuresAndBindsATree show.
        child.visibilityCondition.condition = new CommandArgs("${show}");
        // The layout params are built by the root from the child's style attributes, so the width
        // percentage and margin reach the layout.
        rootView.addView(childView, root.createLayoutParams(child.getStyleAttributes()));
    }

    private void measureAndLayout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Builds an action with dispatch enabled; callers set its trigger, delay or parameter bindings
     * afterwards.
     */
    private ActionConfig action(int type, String name) {
        ActionConfig config = new ActionConfig();
        config.type = type;
        config.action = name;
        config.dispatchEnabled = true;
        return config;
    }

    /**
     * Records each callback as its kind followed by the action name; onClick returns false.
     */
    private final ViewTreeListener recorder = new ViewTreeListener() {
        public void onShow(ViewNode node, ActionConfig config) { calls.add("show " + config.action); }
        public boolean onClick(ViewNode node, ActionConfig config) { calls.add("click " + config.action); return false; }
        public void onHide(ViewNode node, ActionConfig config) { calls.add("hide " + config.action); }
    };

    @Test
    public void buildsMeasuresAndBindsATree() throws Exception {
        buildTree();
        measureAndLayout(rootView);
        // 200 is 50% of the 400 measured width; the left edge of 10 is the margin, and the padding
        // of 4 sits inside the view.
        assertEquals(200, childView.getWidth());
        assertEquals(40, childView.getHeight());
        assertEquals(10, childView.getLeft());
        assertEquals(4, childView.getPaddingLeft());
        assertEquals(0.5f, childView.getAlpha(), 0);

        // With show true, the bound alpha of 0.25 replaces the static 0.5.
        root.updateData(new JSONObject("{\"alpha\":0.25,\"show\":true}"));
        assertEquals(0.25f, childView.getAlpha(), 0);
        // the condition no longer holds: the node keeps what it had
        root.updateData(new JSONObject("{\"alpha\":0.75,\"show\":0}"));
        assertEquals(0.25f, childView.getAlpha(), 0);
        // A show of 1 counts as true where 0 did not, so the alpha binding applies again.
        root.updateData(new JSONObject("{\"alpha\":0.75,\"show\":1}"));
        assertEquals(0.75f, childView.getAlpha(), 0);
        // a bound colour the data holds as JSON null is left unset
        child.dataContext.bindingContext = new JSONObject("{\"color\":null}");
        // applyAttribute still reports success for "19" when the bound colour is JSON null.
        assertTrue(child.applyAttribute("19", new CommandArgs("${color}")));
    }

    @Test
    public void turnsTapSlideAndHoldIntoActions() {
        View view = new View(context);
        ViewNode node = Nodes.wire(new ComponentNode() {}, view, new ViewHolder<View>());
        // Press trigger 2 with a 500 ms timeout; the tap action below also uses trigger 2.
        node.dataContext.pressTriggers = new int[]{2};
        node.dataContext.pressTimeout = 500;
        ActionConfig tap = action(1, "tap");
        tap.trigger = 2;
        // Three actions named swipe, tap and hold, with types 7, 1 and 4; their order here sets
        // the order of the show and hide calls.
        node.dataBindings.add(action(7, "swipe"));
        node.dataBindings.add(tap);
        node.dataBindings.add(action(4, "hold"));
        node.setStateListener(new ViewNode.ViewNodeCallback() {
            public void onShow(ViewNode n, ActionConfig c) { recorder.onShow(n, c); }
            public boolean onClick(ViewNode n, ActionConfig c) { return recorder.onClick(n, c); }
            public void onHide(ViewNode n, ActionConfig c) { recorder.onHide(n, c); }
        });

        // A press that moves 2 px: all three are shown, then swipe is hidden, tap clicks and is
        // hidden, and hold is hidden.
        touch(view, MotionEvent.ACTION_DOWN, 10);
        touch(view, MotionEvent.ACTION_UP, 12);
        assertEquals("[show swipe, show tap, show hold, hide swipe, click tap, hide tap, hide hold]", calls.toString());
        calls.clear();
        // Moving 290 px clicks swipe and not tap.
        touch(view, MotionEvent.ACTION_DOWN, 10);
        touch(view, MotionEvent.ACTION_UP, 300);
        assertTrue(calls.toString(), calls.contains("click swipe") && !calls.contains("click tap"));
        calls.clear();
        // Holding for the 500 ms timeout clicks hold without any release; the cancel that follows
        // must not click tap.
        touch(view, MotionEvent.ACTION_DOWN, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(calls.toString(), calls.contains("click hold"));
        touch(view, MotionEvent.ACTION_CANCEL, 10);
        assertTrue(calls.toString(), !calls.contains("click tap"));
    }

    /**
     * Builds a single-pointer event at height 10 with equal down and event times, dispatches it,
     * then recycles it.
     */
    private void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void hostRendersTreeAndReportsClicksAndTimedActions() throws Exception {
        buildTree();
        ActionConfig open = action(1, "open");
        // When open runs, its parameters map alpha to ${next} and show to ${show}, evaluated
        // against the data last sent.
        open.paramBindings = new JSONObject("{\"alpha\":\"${next}\",\"show\":\"${show}\"}");
        child.dataBindings.add(open);
        // Type 0 with a 100 ms delay, added as an animator rather than as a data binding.
        ActionConfig timed = action(0, "timed");
        timed.delay = 100;
        child.animators.add(timed);

        AdModel model = new AdModel(context);
        model.backgroundColor = "#ff0000";
        DynamicViewGroup host = new DynamicViewGroup(model);
        host.bindPresenter(root);
        // Pending events keyed by name: ON_ATTACH, open and timed each append a marker to calls
        // when they run.
        host.getBindings().put(new PendingEvent(MainHandler.ON_ATTACH, () -> calls.add("attached")));
        host.getBindings().put(new PendingEvent("open", () -> calls.add("opened")));
        host.getBindings().put(new PendingEvent("timed", () -> calls.add("timed ran")));
        host.setTreeListener(recorder);
        FrameLayout content = (FrameLayout) host.getRootView();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(content);
        // Idling the main looper lets the attach event run before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // The model's #ff0000 background is applied to the content's second child as Color.RED.
        assertEquals(Color.RED, ((android.graphics.drawable.ColorDrawable) content.getChildAt(1).getBackground()).getColor());
        host.setClickHandler((node, config) -> calls.add("child " + config.action));

        host.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(400, host.getMeasuredWidth());
        // Sending JSON rebinds the tree to alpha 0.25 with show true, and keeps next for the open
        // action.
        host.sendJson(new JSONObject("{\"alpha\":0.25,\"show\":true,\"next\":0.5}"));
        assertEquals(0.25f, childView.getAlpha(), 0);

        // The click runs open, which takes alpha from next, so it changes to 0.5.
        childView.performClick();
        assertEquals(0.5f, childView.getAlpha(), 0);
        // Advancing 100 ms fires the timed action, reported through the click handler before its
        // pending event runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Expected order: attach, the listener's click, the open event, then the timed action
        // through the click handler and its own event.
        assertEquals("[attached, click open, opened, child timed, timed ran]", calls.toString());
    }
}
