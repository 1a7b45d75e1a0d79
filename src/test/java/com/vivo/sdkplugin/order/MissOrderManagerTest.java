/*
 * Passes JSON arrays of orders to MissOrderManager and records what reaches the handler given to
 * its constructor. Two complete orders arrive as one list, in array order, and their numbers are
 * kept for hasPendingOrder. A later array whose only order lacks its numbers hands nothing on and
 * leaves the kept orders.
 */
package com.vivo.sdkplugin.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.unionsdk.open.OrderResultInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/** Missed orders, as the client app's event hands them on: parsed, handed to the game and kept. */
@RunWith(RobolectricTestRunner.class)
public class MissOrderManagerTest {

    /**
     * The same transNo is put under two different keys, next to the cp order number.
     */
    private static JSONObject order(String cpOrder, String transNo) throws Exception {
        return new JSONObject().put(StringDecoder.decode(new byte[0], 0x81), cpOrder)
                .put(StringDecryptor.decryptBase64(new byte[0], 243), transNo)
                .put(StringDecoder.decode(new byte[0], 0x7b), transNo);
    }

    @Test
    public void missedOrdersReachTheHandlerAndAreKeptUntilCompleted() throws Exception {
        List<List<OrderResultInfo>> handed = new ArrayList<>();
        // handed::add is the handler, so each hand-off adds exactly one list to handed.
        MissOrderManager manager = new MissOrderManager(RuntimeEnvironment.getApplication(), handed::add);
        manager.handleOrderResult(new JSONArray().put(order("cp1", "t1")).put(order("cp2", "t2")).toString());
        assertEquals(1, handed.size());
        // Indices 0 and 1 follow the JSON array's order, cp1 first and then cp2.
        assertEquals("cp2", handed.get(0).get(1).getCpOrderNumber());
        assertEquals("t1", handed.get(0).get(0).getTransNo());
        // x is unknown and t2 is kept, so a list holding both gives true.
        assertTrue(manager.hasPendingOrder(List.of("x", "t2")));
        assertFalse(manager.hasPendingOrder(List.of("x")));
        // an order without its number is not handed on, and the kept ones stay
        manager.handleOrderResult(new JSONArray().put(new JSONObject().put(StringDecoder.decode(new byte[0], 0x81), "cp3")).toString());
        // Still 1: the order without its number led to no second hand-off.
        assertEquals(1, handed.size());
        assertTrue(manager.hasPendingOrder(List.of("t1")));
    }
}
