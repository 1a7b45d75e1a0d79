/*
 * Exercises several small helpers in one test: JsonBuilder and JsonUtil turning JSON into plain
 * maps and lists, GzipUtil restoring gzip bytes, PrefsStore reading values back or falling back to
 * defaults, and ThreadPools running tasks on one shared thread.
 */
package app.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {

    @Test
    public void jsonGzipPrefsAndPools() throws Exception {
        // The nested array goes in as a JSONArray, and toMap is then asserted to return it as a
        // List whose inner JSON object is a Map, so nested values come back as plain Java
        // collections.
        JSONObject json = new JsonBuilder().putInt("n", 3).putString("s", "x").putString(null, "dropped")
                .putObject("list", new org.json.JSONArray("[1,{\"k\":true}]")).getJson();
        Map<String, Object> map = JsonUtil.toMap(json);
        assertEquals(3, map.get("n"));
        assertEquals(Arrays.asList(1, java.util.Collections.singletonMap("k", true)), map.get("list"));
        assertEquals(3, JsonBuilder.of("{\"n\":3}").getJson().getInt("n"));

        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // Closing the gzip stream before toByteArray writes the trailer. Without the close, gunzip
        // would be handed an incomplete stream.
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write("hello".getBytes(StandardCharsets.UTF_8));
        }
        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), GzipUtil.gunzip(zipped.toByteArray()));

        PrefsStore.putLong("last", 42L);
        assertEquals(42L, PrefsStore.getLong("last", 0));
        // Nothing was stored under this key, so the given default of 7 comes back.
        assertEquals(7, PrefsStore.getInt("missing", 7));

        Callable<String> call = () -> Thread.currentThread().getName();
        // Both tasks report the same thread name, which holds when the single executor reuses one
        // thread for every task.
        assertEquals(ThreadPools.singleExecutor.submit(call).get(), ThreadPools.singleExecutor.submit(call).get());
    }
}
