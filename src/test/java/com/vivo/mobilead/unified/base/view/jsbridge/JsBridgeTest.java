package com.vivo.mobilead.unified.base.view.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    @Test
    public void pageCallsReachListenerAndEventsGoBack() throws Exception {
        List<String> calls = new ArrayList<>();
        List<JsEvent> events = new ArrayList<>();
        JsBridge bridge = new JsBridge();
        bridge.setListener((JsBridge.JsBridgeListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{JsBridge.JsBridgeListener.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    events.add((JsEvent) a[0]);
                    return null;
                }));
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
        bridge.closeWobbleObserver("not json");
        bridge.reduceTime(page.toString());
        assertEquals("[onSendTrack, onSetVideoState, onAdsConvert, onGetAdsData, onCloseWebview, onStartWobbleObserver]",
                calls.toString());
        assertEquals("cb1", events.get(0).getId());
        assertEquals(3, events.get(0).getParams().getInt("k"));

        JSONObject sent = new JSONObject(new JsEventBuilder().setTarget(events.get(0).getId())
                .setPhase(JsEventBuilder.EventPhase.CALLBACK)
                .setData(new JsEventBuilder.EventData2(JsEventBuilder.EventType.SUCCESS,
                        new JsEventBuilder.ProgressData(JsEventBuilder.VideoEvent.PAUSE, 1500).toJson()))
                .build());
        assertEquals("cb1", sent.getString(StringDecoder.decode(new byte[0], 201)));
        assertEquals(1500, sent.getJSONObject("data").getLong("position"));
        assertTrue(sent.toString().contains("pause"));
    }
}
