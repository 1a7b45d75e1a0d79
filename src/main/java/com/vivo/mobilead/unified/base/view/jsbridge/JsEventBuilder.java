/*
 * Collects a target, a phase and an optional typed payload through chainable setters, then writes
 * them into one JSON string whose enum values appear as lowercase names. The nested data classes
 * turn a video progress or a visibility state into the JSON objects that serve as payloads.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import app.crypto.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JSON of an event that AdWebView posts back to the page (the reply to a JsEvent or a native event). */
public class JsEventBuilder {
    private String target;
    private EventPhase phase;
    private EventData2 data;

    public enum EventType { SUCCESS, ERROR }

    public enum EventPhase { CALLBACK, EVENT }

    public enum VideoEvent { PLAYING, PAUSE, STOP, COMPLETE, ERROR }

    public enum VisibilityState { VISIBLE, INVISIBLE }

    /**
     * Pairs the outcome with its payload; build writes them under the type and data keys.
     */
    public static class EventData2 {
        final EventType type;
        final JSONObject data;

        public EventData2(EventType type, JSONObject data) {
            this.type = type;
            this.data = data;
        }
    }

    public static class ProgressData {
        private final VideoEvent event;
        private final long position;

        public ProgressData(VideoEvent event, long position) {
            this.event = event;
            this.position = position;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                // E.g. PAUSE at 1500 ms becomes {"event":"pause","position":1500}.
                json.put("event", event.name().toLowerCase());
                json.put("position", position);
            } catch (JSONException e) {
            }
            return json;
        }
    }

    public static class VisibilityData {
        private final VisibilityState state;

        public VisibilityData(VisibilityState state) {
            this.state = state;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                // E.g. VISIBLE becomes {"state":"visible"}.
                json.put("state", state.name().toLowerCase());
            } catch (JSONException e) {
            }
            return json;
        }
    }

    public JsEventBuilder setTarget(String target) {
        this.target = target;
        return this;
    }

    public JsEventBuilder setPhase(EventPhase phase) {
        this.phase = phase;
        return this;
    }

    public JsEventBuilder setData(EventData2 data) {
        this.data = data;
        return this;
    }

    /**
     * A null phase or null payload JSON leaves its key out, since org.json's put removes a key
     * given null; without data, neither type nor data is written.
     */
    public String build() {
        JSONObject json = new JSONObject();
        try {
            // the target key is the one JsEvent reads the page's target from
            json.put(StringDecoder.decode(new byte[0], 201), target);
            json.put("phase", phase == null ? null : phase.name().toLowerCase());
            if (data != null) {
                json.put("type", data.type.name().toLowerCase());
                json.put("data", data.data);
            }
        } catch (JSONException e) {
        }
        // A JSONException is dropped here, so the string holds whatever keys were written before
        // it.
        return json.toString();
    }
}
