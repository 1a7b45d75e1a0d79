package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ad.AdConfig;
import app.stats.SettingsObserver;

@RunWith(RobolectricTestRunner.class)
public class EventFetcherTest {
    private static final AdConfig KIND = AdConfig.UNIFIED_INTERSTITIAL_FULLSCREEN;

    @Test
    public void trackingRuleComesFromTheSettingsOfTheAdKindElseTheCommonOne() {
        SettingsObserver.values.put("eaetcfg", "{\"rk\":\"common\",\"dim\":1}");
        assertEquals("common", EventFetcher.fetchConfig(KIND, null, null).requestKey);

        // per kind: "atl" names the kind's target id, "rkl" gives its key, dimension 2 adds the id
        SettingsObserver.values.put("eaetcfg_1", "{\"atl\":[5,1],\"rkl\":[\"a\",\"b\"],\"sn\":\"s\",\"iv\":9}");
        EventRequest request = EventFetcher.fetchConfig(KIND, null, null);
        assertEquals("b_1", request.requestKey);
        assertEquals("s", request.placementKey);
        assertEquals(9, request.interval);
        assertEquals(0, EventQuery.fetchAetValue(KIND, null, null));

        // a response code whose bits under the mask are not 1, or a target not listed, leaves no key
        SettingsObserver.values.put("eaetcfg_1", "{\"rc\":4,\"rk\":\"x\"}");
        assertNull(EventFetcher.fetchConfig(KIND, null, null).requestKey);
        SettingsObserver.values.put("eaetcfg_1", "{\"atl\":[5],\"rk\":\"x\"}");
        assertNull(EventFetcher.fetchConfig(KIND, null, null).requestKey);

        SettingsObserver.values.put("eaetcfg_1", "{}");
        assertSame(EventRequest.EMPTY, EventFetcher.fetchConfig(KIND, null, null));
        SettingsObserver.values.clear();
    }
}
