/*
 * Checks that Robolectric creates the manifest's GameApplication and that SdkCore hands back that
 * same instance, compared by identity.
 */
package app.bridge2;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromManifestAndSdkCoreHandsOutTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApplication);
        assertSame(app, SdkCore.getInstance().getApplication());
    }
}
