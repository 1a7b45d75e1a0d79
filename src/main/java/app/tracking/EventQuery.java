/*
 * Adds a lookup of the "aet" integer to EventCache. It builds the config request through
 * EventFetcher, sends it with the EventSender singleton, and reads "aet" from the reply, giving 0
 * when the reply is null. The other two methods forward to EventCache.
 */
package app.tracking;

import app.ad.AdConfig;

import java.util.Map;

import app.target.AdTarget;

import org.json.JSONObject;

public class EventQuery extends EventCache {
   public static int fetchAetValue(AdConfig config, String source, AdTarget target) {
      JSONObject result = EventSender.getInstance().send(EventFetcher.fetchConfig(config, source, target));
      return result == null ? 0 : result.optInt("aet", 0);
   }

   public static Map<String, Integer> getImpressionCounts() {
      return EventCache.getImpressionCounts();
   }

   public static String keyWithSuffix(String key) {
      return EventCache.keyWithSuffix(key);
   }
}
