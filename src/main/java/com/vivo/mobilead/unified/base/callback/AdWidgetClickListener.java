package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.AdClickData;

/** Told of a click on a view of an ad. */
public interface AdWidgetClickListener {
    void onClick(View view, AdClickData adClickData);
}
