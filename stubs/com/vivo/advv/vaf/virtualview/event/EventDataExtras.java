package com.vivo.advv.vaf.virtualview.event;

import android.view.MotionEvent;

import com.tmall.wireless.vaf.virtualview.event.EventData;

/**
 * Stand-in for the maker's additions to VirtualView's EventData (not in the library): the touch
 * point of an event, on the screen (raw) and in the view, read from the event's MotionEvent (0 when
 * the event has none).
 */
public final class EventDataExtras {
    private EventDataExtras() {
    }

    public static int rawX(EventData eventData) {
        MotionEvent event = eventData.mMotionEvent;
        return event == null ? 0 : (int) event.getRawX();
    }

    public static int rawY(EventData eventData) {
        MotionEvent event = eventData.mMotionEvent;
        return event == null ? 0 : (int) event.getRawY();
    }

    public static int x(EventData eventData) {
        MotionEvent event = eventData.mMotionEvent;
        return event == null ? 0 : (int) event.getX();
    }

    public static int y(EventData eventData) {
        MotionEvent event = eventData.mMotionEvent;
        return event == null ? 0 : (int) event.getY();
    }
}
