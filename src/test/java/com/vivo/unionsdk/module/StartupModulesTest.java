/*
 * Builds initSdk parameters from a VivoConfigInfo and adds three prefixed module entries and one
 * unrelated key. The module entries name a failing class, a class that does not exist and a
 * counting class. The test checks that init went on past the failure and the missing class.
 */
package com.vivo.unionsdk.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.vivo.unionsdk.client.VivoSdkClient;
import com.vivo.unionsdk.module.startup.Module;
import com.vivo.unionsdk.module.startup.ModuleRegistry;
import com.vivo.unionsdk.open.VivoConfigInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.crypto.StringDecoder;

/** The SDK's init starts the modules its parameters name (keys with a hidden prefix, class names as values). */
@RunWith(RobolectricTestRunner.class)
public class StartupModulesTest {
    /**
     * Static so that a module the SDK builds from its class name can report to the test; nothing
     * resets it between tests.
     */
    static int started;

    /**
     * Public, static and with a default constructor, so that it can be built from the name in its
     * entry.
     */
    public static class CountingModule implements Module {
        @Override
        public void start(Context context) {
            started++;
        }
    }

    public static class FailingModule implements Module {
        @Override
        public void start(Context context) {
            throw new IllegalStateException("module fails");
        }
    }

    @Test
    public void initStartsTheNamedModulesAndGoesOnPastOnesThatFail() {
        Application app = RuntimeEnvironment.getApplication();
        VivoConfigInfo config = new VivoConfigInfo();
        config.setAppType(1);
        Map<String, String> params = new HashMap<>();
        // appendToMap writes the config into params first, so the module entries sit beside the
        // config keys.
        config.appendToMap(params);
        String prefix = StringDecoder.decode(new byte[]{}, 162);
        // The three entries share the decoded prefix; the suffixes only keep the keys apart.
        params.put(prefix + "1", FailingModule.class.getName());
        params.put(prefix + "2", "no.such.Module");
        params.put(prefix + "3", CountingModule.class.getName());
        params.put("other", CountingModule.class.getName()); // not a module entry
        new VivoSdkClient().initSdk(app, "app", params, () -> { }, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Only CountingModule finished start, once.
        assertEquals(1, started);
        // The registry holds two modules, one fewer than the prefixed entries, which matches the
        // one name that fits no class.
        assertEquals(2, ModuleRegistry.getInstance().getModules().size());
    }
}
