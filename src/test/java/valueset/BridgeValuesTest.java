/*
 * Exercises ValueSetBuilder's parent fallback and typed reads, ResultBuilder's defaults, and
 * OaidCallbacks. The parent holds keys 1 to 3 and the child holds keys 2 and 4 to 6. Reads of keys
 * 1 and 3 fall through to the parent, while key 2 gives the child's value.
 */
package valueset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.reyun.plugin.oaid.IRegisterCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import device.oaid.OaidCallbacks;
import valueset.builder.ResultBuilder;
import valueset.builder.ValueSetBuilder;

@RunWith(RobolectricTestRunner.class)
public class BridgeValuesTest {

    @Test
    public void valueSetsFallBackToTheirParentAndResultsCarryThem() {
        ValueSet parent = ValueSetBuilder.create().putInt(1, 7).putString(2, "parent").putLong(3, 9L).build();
        ValueSet set = ValueSetBuilder.createWithParent(parent).putString(2, "own").putInt(4, 5)
                .putIntegerGetter(5, () -> 11).putObject(6, new String[]{"a"}).build();
        assertEquals(7, set.intValue(1));
        assertEquals("own", set.stringValue(2));
        // a value of another type gives the default, not the parent's
        assertEquals(-1, set.intValue(2, -1));
        assertEquals(9L, set.longValue(3));
        // The getter is run when the value is read, giving 11.
        assertEquals(11, set.intValue(5));
        assertArrayEquals(new String[]{"a"}, set.arrayValue(6, String.class));
        // The element type does not match, so the result is null rather than a cast.
        assertNull(set.arrayValue(6, Integer.class));
        // Six is the union of keys: parent 1, 2, 3 and own 2, 4, 5, 6, with key 2 counted once.
        assertEquals(6, set.size());
        // DEFAULT_BRIDGE gives 0 for key 1, not the set's 7.
        assertEquals(Integer.valueOf(0), ValueSetBuilder.DEFAULT_BRIDGE.call(1, set, Integer.class));

        Result result = ResultBuilder.create().withSuccess(true).withCode(200).withMessage("ok").build();
        assertTrue(result.isSuccess());
        assertEquals(200, result.code());
        assertTrue(result.values().isEmpty());
        // A builder with nothing set reports failure.
        assertFalse(ResultBuilder.create().build().isSuccess());
    }

    @Test
    public void oaidCallbackCompletesWithAnEmptyId() {
        List<Object> calls = new ArrayList<>();
        IRegisterCallback callback = (oaid, e) -> {
            calls.add(oaid);
            calls.add(e);
        };
        OaidCallbacks.notifyComplete(callback);
        // The size of 2 shows notifyError made no call; notifyComplete alone gave an empty id and
        // a null exception.
        OaidCallbacks.notifyError(callback, "id", new Exception());
        assertEquals(2, calls.size());
        assertEquals("", calls.get(0));
        assertNull(calls.get(1));
    }
}
