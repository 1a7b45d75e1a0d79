/*
 * Keeps process-wide event state in static concurrent collections: a queue of pending JSON events
 * and three string-keyed integer count maps. It also has a helper that tags a key with a fixed
 * suffix.
 */
package app.tracking;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public class EventCache {
   public static final Queue<JSONObject> pendingEvents = new ConcurrentLinkedQueue<>();
   public static final Map<String, Integer> adCounts = new ConcurrentHashMap<>();
   public static final Map<String, Integer> clickCounts = new ConcurrentHashMap<>();
   public static final Map<String, Integer> impressionCounts = new ConcurrentHashMap<>();

   public static Map<String, Integer> getImpressionCounts() {
      return impressionCounts;
   }

   /**
    * Appends "_eaexp" to the key, so "x" becomes "x_eaexp". A null key gives "null_eaexp", because
    * StringBuilder appends null as that text.
    */
   public static String keyWithSuffix(String key) {
      StringBuilder builder = new StringBuilder();
      builder.append(key);
      builder.append("_eaexp");
      return builder.toString();
   }
}
