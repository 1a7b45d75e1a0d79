package com.vivo.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.ad.config.SessionIdProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/** The ad session id is kept while fresh, its time refreshed, and a new one issued past its max age. */
@RunWith(RobolectricTestRunner.class)
public class SessionIdTest {
    @Test
    public void keepsRefreshesAndRotatesTheSessionId() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("session-test", 0);
        String lastUpdateKey = StringDecryptor.decryptBase64(new byte[]{}, 74); // the keys ConfigStore reads
        long now = System.currentTimeMillis();
        prefs.edit().putString(StringDecoder.decode(new byte[]{}, 220), "42").putLong(lastUpdateKey, now).commit();
        assertEquals("42", SessionIdProvider.getSessionId(context, prefs));

        prefs.edit().putLong(lastUpdateKey, now - 5 * 3600_000L).commit(); // past the 4 h refresh interval
        assertEquals("42", SessionIdProvider.getSessionId(context, prefs));
        assertTrue(prefs.getLong(StringDecoder.decode(new byte[]{}, 124), 0) >= now);

        prefs.edit().putLong(lastUpdateKey, now - 9 * 3600_000L).commit(); // past the 8 h max age
        String id = SessionIdProvider.getSessionId(context, prefs);
        assertNotEquals("42", id);
        assertEquals(id, prefs.getString(StringDecoder.decode(new byte[]{}, 33), null));
    }
}
