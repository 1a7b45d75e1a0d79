/*
 * Tests JsBridge, the object a page's JavaScript calls into. The first test sends eight page calls
 * through a dynamic-proxy listener that logs each method name and its JsEvent argument. It then
 * builds a callback event with JsEventBuilder and reads the result back as JSON. The second test
 * attaches an AdWebView to a shown, focused activity that has a shadow accelerometer, and asks the
 * bridge to start the wobble observer. After one strong sensor reading, the click must reach the
 * view's AdViewListener and the page must receive script.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInteractiveInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.unified.base.view.listener.AdViewListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    @Test
    public void pageCallsReachListenerAndEventsGoBack() throws Exception {
        List<String> calls = new ArrayList<>();
        List<JsEvent> events = new ArrayList<>();
        JsBridge bridge = new JsBridge();
        // The proxy answers every JsBridgeListener method, so each callback the bridge makes is
        // logged in order; it takes the first argument as a JsEvent.
        bridge.setListener((JsBridge.JsBridgeListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{JsBridge.JsBridgeListener.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    events.add((JsEvent) a[0]);
                    return null;
                }));
        // One payload is reused for every call: a field set to "track", callback id "cb1", and a
        // nested params object with k = 3, all under keys from the decoder helpers.
        JSONObject page = new JSONObject()
                .put(StringDecryptor.decryptBase64(new byte[0], 65), "track")
                .put(StringDecoder.decode(new byte[0], 69), "cb1")
                .put(StringDecoder.decode(new byte[0], 203), new JSONObject().put("k", 3));
        bridge.sendTrack(page.toString());
        bridge.setVideoState(page.toString());
        bridge.adsConvert(page.toString());
        bridge.getAdsData(page.toString());
        bridge.closeWebview(page.toString());
        bridge.startWobbleObserver(page.toString());
        // The unparseable input reaches no listener method, and reduceTime is absent from the
        // expected list, so only six of the eight calls are logged.
        bridge.closeWobbleObserver("not json");
        bridge.reduceTime(page.toString());
        // The logged order follows the call order, one listener callback per page method.
        assertEquals("[onSendTrack, onSetVideoState, onAdsConvert, onGetAdsData, onCloseWebview, onStartWobbleObserver]",
                calls.toString());
        // The first event carries the id and params parsed from the payload.
        assertEquals("cb1", events.get(0).getId());
        assertEquals(3, events.get(0).getParams().getInt("k"));

        // Builds the reply a page would receive: aimed at the event's id, in the CALLBACK phase,
        // with SUCCESS data holding a PAUSE progress at position 1500.
        JSONObject sent = new JSONObject(new JsEventBuilder().setTarget(events.get(0).getId())
                .setPhase(JsEventBuilder.EventPhase.CALLBACK)
                .setData(new JsEventBuilder.EventData2(JsEventBuilder.EventType.SUCCESS,
                        new JsEventBuilder.ProgressData(JsEventBuilder.VideoEvent.PAUSE, 1500).toJson()))
                .build());
        // The target id comes back under its own key, and 1500 sits as "position" inside the
        // "data" object.
        assertEquals("cb1", sent.getString(StringDecoder.decode(new byte[0], 201)));
        assertEquals(1500, sent.getJSONObject("data").getLong("position"));
        assertTrue(sent.toString().contains("pause"));
    }

    @Test
    public void shakeAfterTheWobbleObserverPostsTheClickToThePageAndTheListener() throws Exception {
        // setup() takes the activity through create, start and resume so views can attach to its
        // window.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        SensorManager sensors = activity.getSystemService(SensorManager.class);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Registering a shadow accelerometer gives the observer a sensor whose listeners can later
        // receive the test's event.
        shadowSensors.addSensor(accelerometer);
        // getAdConfig returns a default AdConfig, and the interactive info points at a local
        // address with empty JSON.
        AdItem2 item = new AdItem2(new JSONObject()) {
            @Override public AdConfig getAdConfig() { return new AdConfig(); }
        };
        item.setInteractiveInfo(new AdInteractiveInfo("http://127.0.0.1:1/page", "{}"));
        // The ad is loaded into the page before the page becomes the activity's content view.
        AdWebView page = new AdWebView(activity, false);
        List<AdClickData> clicks = new ArrayList<>();
        page.setInteractionListener(new AdViewListener() {
            @Override public void onAdClick(AdClickData data) { clicks.add(data); }
        });
        page.loadAd(item, null, "pos1");
        activity.setContentView(page);
        // The window shown and focused, as the window manager tells a view (Robolectric leaves it GONE).
        controller.windowFocusChanged(true);
        // Both the stored window visibility and the dispatched change are set, so a check of
        // either sees VISIBLE.
        ReflectionHelpers.setField(ReflectionHelpers.getField(page, "mAttachInfo"), "mWindowVisibility", View.VISIBLE);
        page.dispatchWindowVisibilityChanged(View.VISIBLE);
        // The bridge is fetched from the shadow under the name it was registered with, so the call
        // below reaches the instance the page uses.
        JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface(StringDecoder.decode(new byte[0], 33));
        // Only the callback id "w1" is supplied.
        bridge.startWobbleObserver(new JSONObject().put(StringDecoder.decode(new byte[0], 69), "w1").toString());

        // The z axis reads gravity plus 17 m/s², delivered as one event to every listener on the
        // sensor manager.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                new float[]{0, 0, SensorManager.GRAVITY_EARTH + 17}).build());
        // Work posted to the main looper runs before the assertions.
        ShadowLooper.idleMainLooper();
        assertEquals(1, clicks.size());
        // The last script the page evaluated contains the string from the decoder helper.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains(StringDecoder.decode(new byte[0], 148)));
    }
}
