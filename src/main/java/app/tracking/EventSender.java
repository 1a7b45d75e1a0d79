/*
 * Provides a lazily created singleton through double-checked locking on the class. The volatile
 * field makes the finished instance visible to other threads. send returns null for every request,
 * which EventQuery turns into 0, and dispatch has an empty body.
 */
package app.tracking;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.event.PendingEvent;

public class EventSender {
   public static volatile EventSender instance = null;
   public volatile AtomicBoolean sending = null;
   public final AtomicBoolean inFlight = new AtomicBoolean(false);

   public static EventSender getInstance() {
      if (instance == null) {
         synchronized(EventSender.class) {
            if (instance == null) {
               instance = new EventSender();
            }
         }
      }

      return instance;
   }

   public JSONObject send(EventRequest request) {
      return null;
   }

   public void dispatch(PendingEvent event, boolean flag) {
   }
}
