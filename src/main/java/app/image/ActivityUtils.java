/*
 * Finds the Activity behind a Context or View by unwrapping ContextWrapper chains, first from the
 * view's root context and then from the contexts of views below that root, and checks whether an
 * Activity is still usable.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import app.context.AppContextHolder;

import app.crypto.StringDecoder;

/**
 * 获取 View 的 Activity — 通过根视图上下文链提取。
 */
public class ActivityUtils {
    /**
     * Recurses through getBaseContext until it meets an Activity; anything that is not a
     * ContextWrapper, including null, ends the search with null. For example, a theme wrapper
     * around an Activity is unwrapped once and returns that Activity.
     */
    public static Activity findActivity(Context ctx) {
        if (!(ctx instanceof ContextWrapper)) {
            return null;
        } else if (ctx instanceof Activity) {
            return (Activity) ctx;
        } else {
            return findActivity(((ContextWrapper) ctx).getBaseContext());
        }
    }

    /**
     * 从 View 提取 Activity
     */
    public static Activity findActivityFromView(View ele) {
        if (ele == null) {
            return null;
        }
        // Returns null for a null view or root, or when the root's context holds no Activity and
        // the root is not a ViewGroup.
        View root = ele.getRootView();
        if (root == null) {
            return null;
        }

        // 尝试从 root 的 context 直接获取 Activity
        Activity direct = findActivity(root.getContext());
        if (direct != null) {
            return direct;
        }

        // 否则在其子视图树中查找
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        return findActivityInGroup((ViewGroup) root);
    }

    /**
     * Checks each child's context before descending into it, so an Activity found on a child wins
     * over anything deeper in that child's subtree; a null group or null children are skipped.
     */
    public static Activity findActivityInGroup(ViewGroup group) {
        if (group == null) {
            return null;
        }

        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (child == null) {
                continue;
            }
            Activity act = findActivity(child.getContext());
            if (act != null) {
                return act;
            }
            if (child instanceof ViewGroup) {
                return findActivityInGroup((ViewGroup) child);
            }
        }
        return null;
    }

    /**
     * False for null and for an Activity that is finishing or already destroyed.
     */
    public static boolean isActivityAlive(Activity act) {
        if (act == null) {
            return false;
        }
        boolean finishing = act.isFinishing();
        boolean destroyed = act.isDestroyed();
        return !finishing && !destroyed;
    }

    public static void initActivityHelper() {
        AppContextHolder.getInstance().init();
        StringDecoder.decode(new byte[]{}, 35);
        throw null;
    }
}
