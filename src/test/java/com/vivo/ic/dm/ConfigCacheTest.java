/*
 * Checks that the config cache returns the caller's default until init gives it a context. After
 * init it reads strings from the preferences file written beforehand, and falls back to the
 * default for a key that file lacks.
 */
package com.vivo.ic.dm;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.vivo.ic.dm.cache.ConfigCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crypto.StringDecoder;

/** The download manager's config cache hands out the values kept in its preferences. */
@RunWith(RobolectricTestRunner.class)
public class ConfigCacheTest {
    @Test
    public void givesStoredValuesOnceInitialised() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is already on disk before the cache is created
        // and first read.
        context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 28), 0).edit().putString("probe", "http://x").commit();
        ConfigCache cache = ConfigCache.getInstance();
        assertEquals("def", cache.getStringFromPackage("probe", "def", null)); // no context yet
        cache.init(context);
        assertEquals("http://x", cache.getStringFromPackage("probe", "def", null));
        assertEquals("def", cache.getStringFromPackage("other", "def", null));
    }
}
