/*
 * Builds PushMessage objects from maps shaped as the client app hands them over and registers them
 * in MessageCache. The test checks that a message registered for another package is dropped, and
 * that a child with no body takes its parent's. A second test pins MaskUtils.maskNumber on inputs
 * of eleven, three and two characters and on null.
 */
package com.vivo.sdkplugin.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.vivo.sdkplugin.validation.FormatValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/** Login messages: built from the client app's map, kept per package, resolved through their parent, masked. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /**
     * Keys come from the string decoders; a null title, parent id or body is put into the HashMap
     * as it is.
     */
    private static PushMessage message(String title, String parentId, String body) {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, 137), title);
        map.put(StringDecryptor.decryptBase64(new byte[]{}, 154), parentId);
        map.put(StringDecryptor.decryptBase64(new byte[]{}, 244), body);
        return PushMessage.fromMap(map);
    }

    @Test
    public void messagesAreCachedForTheOwnPackageAndResolvedThroughTheirParent() {
        Application app = RuntimeEnvironment.getApplication();
        MessageCache cache = MessageCache.getInstance();
        cache.init(app);
        PushMessage parent = message("p", null, "parent token");
        PushMessage child = message("c", "p", null);
        // The child's title is c but its parent id is p, and getIdOrTitle gives p.
        assertEquals("p", child.getIdOrTitle());
        cache.register("other.package", message("o", null, "x"), null); // not this app's: dropped
        assertNull(cache.findMessage("other.package"));
        // Registered under the app's own package together with its parent; the child's body is
        // null, so its resolved body is the parent's.
        cache.register(app.getPackageName(), child, parent);
        assertSame(child, cache.findMessage(app.getPackageName()));
        assertEquals("parent token", child.getResolvedBody());
        // An empty map gives null rather than an empty message.
        assertNull(PushMessage.fromMap(new HashMap<>()));
    }

    @Test
    public void masksKeepTheEndsOfANameOnly() {
        // An eleven-character value keeps its first four characters and its last one; a decoded
        // string takes the place of the middle.
        assertEquals("1381" + StringDecryptor.decryptBase64(new byte[]{}, 24) + "8", MaskUtils.maskNumber("13812345678"));
        assertEquals("a" + StringDecoder.decode(new byte[]{}, 255) + "c", MaskUtils.maskNumber("abc"));
        // Two characters keep only the first, followed by a decoded string.
        assertEquals("a" + StringDecryptor.decryptBase64(new byte[]{}, 149), MaskUtils.maskNumber("ab"));
        // null masks to an empty string rather than throwing.
        assertEquals("", MaskUtils.maskNumber(null));
        // an e-mail-like value needs the separator (a hidden string) before its pattern is tried
        assertFalse(FormatValidator.isValidFormat("name"));
    }
}
