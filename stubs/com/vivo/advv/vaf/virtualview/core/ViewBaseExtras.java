package com.vivo.advv.vaf.virtualview.core;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;

/**
 * Stand-in for the maker's additions to VirtualView's ViewBase (not in the library): the click area and
 * material type of a template view. The library's template reader knows no such attribute, so a view has the area that
 * was put on it under {@link #CLICK_AREA}, or 0.
 */
public final class ViewBaseExtras {
    public static final String CLICK_AREA = "clickArea";

    private ViewBaseExtras() {
    }

    public static int getClickArea(ViewBase viewBase) {
        Object area = viewBase.getTag(CLICK_AREA);
        return area instanceof Integer ? (Integer) area : 0;
    }

    public static final String DYNAMIC_MATERIAL_TYPE = "dynamicMaterialType";

    /** The material type put on a template view under {@link #DYNAMIC_MATERIAL_TYPE}, or 0. */
    public static int getDynamicMaterialType(ViewBase viewBase) {
        Object type = viewBase.getTag(DYNAMIC_MATERIAL_TYPE);
        return type instanceof Integer ? (Integer) type : 0;
    }
}
