package app.tracking;

import settings.SettingsObserver;

import ads.util.KeyUtil;

import config.AdConfig;

import android.text.TextUtils;

import targeting.AdTarget;

import app.context.AppContextHolder;

public class EventFetcher {
   /**
    * SettingsObserver.getString takes the source before the default value, which is the reverse of
    * this method's order.
    */
   public static String request(String key, String defaultValue, String source, AdTarget target) {
      return SettingsObserver.getString(key, source, defaultValue, target);
   }

   public static EventRequest fetchConfig(AdConfig config, String source, AdTarget target) {
      String response = requestWithFallback(config, "eaetcfg", "", source, target);
      // An empty or "{}" response yields the shared EMPTY request. Otherwise the chained presets
      // apply first, and parsed keys override them.
      return isEmptyResponse(response) ? EventRequest.EMPTY : (new EventRequest.Builder()).setFlagMask(4).setTimeout(-1L).setPlacementKey(config).setDimension(2).setRequestKey("eaet").buildFromString(response);
   }

   public static boolean isEmptyResponse(String response) {
      // Treats null, "" and "{}" alike as no configuration.
      return TextUtils.isEmpty(response) || "{}".equals(response);
   }

   public static String requestWithFallback(AdConfig config, String key, String defaultValue, String source, AdTarget target) {
      if (config != null) {
         KeyUtil.appendSuffix(key, config);
         AppContextHolder.getInstance().getContext();
         throw null;
      } else {
         return request(key, defaultValue, source, target);
      }
   }
}
