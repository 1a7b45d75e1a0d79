/*
 * Makes a RoundCornerView report its own clicks. The constructor registers the view as its own
 * click listener. The widget listener is kept in a private field of this class, and each click
 * builds AdClickData from the coordinates the superclass records, with area and jump from
 * NativeManager, before passing it to that listener.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.download.DownloadConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.widget.RoundCornerView;

import app.crypto.StringDecoder;

public class ListenerAdView extends RoundCornerView implements S8View {

    private String labelText = StringDecoder.decode(new byte[]{(byte) 0X64}, 85);
    private String tagText = StringDecoder.decode(new byte[]{(byte) 0X94}, 167);
    private String codeText = StringDecoder.decode(new byte[]{0X3A}, 15);

    /**
     * Holds the listener given to setOnADWidgetClickListener; it stays null until then, and
     * onClick only reports clicks once it is set.
     */
    private AdWidgetClickListener clickListener2;

    public ListenerAdView(Context context) {
        super(context);
        // Registering itself means every platform click on this view reaches onClick below; the
        // class must therefore be a View.OnClickListener, which the S8View type provides.
        setOnClickListener(this);
    }


    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener2 = listener;
    }

    @Override
    public void onClick(View v) {
        AdClickData adData = new AdClickData();
        try {
            // Takes mRawX, mRawY, mX and mY from RoundCornerView rather than the downX/upX fields
            // used by sibling views; area is set before jump.
            adData = AdClickData.create(
                            mRawX, mRawY, mX, mY, false, ((DownloadConfig) null).clickMode
                    ).setArea(NativeManager.getInstance().getArea(v))
                    .setJump(NativeManager.getInstance().handlerJump(v));
        } catch (Exception ignored) {

        }
        // A click with no listener still builds the data and then drops it.
        if (clickListener2 != null) {
            clickListener2.onAdWidgetClick(v, adData);
        }
    }
}
