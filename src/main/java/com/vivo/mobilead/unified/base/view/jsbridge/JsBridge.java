/*
 * Turns calls from page JavaScript in a WebView into listener callbacks. Each non-empty exposed
 * method reads the current listener once. If a listener is set, the method parses the string
 * argument into a JSONObject, wraps it in a JsEvent and passes it to the matching JsBridgeListener
 * method. With no listener the argument is not parsed at all. Parse failures are logged and
 * swallowed, so the script caller never sees an error, and setListener must run before page calls
 * have any effect.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import android.webkit.JavascriptInterface;

import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.LogUtil;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object exposed to page JavaScript; each call parses its JSON argument and forwards it to the listener.
 */
public class JsBridge {

    private JsBridgeListener listener;

    /**
     * Only methods carrying this annotation are reachable from script.
     */
    @JavascriptInterface
    public void sendTrack(String jsonData) {
        try {
            // Reading the field into a local once means the null check and the call use the same
            // reference, even if setListener replaces it in between.
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                // Invalid JSON such as "abc" throws JSONException here before the listener is
                // reached, so callbacks only ever receive a parsed object.
                JsEvent jsEvent = new JsEvent(new JSONObject(jsonData));
                currentListener.onSendTrack(jsEvent);
            }
        } catch (JSONException e) {
            // Only JSONException is caught, so an unchecked exception thrown by onSendTrack itself
            // propagates back out of the bridge call.
            LogUtil.error(StringDecoder.decode(new byte[]{}, 13), StringDecryptor.decryptBase64(new byte[]{}, 175), e);
        }
    }

    @JavascriptInterface
    public void setVideoState(String jsonData) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JsEvent jsEvent = new JsEvent(new JSONObject(jsonData));
                currentListener.onSetVideoState(jsEvent);
            }
        } catch (JSONException e) {
            LogUtil.error(StringDecryptor.decryptBase64(new byte[]{}, 55), StringDecryptor.decryptBase64(new byte[]{}, 8), e);
        }
    }

    @JavascriptInterface
    public void adsConvert(String jsonData) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JsEvent jsEvent = new JsEvent(new JSONObject(jsonData));
                currentListener.onAdsConvert(jsEvent);
            }
        } catch (JSONException e) {
            LogUtil.error(StringDecryptor.decryptBase64(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 232), e);
        }
    }

    @JavascriptInterface
    public void getAdsData(String jsonData) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JsEvent jsEvent = new JsEvent(new JSONObject(jsonData));
                currentListener.onGetAdsData(jsEvent);
            }
        } catch (Exception e) {
            // Unlike sendTrack, this catch covers any Exception, so runtime failures inside
            // onGetAdsData are also logged and swallowed.
            LogUtil.error(StringDecoder.decode(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 231), e);
        }
    }

    @JavascriptInterface
    public void reduceTime(String jsonData) {

    }

    @JavascriptInterface
    public void reducePlayTime(String jsonData) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JsEvent jsEvent = new JsEvent(new JSONObject(jsonData));
                currentListener.onReducePlayTime(jsEvent);
            }
        } catch (Exception e) {
            // The exception is concatenated into the message text rather than passed separately,
            // so only its toString form reaches the log.
            VOpenLog.e(StringDecryptor.decryptBase64(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 230) + e);
        }
    }

    @JavascriptInterface
    public void closeWebview(String jsonData) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JsEvent jsEvent = new JsEvent(new JSONObject(jsonData));
                currentListener.onCloseWebview(jsEvent);
            }
        } catch (JSONException e) {
            // The listener is not called when parsing fails, so onCloseWebview does not run for a
            // malformed request.
            LogUtil.error(StringDecryptor.decryptBase64(new byte[]{}, 11), StringDecoder.decode(new byte[]{}, 54), e);
        }
    }

    @JavascriptInterface
    public void closeWobbleObserver(String jsonData) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JsEvent jsEvent = new JsEvent(new JSONObject(jsonData));
                currentListener.onCloseWobbleObserver(jsEvent);
            }
        } catch (Exception e) {
            // Uses the same broad catch and string-appended exception as reducePlayTime, so
            // listener failures here never reach the page.
            VOpenLog.e(StringDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 67) + e);
        }
    }

    @JavascriptInterface
    public void registerVisibilityStateChange(String jsonData) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JsEvent jsEvent = new JsEvent(new JSONObject(jsonData));
                currentListener.onRegisterVisibilityStateChange(jsEvent);
            }
        } catch (JSONException e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 41), StringDecoder.decode(new byte[]{}, 241), e);
        }
    }

    @JavascriptInterface
    public void startWobbleObserver(String jsonData) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JsEvent jsEvent = new JsEvent(new JSONObject(jsonData));
                currentListener.onStartWobbleObserver(jsEvent);
            }
        } catch (Exception e) {
            // A failing onStartWobbleObserver is logged the same way, leaving the caller unaware
            // that the observer did not start.
            VOpenLog.e(StringDecoder.decode(new byte[]{}, 16), StringDecryptor.decryptBase64(new byte[]{}, 9) + e);
        }
    }

    @JavascriptInterface
    public void registerVideoStateChange(String jsonData) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JsEvent jsEvent = new JsEvent(new JSONObject(jsonData));
                currentListener.onRegisterVideoStateChange(jsEvent);
            }
        } catch (JSONException e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 59), StringDecoder.decode(new byte[]{}, 105), e);
        }
    }

    @JavascriptInterface
    public void requestVideoCallback(String jsonData) {
        try {
            JsBridgeListener currentListener = listener;
            if (currentListener != null) {
                JsEvent jsEvent = new JsEvent(new JSONObject(jsonData));
                currentListener.onRequestVideoCallback(jsEvent);
            }
        } catch (JSONException e) {
            // Only parse errors are handled here; a listener exception escapes to the WebView
            // bridge.
            LogUtil.error(StringDecryptor.decryptBase64(new byte[]{}, 151), StringDecryptor.decryptBase64(new byte[]{}, 5), e);
        }
    }

    /**
     * Callbacks run on the bridge thread with the parsed payload, so implementations that touch
     * views must post that work to the UI thread themselves.
     */
    public interface JsBridgeListener {
        void onSetVideoState(JsEvent jsEvent);

        void onSendTrack(JsEvent jsEvent);

        void onReducePlayTime(JsEvent jsEvent);

        void onCloseWobbleObserver(JsEvent jsEvent);

        void onCloseWebview(JsEvent jsEvent);

        void onStartWobbleObserver(JsEvent jsEvent);

        void onRequestVideoCallback(JsEvent jsEvent);

        void onRegisterVisibilityStateChange(JsEvent jsEvent);

        void onGetAdsData(JsEvent jsEvent);

        void onAdsConvert(JsEvent jsEvent);

        void onRegisterVideoStateChange(JsEvent jsEvent);
    }

    /**
     * Passing null disables all callbacks. A replacement takes effect for the next script call,
     * while a call already past its local read still uses the old listener.
     */
    public void setListener(JsBridgeListener listener) {
        this.listener = listener;
    }
}
