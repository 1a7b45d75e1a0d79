/*
 * Description view that turns a click into touch-originated AdClickData and passes it to the
 * inherited widget click listener. The data carries NativeManager's jump and area for the clicked
 * view. Its three constructors chain to the (Context, AttributeSet, int) form, so creation in code
 * and layout inflation reach the same AdDescView constructor, with defStyle 0 by default.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.ad.view.AdDescView;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.crypto.StringDecoder;

public class NativeClickRelayFrame extends AdDescView implements S9View {
    public NativeClickRelayFrame(Context context) {
        this(context, null);
    }

    public NativeClickRelayFrame(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeClickRelayFrame(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onClick(View view) {
        // Sent as is if the chain below throws an Exception; Errors are not caught here and skip
        // the listener.
        AdClickData clickData = new AdClickData();
        try {
            clickData = AdClickData.create(rawX, rawY, x, y, true, ((AdModel.AdDownloadConfig)null).config)
                    .setJump(NativeManager.getInstance().handlerJump(view))
                    .setArea(NativeManager.getInstance().getArea(view));
        } catch (Exception e) {
        }
        // A single read of the listener field, so the check and the call agree.
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onWidgetClick(view, clickData);
        }
    }

    private String lookupKeyE = StringDecoder.decode(new byte[]{-119},188);

    private String lookupKeyD = StringDecoder.decode(new byte[]{-61},247);

    private String lookupKeyB = StringDecoder.decode(new byte[]{-74},132);

}
