/*
 * Forwards a dialog's show event to a listener it holds only weakly, so the dialog does not keep
 * that listener reachable.
 */
package com.vivo.mobilead.dialog;

import android.content.DialogInterface;

import com.vivo.mobilead.util.LogUtil;

import java.lang.ref.WeakReference;

/** The show-listener twin of {@link WeakDismissListener}: holds the listener weakly. */
public class WeakShowListener<T extends DialogInterface.OnShowListener> implements DialogInterface.OnShowListener {
   protected WeakReference<T> listenerRef;

   public WeakShowListener(T wrapped) {
      this.listenerRef = new WeakReference<>(wrapped);
   }

   @Override
   public void onShow(DialogInterface dialog) {
      try {
         // Once the listener has been collected, this is null and the event is dropped; anything
         // the listener throws is logged, not rethrown.
         DialogInterface.OnShowListener listener = this.listenerRef.get();
         if (listener != null) {
            listener.onShow(dialog);
         }
      } catch (Throwable e) {
         LogUtil.error("WeakShowListener", String.valueOf(e.getMessage()));
      }
   }
}
