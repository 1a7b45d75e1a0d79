/*
 * Test helper that gives a ViewNode fresh, empty collections and attribute holders and ties it to
 * a view through a ViewHolder, so node code can run without a layout description. The holder gets
 * the view, the node as its parent and visible set to true, then becomes the node's layout state.
 * The same node is returned so calls can be chained.
 */
package app.delegate;

import android.view.View;

import app.adapter.ViewHolder;
import context.DataContext;
import decor.CanvasDecoratorGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/** Gives a node the parts a layout description gives it: its view, layout state and attribute sets. */
public class Nodes {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <N extends ViewNode> N wire(N node, View view, ViewHolder holder) {
        node.dataBindings = new ArrayList<>();
        node.animators = new ArrayList<>();
        node.currentValues = new HashMap<>();
        node.attributes = new LinkedHashMap<>();
        node.dynamicBindingMap = new LinkedHashMap<>();
        node.visibilityCondition = new ConditionEvaluator();
        node.styleRules = new CanvasDecoratorGroup();
        node.styleAttributes = new LayoutParamsSource();
        node.defaultAttributes = new DefaultAttributes();
        node.dataContext = new DataContext();
        node.hostView = view;
        holder.view = view;
        holder.parent = node;
        holder.visible = true;
        node.layoutState = holder;
        return node;
    }
}
