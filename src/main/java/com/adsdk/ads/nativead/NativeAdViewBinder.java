/*
 * Mutable set of view ids plus a root View from which NativeAdHolder copies its values. The
 * constructor fixes layoutId at 0 and stores the given view. Every other id starts at 0 until it
 * is assigned, either directly through its public field or through the native chained methods that
 * return a NativeAdViewBinder. The static getters each return one field unchanged, and
 * NativeAdHolder's constructor calls all twelve of them.
 */
package com.adsdk.ads.nativead;

import android.support.util.jaIm3Y;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

public final class NativeAdViewBinder {
   /**
    * Final, and the only constructor sets it to 0, so it is 0 for every binder.
    */
   public final int layoutId;
   /**
    * The remaining ids are public and non-final, so callers can set them directly; each stays 0
    * until assigned.
    */
   public int titleId;
   public int descId;
   public int iconId;
   public View mainView;
   public int advertiserId;
   public int mediaViewId;
   public int logoId;
   public int privacyId;
   public int sourceId;
   public int extraId;
   public int callToActionId;

   static {
      // Runs once at class initialization, before the constructor or any native method here runs.
      jaIm3Y.classes2Init0(498);
   }

   /**
    * Only the view is taken from the caller; a null view is stored as is and later copied into
    * NativeAdHolder.mainView.
    */
   public NativeAdViewBinder(View view) {
      Collections.emptyMap();
      layoutId = 0;
      mainView = view;
   }

   /**
    * Static accessors that take the binder as an argument, so passing null throws
    * NullPointerException instead of returning 0.
    */
   public static int getMediaViewId(NativeAdViewBinder binder) {
      return binder.mediaViewId;
   }

   public static int getLayoutId(NativeAdViewBinder binder) {
      return binder.layoutId;
   }

   public static int getExtraId(NativeAdViewBinder binder) {
      return binder.extraId;
   }

   public static int getSourceId(NativeAdViewBinder binder) {
      return binder.sourceId;
   }

   public static int getDescId(NativeAdViewBinder binder) {
      return binder.descId;
   }

   public static int getCallToActionId(NativeAdViewBinder binder) {
      return binder.callToActionId;
   }

   public static View getMainView(NativeAdViewBinder binder) {
      return binder.mainView;
   }

   public static int getTitleId(NativeAdViewBinder binder) {
      return binder.titleId;
   }

   public static int getIconId(NativeAdViewBinder binder) {
      return binder.iconId;
   }

   public static int getLogoId(NativeAdViewBinder binder) {
      return binder.logoId;
   }

   public static int getPrivacyId(NativeAdViewBinder binder) {
      return binder.privacyId;
   }

   public static int getAdvertiserId(NativeAdViewBinder binder) {
      return binder.advertiserId;
   }

   /**
    * Returns a NativeAdHolder, the type whose constructor reads this binder's fields.
    */
   @NonNull
   public final native NativeAdHolder oooO0();

   @NonNull
   public final native NativeAdViewBinder O0OOo0o0(int value);

   @NonNull
   public final native NativeAdViewBinder O0OoO(int value);

   @NonNull
   public final native NativeAdViewBinder o0OOo0o0(int value);

   @NonNull
   public final native NativeAdViewBinder o0o0O0(int value);

   @NonNull
   public final native NativeAdViewBinder oOOo0O(int value);

   @NonNull
   public final native NativeAdViewBinder ooO0O0OO(int value);

   @NonNull
   public final native NativeAdViewBinder ooO0oo0(int value);

   @NonNull
   public final native NativeAdViewBinder ooo0OO0(int value);

   @NonNull
   public final native NativeAdViewBinder oooO0O0(int value);
}
