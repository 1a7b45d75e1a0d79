/*
 * Holds one node of a data-driven view tree and pushes its properties onto an optional Android
 * view. Data arrives through updateData, which checks the visibility condition, refreshes bindings
 * and animators, re-evaluates dynamic expressions and routes each changed value through
 * bindProperty. bindProperty tries applyProperty first, then the style attributes, then the
 * defaults. Most setters do nothing while hostView is null, and style changes only redraw when the
 * decorator group reports a change. Visibility is kept on a 0/1/2 scale and resolved against the
 * parent chain before listeners are told, and the gesture and animation helpers are built once,
 * after the condition is met and their listener is set.
 */
package app.delegate;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.qq.e.dl.bridge.OO0o0o_2;
import com.qq.e.dl.bridge.oooO0O0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import gesture.ActionConfig;
import gesture.TouchGestureHandler;

import expression.ArrayBinding;
import expression.BoundValue;
import expression.CommandArgs;
import expression.ExpressionUtils;
import expression.ExpressionWrapper;
import expression.ValueFactory;

import app.adapter.ContainerLayout;
import app.adapter.LayoutItem;

import decor.CanvasDecorator;
import decor.CanvasDecoratorGroup;

import property.PropertyKey;

import context.DataContext;
import context.VisibilityDelegate;

import transition.TransitionManager;
import app.delegate.ViewTreeListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Abstract base: subclasses override the drawing, measuring, layout and lifecycle hooks, while the
 * final methods keep the view setters and key dispatch fixed.
 */
public abstract class ViewNode implements OO0o0o_2 {
    /**
     * Callback from the implemented interface; every event name and payload is ignored here.
     */
    @Override
    public void a(String eventName, JSONObject data) {

    }

    /**
     * Array bindings keyed by property; bindValues refills each one's items from its expression on
     * every accepted data update.
     */
    public Map<PropertyKey, ArrayBinding> arrayBindingMap;
    /**
     * Expressions re-evaluated on each accepted updateData; the keys are the property names passed
     * to bindProperty.
     */
    public Map<String, ExpressionWrapper> dynamicBindingMap;
    /**
     * Actions updated with each accepted data object; a non-empty list lets initTransition build a
     * gesture handler.
     */
    public List<ActionConfig> dataBindings;
    /**
     * Animation actions, updated with each accepted data object and started by a TransitionManager
     * once the parent is ready.
     */
    public List<ActionConfig> animators;

    // Tracks the currently resolved value for each dynamic property.
    public Map<String, BoundValue> currentValues;
    /**
     * Built at most once, by initTransition.
     */
    public TouchGestureHandler transitionRunner;
    /**
     * Own state on the 0/1/2 scale, set by setVisibilityState; parents are not taken into account
     * here.
     */
    public int visibility;
    /**
     * Last resolved value sent to listeners; it starts at 0 and only changes while listeners
     * exist.
     */
    public int resolvedVisibility;
    /**
     * Created lazily by addVisibilityListener; null until the first listener is added.
     */
    public List<VisibilityListener> visibilityListeners;
    /** Rendered view; may be null. */
    public View hostView;
    /**
     * Supplies the binding context for expression callbacks and the optional visibility delegate.
     */
    public DataContext dataContext;
    /**
     * Decides whether updateData runs and whether the gesture and animation helpers may be built.
     */
    public ConditionEvaluator visibilityCondition;
    // Parent container; null for the root.
    public ContainerLayout parentNode;
    public oooO0O0_2 layoutInfo;
    /**
     * Fixed attributes pushed through bindProperty by applyAttributes, in map iteration order.
     */
    public Map<String, BoundValue> attributes;
    /**
     * Decorator group whose setters return true when a stored value changed, which gates each
     * redraw.
     */
    public CanvasDecoratorGroup styleRules;
    /**
     * Second stop in bindProperty, and the source of the width and height handed to applyProperty.
     */
    public LayoutParamsSource styleAttributes;
    /**
     * Last stop in bindProperty; also returned as the padding source.
     */
    public DefaultAttributes defaultAttributes;
    /**
     * Holds the measured size and layout; measure, layout and clearLayoutState all delegate to it.
     */
    public LayoutItem<?> layoutState;
    public int zIndex;
    /**
     * Guards ensureCameraDistance so the distance is scaled once per node.
     */
    public boolean cameraDistanceSet;

    /**
     * Must be set, with the condition met, before initTransition builds its handler;
     * setStateListener assigns it.
     */
    public ViewNodeCallback stateListener;
    public TransitionManager transitionManager;
    /**
     * Must be set before initAnimations builds its manager; setChildListener assigns it and
     * immediately tries the build.
     */
    public ChildListener childAddedListener;

    /**
     * Requests a redraw; a no-op without a host view.
     */
    private void invalidateView() {
        View view = getHostView();
        if (view == null) {
            return;
        }
        view.invalidate();
    }

    private final void setPivotY(int i) {
        View view = getHostView();
        if (view == null) {
            return;
        }
        view.setPivotY(i);
    }

    /**
     * Evaluates each non-null array binding against the data and parses the result's string form
     * as a JSON array; null results and unparsable text leave the previous items as they were.
     */
    private void bindValues(JSONObject jSONObject) {
        if (this.arrayBindingMap != null && this.arrayBindingMap.size() > 0) {
            for (Map.Entry<PropertyKey, ArrayBinding> entry : this.arrayBindingMap.entrySet()) {
                ArrayBinding arrayBinding = entry.getValue();
                if (arrayBinding != null) {
                    Object value = arrayBinding.getExpression().evaluate(jSONObject);
                    if (value != null) {
                        try {
                            arrayBinding.setItems(new JSONArray(value.toString()));
                        } catch (Throwable th) {
                            // values that are not JSON arrays are ignored
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands the value to the context's visibility delegate together with the host view, and does
     * nothing when either is missing.
     */
    private final void dispatchVisibility(int i) {
        View hostView = getHostView();
        if (hostView == null) {
            return;
        }
        VisibilityDelegate delegate = this.dataContext.getVisibilityDelegate();
        if (delegate == null) {
            return;
        }
        delegate.apply(hostView, i);
    }

    private final void setPivotX(int i) {
        View view = getHostView();
        if (view == null) {
            return;
        }
        view.setPivotX(i);
    }

    /**
     * Scales the view's camera distance once, before the first X or Y rotation; a non-positive
     * distance falls back to 1920, giving 1920 * 2.56576 ≈ 4926.26.
     */
    private void ensureCameraDistance() {
        View view;
        if (!this.cameraDistanceSet && (view = this.hostView) != null) {
            // Set before the view is touched, so later rotations never multiply the distance
            // again.
            this.cameraDistanceSet = true;
            float cameraDistance = view.getCameraDistance();
            if (cameraDistance <= 0.0f) {
                cameraDistance = 1920.0f;
            }
            this.hostView.setCameraDistance(cameraDistance * 2.56576f);
        }
    }

    /**
     * Clears willNotDraw before invalidating, since Android skips a view's onDraw while that flag
     * is set; used where the decorators must actually paint.
     */
    private void markDirty() {
        View view = getHostView();
        if (view != null && view.willNotDraw()) {
            view.setWillNotDraw(false);
        }
        invalidateView();
    }

    /**
     * Evaluates the arguments as an array in the binding context; the callback stores them in the
     * style rules and repaints only if they changed.
     */
    private void bindEventHandler(CommandArgs commandArgs) {
        ExpressionUtils.evaluateArray(commandArgs, getDataContext().getBindingContext(), new ExpressionUtils.ArrayCallback() {
            @Override
            public void onValues(Object[] objArr) {
                if (styleRules.setStyleValues(objArr)) {
                    markDirty();
                }
            }
        });
    }

    public List<ActionConfig> getDataBindings() {
        return this.dataBindings;
    }

    public final void setRotation(float f) {
        View view = getHostView();
        if (view == null) {
            return;
        }
        view.setRotation(f);
    }

    /**
     * Notifies listeners only when the resolved state differs from the last one sent; with no
     * listeners nothing is resolved or stored. Example: last 0, the call resolves to 2, listeners
     * get (0, 2) and 2 is saved.
     */
    public final void updateVisibility(View view, int i) {
        if (this.visibilityListeners != null && this.visibilityListeners.size() > 0) {
            int iResolveVisibility = resolveVisibility(i);
            if (iResolveVisibility == this.resolvedVisibility) {
                return;
            }
            for (VisibilityListener visibilityListener : this.visibilityListeners) {
                visibilityListener.onVisibilityChanged(this, this.resolvedVisibility, iResolveVisibility);
            }
            // Stored after the loop, so a listener reading resolvedVisibility during the callback
            // still sees the old value.
            this.resolvedVisibility = iResolveVisibility;
        }
    }

    /**
     * Builds the gesture handler once: the condition must be met, a state listener set, no handler
     * present yet and the bindings non-empty.
     */
    public void initTransition() {
        if (isConditionMet() && this.stateListener != null && this.transitionRunner == null) {
            if (this.dataBindings.size() > 0) {
                TouchGestureHandler gestureRunner = new TouchGestureHandler(this, this.stateListener);
                this.transitionRunner = gestureRunner;
                gestureRunner.bindActions(this.dataBindings);
            }
        }
    }

    /**
     * Builds the animation manager once under similar gates; if the parent is not ready, the
     * manager exists but the animators are not started here.
     */
    public final void initAnimations() {
        if (isConditionMet() && this.childAddedListener != null && this.transitionManager == null) {
            if (this.animators != null && this.animators.size() > 0) {
                TransitionManager worker = new TransitionManager(this, this.childAddedListener);
                this.transitionManager = worker;
                if (this.parentNode.isReady()) {
                    this.transitionManager.start(this.animators);
                }
            }
        }
    }

    /**
     * A null component leaves that axis unchanged.
     */
    public final void setScale(Float f, Float f2) {
        View view = getHostView();
        if (view == null) {
            return;
        }
        if (f != null) {
            view.setScaleX(f.floatValue());
        }
        if (f2 != null) {
            view.setScaleY(f2.floatValue());
        }
    }

    /**
     * Evaluates the arguments to an int in the binding context; the callback repaints through
     * markDirty only when the style rules report a change.
     */
    public void bindIntProperty(CommandArgs commandArgs) {
        ExpressionUtils.evaluateInt(commandArgs, getDataContext().getBindingContext(), new ExpressionUtils.IntCallback() {
            @Override
            public void onValue(int i) {
                if (styleRules.setStyleValue(i)) {
                    markDirty();
                }
            }
        });
    }

    /**
     * Unlike the callback paths, this uses invalidateView, leaving willNotDraw as it is.
     */
    public void updateStyleInt(int i) {
        if (this.styleRules.setStyleInt(i)) {
            invalidateView();
        }
    }

    /**
     * Returns the part of the view visible on screen, or null when the view is absent, not shown
     * or fully clipped.
     */
    public Rect getVisibleRect() {
        View hostView = getHostView();
        if (hostView == null || !hostView.isShown()) {
            return null;
        }
        Rect rect = new Rect();
        if (!hostView.getGlobalVisibleRect(rect)) {
            return null;
        }
        int[] iArr = new int[2];
        hostView.getLocationOnScreen(iArr);
        int[] iArr2 = new int[2];
        hostView.getLocationInWindow(iArr2);
        // getGlobalVisibleRect gives window coordinates; the gap between screen and window
        // location moves the rect to screen coordinates. Example: on screen (10, 110) and in
        // window (10, 50) give an offset of (0, 60), so a top of 50 becomes 110.
        int i = iArr[0] - iArr2[0];
        if (i != 0) {
            rect.right += i;
            rect.left += i;
        }
        int i2 = iArr[1] - iArr2[1];
        if (i2 != 0) {
            rect.bottom += i2;
            rect.top += i2;
        }
        return rect;
    }

    public DefaultAttributes getDefaultAttributes() {
        return this.defaultAttributes;
    }

    public final void setTranslation(Float f, Float f2) {
        View view = getHostView();
        if (view == null) {
            return;
        }
        if (f != null) {
            view.setTranslationX(f.floatValue());
        }
        if (f2 != null) {
            view.setTranslationY(f2.floatValue());
        }
    }

    public final void setAlpha(float f) {
        View view = getHostView();
        if (view == null) {
            return;
        }
        view.setAlpha(f);
    }

    /**
     * Looks only at this node's own state; hidden parents are not considered, unlike in
     * resolveVisibility.
     */
    public final boolean isVisible() {
        return this.visibility == 0;
    }

    /**
     * Returns the layout state's width.
     */
    public int getMeasuredSize() {
        return this.layoutState.getWidth();
    }

    /**
     * Reflects the most recent evaluate call, or true if none has run yet.
     */
    public boolean isConditionMet() {
        return this.visibilityCondition.isSatisfied();
    }

    public void applyStyleFlag(int i) {
        if (this.styleRules.setStyleFlag(i)) {
            invalidateView();
        }
    }

    public void applyStyleValue(int i) {
        if (this.styleRules.setStyleValue(i)) {
            invalidateView();
        }
    }

    public void applyStyleArray(int[] iArr) {
        if (this.styleRules.setStyleArray(iArr)) {
            invalidateView();
        }
    }

    public CanvasDecorator getStyleRules() {
        return this.styleRules;
    }

    /**
     * Null rules are ignored.
     */
    public void addStyleRule(CanvasDecorator styleRule) {
        if (styleRule == null) {
            return;
        }
        this.styleRules.add(styleRule);
    }

    public LayoutParamsSource getStyleAttributes() {
        return this.styleAttributes;
    }

    /**
     * Null listeners are ignored; a listener added twice is stored twice and notified twice.
     */
    public void addVisibilityListener(VisibilityListener visibilityListener) {
        if (visibilityListener == null) {
            return;
        }
        if (this.visibilityListeners == null) {
            this.visibilityListeners = new ArrayList<>();
        }
        this.visibilityListeners.add(visibilityListener);
    }

    /**
     * Layout arrays repaint via markDirty, so a view that was skipping drawing starts drawing.
     */
    public void applyLayout(int[] iArr) {
        if (this.styleRules.setLayout(iArr)) {
            markDirty();
        }
    }

    /**
     * Null or empty strings are ignored; otherwise the string is wrapped as a value and evaluated
     * to an int in the binding context.
     */
    public void applyStyleString(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ExpressionUtils.evaluateInt(ValueFactory.create(str), this.dataContext.getBindingContext(), new ExpressionUtils.IntCallback() {
            @Override
            public void onValue(int i) {
                if (styleRules.setStyleInt(i)) {
                    markDirty();
                }
            }
        });
    }

    public void drawContent(Canvas canvas) {
    }

    public final DataContext getDataContext() {
        return this.dataContext;
    }

    /**
     * Drops null or empty data, and data under which the condition fails; evaluate also refreshes
     * the flag that isConditionMet reads.
     */
    public void updateData(JSONObject jSONObject) {
        if (jSONObject == null || jSONObject.length() <= 0 || this.visibilityCondition.evaluate(jSONObject)) {
            return;
        }
        for (ActionConfig dataBinding : this.dataBindings) {
            dataBinding.update(jSONObject);
        }
        for (ActionConfig animationInfo : this.animators) {
            animationInfo.update(jSONObject);
        }
        bindValues(jSONObject);
        if (this.dynamicBindingMap == null || this.dynamicBindingMap.size() == 0) {
            return;
        }
        // An empty currentValues marks the first pass, which evaluates each binding's initial
        // expression and applies every non-null result; later passes apply only results that
        // differ from the stored one. If a first pass yields only nulls, the next call counts as
        // first again.
        boolean isFirst = currentValues.size() == 0;
        boolean changed = false;

        for (Map.Entry<String, ExpressionWrapper> entry : this.dynamicBindingMap.entrySet()) {
            ExpressionWrapper binding = entry.getValue();
            Object result = (isFirst ? binding.getInitialExpression() : (CommandArgs) binding).evaluate(jSONObject);
            // Null results are neither stored nor applied, so the previous value stays in force.
            if (result != null) {
                BoundValue boundValue = ValueFactory.create(result);
                String propertyKey = entry.getKey();
                // Example: with 0.5 stored, a new result of 0.5 is skipped, while 1.0 is stored
                // and sent through bindProperty.
                if (isFirst || !boundValue.equals(this.currentValues.get(propertyKey))) {
                    this.currentValues.put(propertyKey, boundValue);
                    bindProperty(propertyKey, boundValue);
                    changed = true;
                }
            }
        }
        // Re-applies the layout params once per update, after all changed values are set, rather
        // than once per property.
        if (changed) {
            clearLayoutState();
        }
    }

    // Visibility states: 0 visible, 1 invisible, 2 gone; the strongest one along the parent chain wins.
    public final int resolveVisibility(int i) {
        ViewNode parentNode;
        // The argument uses Android constants: 8 (GONE), or an own state of 2, ends at 2, and 4
        // (INVISIBLE) lifts the start to 1. Each ancestor may then raise the value, stopping at
        // the root or at 2. Example: own 0, argument 0, parent 1 and grandparent 0 give 1.
        if (i != 8 && this.visibility != 2) {
            int resolved = this.visibility;
            if (i == 4) {
                resolved = 1;
            }
            parentNode = this;
            do {
                parentNode = parentNode.getParentNode();
                if (parentNode == null) {
                    return resolved;
                }
                int visibility = parentNode.getVisibility();
                if (visibility > resolved) {
                    resolved = visibility;
                }
            } while (resolved != 2);
            return resolved;
        }
        return 2;
    }

    /**
     * Tries the handlers in order and stops at the first that accepts the key: the node's own
     * properties, then the style attributes, then the defaults; returns false when none accepts
     * it.
     */
    public final boolean bindProperty(String str, CommandArgs commandArgs) {
        return applyAttribute(str, commandArgs) ||
                this.styleAttributes.apply(str, commandArgs) ||
                this.defaultAttributes.apply(str, commandArgs);
    }

    public int getLayoutHeight() {
        return this.layoutState.getHeight();
    }

    /**
     * Maps a property key to one setter and returns true, or returns false for an unknown key so
     * bindProperty can fall through; the two ints are the node's width and height from
     * applyAttribute, used where a value is resolved against size.
     */
    public final boolean applyProperty(String str, CommandArgs commandArgs, int i, int i2) {
        switch (str) {
            case "15": setVisibilityState(commandArgs.intValue()); break;
            case "41": setPivotY(commandArgs.getExpression().resolve(i, i2)); break;
            case "17": setAlpha(commandArgs.floatValue()); break;
            case "16": updateStyleInt(ExpressionUtils.toInt(commandArgs)); break;
            case "67": applyLayout(ExpressionUtils.toLayoutArray(commandArgs, i, i2)); break;
            case "viewTag": {
                View view = getHostView();
                if (view != null) {
                    view.setTag(commandArgs.toString());
                }
                break;
            }
            case "40": setPivotX(commandArgs.getExpression().resolve(i, i2)); break;
            case "18": applyStyleFlag(commandArgs.getExpression().resolve(i, i2)); break;
            case "19": bindIntProperty(commandArgs); break;
            case "65": setRotationX(commandArgs.floatValue()); break;
            case "20": applyStyleArray(ExpressionUtils.toStyleArray(commandArgs, i, i2)); break;
            case "66": setRotationY(commandArgs.floatValue()); break;
            case "37": bindEventHandler(commandArgs); break;
            // Stored only; nothing is redrawn.
            case "45": zIndex = commandArgs.intValue(); break;
            case "47": applyStyleString(commandArgs.toString()); break;
            case "42": setRotation(commandArgs.floatValue()); break;
            case "26": dispatchVisibility(commandArgs.intValue()); break;
            case "48": {
                Pair translation = ExpressionUtils.toTranslation(commandArgs);
                // A null pair skips the update, and a null half leaves that axis alone.
                if (translation != null) {
                    setTranslation((Float) translation.first, (Float) translation.second);
                }
                break;
            }
            case "49": {
                Pair scale = ExpressionUtils.toScale(commandArgs);
                if (scale != null) {
                    setScale((Float) scale.first, (Float) scale.second);
                }
                break;
            }
            default:
                return false;
        }
        return true;
    }

    public boolean applyAttribute(String func, CommandArgs args) {
        return applyProperty(func, args, styleAttributes.getWidth(), styleAttributes.getHeight());
    }

    public final ContainerLayout getParentNode() {
        return this.parentNode;
    }

    public View getHostView() {
        return this.hostView;
    }

    /**
     * The default attributes double as the padding source.
     */
    public PaddingSource getPadding() {
        return this.defaultAttributes;
    }

    /**
     * Returns the same object as getDataContext.
     */
    public DataContext getConfig() {
        return this.dataContext;
    }

    /**
     * Maps the node's 0/1/2 scale to Android's VISIBLE, INVISIBLE and GONE; any other value shows
     * the view.
     */
    public void setVisibilityState(int i) {
        this.visibility = i;
        View hostView = getHostView();
        if (hostView != null) {
            hostView.setVisibility(this.visibility != 1 ? this.visibility != 2 ? 0 : 8 : 4);
        }
    }

    /**
     * Final entry points that forward to the overridable measureChildren and onLayout.
     */
    public final void measure(int i, int i2) {
        measureChildren(i, i2);
    }

    public final void layout(boolean changed, int left, int top, int right, int bottom) {
        onLayout(changed, left, top, right, bottom);
    }

    public final void setRotationX(float f) {
        View view = getHostView();
        if (view == null) {
            return;
        }
        ensureCameraDistance();
        view.setRotationX(f);
    }

    /**
     * Setting a listener immediately tries to build the gesture handler.
     */
    public void setStateListener(ViewNodeCallback viewNodeCallback) {
        this.stateListener = viewNodeCallback;
        initTransition();
    }

    public final void setRotationY(float f) {
        View view = getHostView();
        if (view == null) {
            return;
        }
        ensureCameraDistance();
        view.setRotationY(f);
    }

    public ConditionEvaluator getVisibilityCondition() {
        return this.visibilityCondition;
    }

    public final int getVisibility() {
        return this.visibility;
    }

    /**
     * Pushes each fixed attribute through bindProperty; keys that no handler accepts are dropped
     * silently.
     */
    public void applyAttributes() {
        if (this.attributes != null && this.attributes.size() > 0) {
            for (Map.Entry<String, BoundValue> entry : this.attributes.entrySet()) {
                bindProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    public void setChildListener(ChildListener childAddedListener) {
        this.childAddedListener = childAddedListener;
        initAnimations();
    }

    public oooO0O0_2 getLayoutInfo() {
        return this.layoutInfo;
    }

    public int getZIndex() {
        return this.zIndex;
    }

    public LayoutItem<?> getLayoutState() {
        return this.layoutState;
    }

    public void measureChildren(int i, int i2) {
        this.layoutState.measure(i, i2);
    }

    /**
     * Passes the bounds to the layout state only when the changed flag is set; otherwise the
     * previous layout is kept.
     */
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        if (z) {
            this.layoutState.layout(i, i2, i3, i4);
        }
    }

    /**
     * Delegates to the layout state's applyLayoutParams; updateData calls it after dynamic values
     * change.
     */
    public void clearLayoutState() {
        this.layoutState.applyLayoutParams();
    }

    /**
     * Final hook that always forwards to the overridable drawContent, which is empty by default.
     */
    public final void drawCanvas(Canvas canvas) {
        drawContent(canvas);
    }

    /** Lifecycle of a built node: its view and attributes set, its view attached, its data refreshed. */
    public void onInitialize() {
    }

    public void onAttached() {
    }

    public void onRefresh() {
    }

    public interface ViewNodeCallback extends NodeCallback {}

    public interface NodeObserver {}

    /**
     * Handed to the TransitionManager that initAnimations creates.
     */
    public interface ChildListener {
        void onChildChanged(ViewNode viewNode, ActionConfig childViewTreeNode);
    }

    /**
     * Receives the previous and new resolved states on the 0/1/2 scale.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(ViewNode viewNode, int oldValue, int newValue);
    }
}
