/*
 * Forwards dialog dismiss callbacks to a listener held only through a weak reference, so this
 * wrapper does not keep that listener reachable. Once the listener is collected, dismissals are
 * silently dropped, and any throwable it raises is logged instead of reaching the dialog.
 */
package com.vivo.mobilead.dialog;

import android.content.DialogInterface;

import com.vivo.mobilead.util.LogUtil;

import java.lang.ref.WeakReference;

import app.crypto.StringDecryptor;

public class WeakDismissListener<T extends DialogInterface.OnDismissListener> implements DialogInterface.OnDismissListener {
   protected WeakReference<T> listenerRef;

   public WeakDismissListener(T wrapped) {
      this.listenerRef = new WeakReference<>(wrapped);
   }

   @Override
   public void onDismiss(DialogInterface view) {
      try {
         DialogInterface.OnDismissListener listener = this.listenerRef.get();
         if (listener != null) {
            listener.onDismiss(view);
         }

      } catch (Throwable e) {
         String message = StringDecryptor.decrypt(new byte[]{}, 235);
         message = message + e.getMessage();
         LogUtil.error(StringDecryptor.decrypt(new byte[]{}, 152), message);
      }
   }
}
