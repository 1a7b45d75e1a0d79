/*
 * Builds a non-cancelable dialog with a title above two buttons, each carrying a fixed action
 * code. A touch on either button records its raw screen coordinates in shared fields, and the
 * click that follows dismisses the dialog and passes the code and those coordinates to the action
 * listener. The constructor takes the dialog's single show and dismiss listener slots and fans
 * them out to lists, so callers must register through addShowListener and addDismissListener
 * rather than the Dialog setters.
 */
package com.vivo.mobilead.unified.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.unified.base.view.dialog.callback.OnDialogActionListener;
import com.vivo.mobilead.unified.base.view.dialog.model.ClickPoint;
import com.vivo.mobilead.unified.base.view.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The reward view's close dialog: its title says how long is left to the reward (or that it is
 * earned); its buttons go on watching (action 502) or close the ad (504).
 */
public class DefaultViewHolder extends Dialog implements ViewHolder<AdItem2> {
    private final TextView titleView;
    private final List<DialogInterface.OnShowListener> showListeners = new ArrayList<>();
    private final List<DialogInterface.OnDismissListener> dismissListeners = new ArrayList<>();
    private OnDialogActionListener actionListener;
    /**
     * Set by markRewarded and only read back through isRewarded; the title text does not change
     * with it.
     */
    private boolean rewarded;
    /**
     * Raw screen position of the last touch on either button, shared by both buttons; it stays 0,0
     * until the first touch.
     */
    private int touchX;
    private int touchY;

    public DefaultViewHolder(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        layout.addView(titleView);
        layout.addView(actionButton(context, 502));
        layout.addView(actionButton(context, 504));
        setContentView(layout);
        // The back key and outside taps do not close the dialog, so it ends through its buttons or
        // a call to dismiss.
        setCancelable(false);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                for (OnShowListener listener : showListeners) {
                    listener.onShow(dialog);
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                for (OnDismissListener listener : dismissListeners) {
                    listener.onDismiss(dialog);
                }
            }
        });
    }

    private Button actionButton(Context context, final int action) {
        Button button = new Button(context);
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Records every touch event, so by the time of the click, which fires on the up
                // event, it holds where the finger lifted.
                touchX = (int) event.getRawX();
                touchY = (int) event.getRawY();
                // Returning false leaves the event to the button, so its click still fires.
                return false;
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (actionListener != null) {
                    // This dialog passes no download configuration, and a click with no touch
                    // before it reports the last stored point.
                    actionListener.onAction(v, action, new ClickPoint(touchX, touchY), null);
                }
            }
        });
        return button;
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void markRewarded() {
        rewarded = true;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    @Override
    public void addShowListener(DialogInterface.OnShowListener listener) {
        showListeners.add(listener);
    }

    @Override
    public void addDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListeners.add(listener);
    }

    @Override
    public void setOnActionListener(OnDialogActionListener listener) {
        this.actionListener = listener;
    }
}
