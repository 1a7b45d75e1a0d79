package com.vivo.ad.model;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;

/** Whether a template's end card is clickable: when the node the condition names is. */
public class AdDynamicCondition {
    public boolean isClickable(ViewBase node) {
        return node != null && node.isClickable();
    }
}
