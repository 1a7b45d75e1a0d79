/*
 * Holds one event request as public fields: parameters, data root, keys, flags and timing. Static
 * get and set helpers wrap the fields, and each setter returns the value it stored. Builder
 * presets some fields, then parse fills the rest from JSON. Parsing first checks the response code
 * against the flag mask and the target id against the "atl" list. A rejection, or an exception
 * while parsing, leaves requestKey null.
 */
package app.tracking;

import app.ad.AdConfig;

import android.text.TextUtils;

import app.image.HashUtil;
import app.image.JsonBuilder;
import app.image.Log2;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventRequest {
   /**
    * Shared instance with default field values, returned by EventFetcher for an empty response.
    */
   public static final EventRequest EMPTY = new EventRequest();
   public JSONObject params;
   public JSONObject dataRoot;
   public String sourceName;
   public String placementKey;
   public String requestKey;
   public String finalKey;
   public boolean reportSuccess;
   public int pollFactor;
   /**
    * -1 means no code was seen; checkResponseCode accepts -1 whatever the mask.
    */
   public int responseCode = -1;
   public boolean hasPhv = false;
   public boolean skipByCount = false;
   public int interval;
   public long timeout;
   public int targetId;
   public long seed;
   /**
    * In parse, 2 appends the target id to the request key, 3 appends the event name, and any other
    * value adds nothing.
    */
   public int dimension = 1;
   public int flagMask;
   public String eventName;
   /**
    * Stays -1 until findMatchIndex finds targetId in "atl"; parse then uses it to pick an entry
    * from "rkl".
    */
   public int matchIndex = -1;

   /**
    * Joins with an underscore: ("eaet", 7) gives "eaet_7", and a null suffix gives "eaet_null".
    */
   public static String joinKey(String key, Object suffix) {
      StringBuilder builder = new StringBuilder();
      builder.append(key);
      builder.append("_");
      builder.append(suffix);
      return builder.toString();
   }

   public static long getTimeout(EventRequest request) {
      return request.timeout;
   }

   public static long setSeed(EventRequest request, long value) {
      request.seed = value;
      return value;
   }

   public static JSONObject getDataRoot(EventRequest request) {
      return request.dataRoot;
   }

   public static int getTargetId(EventRequest request) {
      return request.targetId;
   }

   public static int setInterval(EventRequest request, int value) {
      request.interval = value;
      return value;
   }

   public static boolean setSkipByCount(EventRequest request, boolean value) {
      request.skipByCount = value;
      return value;
   }

   public static String setRequestKey(EventRequest request, String value) {
      request.requestKey = value;
      return value;
   }

   public static long getSeed(EventRequest request) {
      return request.seed;
   }

   public static String getPlacementKey(EventRequest request) {
      return request.placementKey;
   }

   public static String getEventName(EventRequest request) {
      return request.eventName;
   }

   public static boolean hasValidResponseCode(EventRequest request, JSONObject json) {
      return request.checkResponseCode(json);
   }

   public static int getDimension(EventRequest request) {
      return request.dimension;
   }

   public static String setPlacementKey(EventRequest request, String value) {
      request.placementKey = value;
      return value;
   }

   public static int setTargetId(EventRequest request, int value) {
      request.targetId = value;
      return value;
   }

   public static int getMatchIndex(EventRequest request) {
      return request.matchIndex;
   }

   public static String setFinalKey(EventRequest request, String value) {
      request.finalKey = value;
      return value;
   }

   public static int setDimension(EventRequest request, int value) {
      request.dimension = value;
      return value;
   }

   public static boolean matchesArray(EventRequest request, JSONObject json) {
      return request.findMatchIndex(json);
   }

   public static JSONObject setDataRoot(EventRequest request, JSONObject value) {
      request.dataRoot = value;
      return value;
   }

   public static String setSourceName(EventRequest request, String value) {
      request.sourceName = value;
      return value;
   }

   public static int getResponseCode(EventRequest request) {
      return request.responseCode;
   }

   public static String getSourceName(EventRequest request) {
      return request.sourceName;
   }

   public static int getInterval(EventRequest request) {
      return request.interval;
   }

   public static String getRequestKey(EventRequest request) {
      return request.requestKey;
   }

   public static JSONObject setParams(EventRequest request, JSONObject value) {
      request.params = value;
      return value;
   }

   public static JSONObject getParams(EventRequest request) {
      return request.params;
   }

   // Without an "atl" list every target matches; otherwise remembers where targetId appears in it.
   public final boolean findMatchIndex(JSONObject json) {
      JSONArray targets = json.optJSONArray("atl");
      if (targets == null) {
         return true;
      } else {
         // Only the first match is kept: with "atl" [3,7,7] and targetId 7, matchIndex is 1.
         // Entries that cannot be read as numbers read as 0.
         for(int index = 0; index < targets.length(); ++index) {
            int target = this.targetId;
            if (targets.optInt(index) == target) {
               this.matchIndex = index;
               return true;
            }
         }

         // An empty "atl" array rejects every target and leaves matchIndex at -1.
         return false;
      }
   }

   public static boolean setHasPhv(EventRequest request, boolean value) {
      request.hasPhv = value;
      return value;
   }

   // Stores the "rc" value and accepts it when unset (-1) or when its masked bits equal 1.
   public final boolean checkResponseCode(JSONObject json) {
      // A missing "rc" keeps the current code, so a preset value still counts.
      this.responseCode = json.optInt("rc", this.responseCode);
      int code = this.responseCode;
      boolean accepted;
      // With mask 5, rc 1 gives 1 and is accepted, while rc 5 gives 5 and is rejected. Only -1
      // passes without the mask test.
      if (code != -1 && (code & this.flagMask) != 1) {
         accepted = false;
      } else {
         accepted = true;
      }

      return accepted;
   }

   public static long setTimeout(EventRequest request, long value) {
      request.timeout = value;
      return value;
   }

   public static int setFlagMask(EventRequest request, int value) {
      request.flagMask = value;
      return value;
   }

   public static int setResponseCode(EventRequest request, int value) {
      request.responseCode = value;
      return value;
   }

   public static boolean setReportSuccess(EventRequest request, boolean value) {
      request.reportSuccess = value;
      return value;
   }

   public static int setPollFactor(EventRequest request, int value) {
      request.pollFactor = value;
      return value;
   }

   /**
    * Fills one EventRequest created with the builder. Setters return the builder for chaining, and
    * build returns that same instance, so repeated parse calls update the same object.
    */
   public static class Builder {
      public final EventRequest event = new EventRequest();

      /**
       * A null JSON object returns the request with only its preset values.
       */
      public EventRequest build(JSONObject json) {
         if (json != null) {
            this.parse(json);
         }

         return this.event;
      }

      /**
       * Empty or null text skips parsing and returns the preset request; other text is turned into
       * JSON by JsonBuilder.
       */
      public EventRequest buildFromString(String text) {
         return TextUtils.isEmpty(text) ? this.event : this.build(JsonBuilder.of(text).getJson());
      }

      public Builder setDimension(int value) {
         EventRequest.setDimension(this.event, value);
         return this;
      }

      public Builder setFlagMask(int value) {
         EventRequest.setFlagMask(this.event, value);
         return this;
      }

      /**
       * Copies only the config's target id; placementKey is derived later in parse.
       */
      public Builder setPlacementKey(AdConfig config) {
         EventRequest.setTargetId(this.event, config.getTargetId());
         return this;
      }

      public Builder setRequestKey(String value) {
         EventRequest.setRequestKey(this.event, value);
         return this;
      }

      public Builder setTimeout(long value) {
         EventRequest.setTimeout(this.event, value);
         return this;
      }

      public final Builder parse(JSONObject json) {
         // The code check runs before the target check. Both write to the request, so responseCode
         // and matchIndex are kept even if the rest of parsing fails.
         if (EventRequest.hasValidResponseCode(this.event, json) && EventRequest.matchesArray(this.event, json)) {
            try {
               EventRequest.setParams(this.event, json.optJSONObject("p"));
               EventRequest.setSourceName(this.event, json.optString("sn"));
               EventRequest request = this.event;
               String placement;
               // With parameters, the placement key is a digest of the source name, a space and
               // the params JSON text, such as sn {"a":1}. Without them it is the plain source
               // name.
               if (EventRequest.getParams(this.event) != null) {
                  StringBuilder builder = new StringBuilder();
                  builder.append(EventRequest.getSourceName(this.event));
                  builder.append(" ");
                  builder.append(EventRequest.getParams(this.event));
                  placement = HashUtil.stringDigest(builder.toString());
               } else {
                  placement = EventRequest.getSourceName(request);
               }

               EventRequest.setPlacementKey(request, placement);
               EventRequest.setDataRoot(this.event, json.optJSONObject("dr"));
               // An absent "dr" object is replaced by an empty one so that the "ph" entry can
               // always be written.
               if (EventRequest.getDataRoot(this.event) == null) {
                  EventRequest.setDataRoot(this.event, new JSONObject());
               }

               EventRequest.getDataRoot(this.event).put("ph", EventRequest.getPlacementKey(this.event));
               // A missing "sn" reads as empty text, which gives the final key "f_".
               EventRequest.setFinalKey(this.event, "f_" + EventRequest.getSourceName(this.event));
               // Positive "rse", "phv" and "sbc" values set their flags; absent or non-positive
               // values give false, and a missing "pf" gives 0.
               EventRequest.setReportSuccess(this.event, json.optInt("rse", 0) > 0);
               EventRequest.setPollFactor(this.event, json.optInt("pf"));
               EventRequest.setHasPhv(this.event, json.optInt("phv") > 0);
               boolean skip = false;
               if (json.optInt("sbc", 0) > 0) {
                  skip = true;
               }

               EventRequest.setSkipByCount(this.event, skip);
               request = this.event;
               EventRequest.setResponseCode(request, json.optInt("rc", EventRequest.getResponseCode(request)));
               request = this.event;
               // Missing "iv", "to" and "sd" keep the current values, so a preset timeout such as
               // -1 from EventFetcher survives.
               EventRequest.setInterval(request, json.optInt("iv", EventRequest.getInterval(request)));
               request = this.event;
               EventRequest.setTimeout(request, json.optLong("to", EventRequest.getTimeout(request)));
               // "rkl" is indexed by matchIndex. With "atl" [3,7] and targetId 7, matchIndex is 1,
               // so "rkl" ["a","b"] gives "b"; an "rkl" too short gives empty text. Otherwise "rk"
               // replaces the preset key only when it is present.
               JSONArray keys = json.optJSONArray("rkl");
               if (keys != null && EventRequest.getMatchIndex(this.event) >= 0) {
                  request = this.event;
                  EventRequest.setRequestKey(request, keys.optString(EventRequest.getMatchIndex(request)));
               } else {
                  request = this.event;
                  EventRequest.setRequestKey(request, json.optString("rk", EventRequest.getRequestKey(request)));
               }

               request = this.event;
               EventRequest.setDimension(request, json.optInt("dim", EventRequest.getDimension(request)));
               String key;
               Object suffix;
               // The suffix is added after the key is chosen: dimension 2, key "eaet" and targetId
               // 7 give "eaet_7". Dimension 3 appends eventName, which parse does not set, so
               // unless it is assigned directly the key ends in "_null".
               if (EventRequest.getDimension(this.event) == 2) {
                  request = this.event;
                  key = EventRequest.getRequestKey(request);
                  suffix = EventRequest.getTargetId(this.event);
                  EventRequest.setRequestKey(request, EventRequest.joinKey(key, suffix));
               } else if (EventRequest.getDimension(this.event) == 3) {
                  request = this.event;
                  key = EventRequest.getRequestKey(request);
                  suffix = EventRequest.getEventName(this.event);
                  EventRequest.setRequestKey(request, EventRequest.joinKey(key, suffix));
               }

               request = this.event;
               EventRequest.setSeed(request, json.optLong("sd", EventRequest.getSeed(request)));
            } catch (Exception e) {
               EventRequest.setRequestKey(this.event, (String)null);
               Log2.logException(e.getMessage(), e);
            }

            return this;
         } else {
            // A rejected code or target also clears a request key set by the builder.
            EventRequest.setRequestKey(this.event, (String)null);
            return this;
         }
      }
   }
}
