/*
 * Hosts a ViewNode tree inside an Android ViewGroup: measure, layout and draw go to the bound
 * node, and JSON data, events and named actions are relayed to it or to the EventRecord.
 * bindPresenter has to run first, because it stores the node, clears the record and chooses the
 * root view. setClickHandler and setTreeListener then hook this object and a ViewEventDispatcher
 * into that node. Clicks and child changes come back through applyAction. Attaching and detaching
 * the root view starts or stops the model's animators and toggles the record.
 */
package com.qq.e.dl.bridge;

import event.EventCallback;
import event.EventRecord;
import event.PendingEvent;

import model.AdModel;
import animation.Animator2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobad.R;

import app.adapter.ContainerLayout;

import action.ClickHandler;
import gesture.ActionConfig;

import app.delegate.LayoutParamsWrapper;
import app.delegate.ViewNode;
import app.delegate.ViewTreeListener;

import handler.MainHandler;

import org.json.JSONObject;

public class DynamicViewGroup extends ViewGroup implements EventHost, ViewNode.ChildListener {
    private View content;
    private String tag;
    private final AdModel model;
    /**
     * Cleared on every successful bindPresenter, then detached and attached again as the root view
     * leaves and rejoins a window.
     */
    private final EventRecord bindings;
    /**
     * Created lazily on the first setTreeListener call with a node bound; later calls only swap
     * its delegate.
     */
    private ViewEventDispatcher listenerBridge;
    private ClickHandler clickHandler;
    /**
     * True until the root view first attaches; that attach runs the ON_ATTACH action instead of
     * bindings.attach().
     */
    private boolean firstAttach;

    protected ViewNode presenter;

    public DynamicViewGroup(AdModel model) {
        super(model.getContext());
        this.firstAttach = true;
        this.model = model;
        bindings = new EventRecord();
    }

    /**
     * Pushes data to the bound node; with no node bound the data is dropped.
     */
    public void sendJson(JSONObject data) {
        if (presenter != null) {
            presenter.updateData(data);
        }
    }

    @Override
    public void onChildChanged(ViewNode viewNode, ActionConfig eventAction) {
        if (clickHandler == null) return;
        clickHandler.onChildChanged(viewNode, eventAction);
        applyAction(viewNode, eventAction.action, eventAction.params, eventAction.extras);
    }

    /**
     * Runs the action by binding its recorded event with no callback; an unrecorded name does
     * nothing.
     */
    public void runAction(String name) {
        bindAction(name, null);
    }

    public EventRecord getBindings() {
        return this.bindings;
    }

    @Override
    public AdModel getAdModel() {
        return this.model;
    }

    @Override
    public void sendEvent(String name, JSONObject data) {
        if (presenter != null) {
            presenter.a(name, data);
        }
    }

    @Override
    public View getRootView() {
        return content;
    }

    public PendingEvent getBinding(String name) {
        return bindings.getEvent(name);
    }

    /**
     * This object is registered on the node only when going from no handler to a handler, so
     * bindPresenter must come first; replacing or clearing the handler does not register again.
     */
    public void setClickHandler(ClickHandler clickHandler) {
        if (clickHandler != null && this.clickHandler == null) {
            presenter.setChildListener(this);
        }
        this.clickHandler = clickHandler;
    }

    public void setTreeListener(ViewTreeListener listener) {
        // Without a bound node the listener is ignored rather than kept for later.
        if (presenter == null) return;
        if (listenerBridge == null) {
            this.listenerBridge = new ViewEventDispatcher(this);
            presenter.setStateListener(listenerBridge);
        }
        listenerBridge.setDelegate(listener);
    }

    public void setTagName(String tag) {
        this.tag = tag;
    }

    public ViewNode getPresenter() {
        return presenter;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (presenter != null) {
            presenter.drawCanvas(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (presenter != null) {
            presenter.layout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (presenter != null) {
            presenter.measureChildren(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(presenter.getMeasuredSize(), presenter.getLayoutHeight());
        }
    }

    public String getTagName() {
        // Never returns null: a null or empty tag comes back as "".
        return TextUtils.isEmpty(tag) ? "" : tag;
    }

    /**
     * A null node is ignored and the previous binding kept; any other node replaces it and clears
     * recorded events.
     */
    public void bindPresenter(ViewNode viewNode) {
        View view;
        if (viewNode == null) return;
        presenter = viewNode;
        this.bindings.clear();
        // Three outcomes: a host view with a background colour is wrapped in a FrameLayout, a host
        // view without one becomes content directly, and a ContainerLayout with no host view uses
        // this group itself; otherwise content is left unchanged.
        View hostView = viewNode.getHostView();
        if (hostView != null) {
            LayoutParamsWrapper wrapper = new LayoutParamsWrapper(viewNode.getStyleAttributes());
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the model's colour must be in a form it accepts.
            final String backgroundColor = model != null ? model.getBackgroundColor() : "";
            if (!TextUtils.isEmpty(backgroundColor)) {
                view = new View(hostView.getContext());
                view.setBackgroundColor(Color.parseColor(backgroundColor));
                view.setTag(R.string.abc_activitychooserview_choose_application, "gdtdmmt");
                final FrameLayout frameLayout = new FrameLayout(hostView.getContext());
                frameLayout.setLayoutParams(wrapper);
                frameLayout.addView(hostView);
                final View finalView = view;
                // The colour view is added on a later pass of the message queue, after hostView,
                // so it is the frame's last child; the index check keeps it from being added
                // twice, and -1 is MATCH_PARENT for both sides.
                frameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalView == null || frameLayout == null) return;
                        if (frameLayout.indexOfChild(finalView) < 0) {
                            finalView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                            frameLayout.addView(finalView);
                        }
                    }
                });
                content = frameLayout;
            } else {
                hostView.setLayoutParams(wrapper);
                content = hostView;
            }
            content.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    Animator2 anim = model.getEnterAnimator();
                    if (anim != null) {
                        anim.start();
                    }

                    anim = model.getExitAnimator();
                    if (anim != null) {
                        anim.start();
                    }

                    // Only the first attach fires ON_ATTACH; each later attach re-attaches the
                    // recorded events instead.
                    if (firstAttach) {
                        firstAttach = false;
                        runAction(MainHandler.ON_ATTACH);
                    } else {
                        bindings.attach();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    // Detaching stops both animators and detaches the events, so a later attach
                    // restarts them from the listener above.
                    Animator2 anim = model.getEnterAnimator();
                    if (anim != null) {
                        anim.stop();
                    }

                    anim = model.getExitAnimator();
                    if (anim != null) {
                        anim.stop();
                    }

                    bindings.detach();
                }
            });
        } else if (viewNode instanceof ContainerLayout) {
            content = this;
        }
    }

    /**
     * Looks the event up by name and binds the callback; an unknown name is a silent no-op.
     */
    public void bindAction(String name, EventCallback callback) {
        PendingEvent pending = getBinding(name);
        if (pending == null) return;
        pending.bind(callback);
    }

    /**
     * Three independent steps in order: run the named action, send data to the bound node, and
     * apply style to the node passed in; empty ones are skipped, so action "" with data {"a":1}
     * and no style only sends data.
     */
    public void applyAction(ViewNode viewNode, String action, JSONObject data, JSONObject style) {
        if (!TextUtils.isEmpty(action)) {
            this.runAction(action);
        }
        if (data != null && data.length() > 0) {
            this.sendJson(data);
        }
        if (style != null && style.length() > 0) {
            viewNode.updateData(style);
        }
    }
}
