/*
 * Hands f, u and z a recording Bridge and checks the key each call sends and the ValueSet it
 * packs, slot by slot. The recorder keeps keys and parameter sets in call order, so the checks
 * index them by call. A final call made with no bridge is checked to answer null.
 */
package com.bytedance.sdk.openadsdk.ag.u.f.u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.m.f.f.p;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeCallsTest {
    /**
     * Parallel lists: index i holds the key and the parameter set of the i-th call.
     */
    private final List<Integer> ids = new ArrayList<>();
    private final List<ValueSet> sets = new ArrayList<>();
    private final Bridge bridge = new Bridge() {
        // Answers null to every call, so any value a caller returns in this test comes from that
        // null.
        public <T> T call(int key, ValueSet params, Class<T> returnType) {
            ids.add(key);
            sets.add(params);
            return null;
        }

        public ValueSet values() {
            return null;
        }
    };

    @Test
    public void callsPackTheirArgumentsIntoSlotsAndSendTheirIds() {
        JSONObject json = new JSONObject();
        View view = new View(RuntimeEnvironment.getApplication());
        p info = new p();
        new f(bridge).u(json);
        assertNull(new f(bridge).u());
        new u(bridge).u(view, info);
        new u(bridge).u(info);
        new z(bridge).u(view, 1.5f, 2f, true);
        // Five calls, five keys, in the order the calls were made above.
        assertEquals("[144101, 144102, 141101, 141103, 142101]", ids.toString());
        // Slot 0 of the first set holds the very JSONObject passed in, not a copy.
        assertSame(json, sets.get(0).objectValue(0, JSONObject.class));
        // The call with no arguments sends an empty set.
        assertEquals(0, sets.get(1).size());
        assertSame(view, sets.get(2).objectValue(0, View.class));
        assertSame(info, sets.get(2).objectValue(1, p.class));
        assertSame(info, sets.get(3).objectValue(0, p.class));
        ValueSet touch = sets.get(4);
        // For the touch call, slots 1 to 3 hold the two floats and the boolean in argument order.
        // Slot 0 is not checked.
        assertEquals(1.5f, touch.floatValue(1), 0f);
        assertEquals(2f, touch.floatValue(2), 0f);
        assertEquals(true, touch.booleanValue(3));
        // without a bridge the calls go to the default one, which answers a JSONObject with null
        assertNull(new f(null).u());
    }
}
