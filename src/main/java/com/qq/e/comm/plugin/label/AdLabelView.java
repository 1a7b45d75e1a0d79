package com.qq.e.comm.plugin.label;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.qq.e.comm.plugin.splash.widget.ClickHandler;

import model.AdInfo;

/** The "广告" label that marks a splash as an ad; a click on it is reported by its id, 5. */
public class AdLabelView extends TextView {
    public static final int ID = 5;

    public AdLabelView(Context context, AdInfo adInfo, final ClickHandler handler) {
        super(context);
        setId(ID);
        setText("广告");
        setTextColor(Color.WHITE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) {
                    handler.onViewClicked(v.getId());
                }
            }
        });
    }

    /** The dark band behind the label and title. */
    public static View createBackgroundView(Context context) {
        View background = new View(context);
        background.setBackgroundColor(0x4D000000);
        return background;
    }
}
