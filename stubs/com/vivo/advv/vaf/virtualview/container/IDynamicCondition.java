package com.vivo.advv.vaf.virtualview.container;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;

/** Stand-in for the maker's addition to VirtualView (not in the library): whether a template view takes clicks. */
public interface IDynamicCondition {
    boolean isClickable(ViewBase viewBase);
}
