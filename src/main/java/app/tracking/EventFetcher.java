/*
 * Reads settings through SettingsObserver and turns the "eaetcfg" setting into an EventRequest.
 * fetchConfig calls requestWithFallback, which tries the key with a suffix derived from the ad
 * config and falls back to the plain key. An empty or "{}" response gives the shared
 * EventRequest.EMPTY. Any other text is parsed by a Builder preset with flag mask 4, timeout -1,
 * dimension 2 and key "eaet".
 */
package app.tracking;

import app.stats.SettingsObserver;

import ads.util.KeyUtil;

import app.ad.AdConfig;

import android.text.TextUtils;

import app.target.AdTarget;

import app.context.AppContextHolder;

public class EventFetcher {
   public static String request(String key, String defaultValue, String source, AdTarget target) {
      return SettingsObserver.getString(key, source, defaultValue, target);
   }

   public static EventRequest fetchConfig(AdConfig config, String source, AdTarget target) {
      String response = requestWithFallback(config, "eaetcfg", "", source, target);
      // Dimension 2 makes the parsed request key end in "_" plus the config's target id, unless
      // the response's "dim" changes it.
      return isEmptyResponse(response) ? EventRequest.EMPTY : (new EventRequest.Builder()).setFlagMask(4).setTimeout(-1L).setPlacementKey(config).setDimension(2).setRequestKey("eaet").buildFromString(response);
   }

   public static boolean isEmptyResponse(String response) {
      return TextUtils.isEmpty(response) || "{}".equals(response);
   }

   public static String requestWithFallback(AdConfig config, String key, String defaultValue, String source, AdTarget target) {
      if (config != null) {
         // the value for the ad kind first, then the common one
         String value = request(KeyUtil.appendSuffix(key, config), null, source, target);
         AppContextHolder.getInstance().getContext();
         // The suffixed lookup passes null as its default, so a null result selects the plain key
         // with the caller's default.
         return value != null ? value : request(key, defaultValue, source, target);
      } else {
         return request(key, defaultValue, source, target);
      }
   }
}
