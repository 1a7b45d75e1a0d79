/*
 * Binds a local Binder as the device's OAID service and checks that the device id manager reads
 * the id from it. It also checks that the ROM check follows the manufacturer set on the build, and
 * that reading a system property gives an empty string here.
 */
package com.vivo.mobilead.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import com.vivo.mobilead.device.RomUtils;
import com.vivo.mobilead.oaid.ipc.basic.OaidInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import app.crypto.StringDecryptor;

/** The device ids, read from what a stand-in OAID service gives. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {
    // the device's OAID service: code 3 answers the id
    private final Binder service = new Binder() {
        // Every transaction succeeds; only code 3 writes the id "oaid-42", and any other code
        // writes a null string.
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            reply.writeNoException();
            reply.writeString(code == 3 ? "oaid-42" : null);
            return true;
        }
    };

    @Test
    public void oaidComesFromTheDeviceService() throws Exception {
        // Robolectric hands this binder to any bindService call aimed at that component.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("oaid.service", "OaidService"), service);
        DeviceIdManager manager = DeviceIdManager.getInstance(); // its context was set by the Application
        String oaid = manager.getOaid();
        // The id arrives after an asynchronous bind. The loop polls up to 100 times, 20 ms apart,
        // idling the main looper so the connection callback can run.
        for (int i = 0; i < 100 && oaid == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            oaid = manager.getOaid();
        }
        assertEquals("oaid-42", oaid);
        // Calling the stub directly shows that its getOAID uses transaction code 3.
        assertEquals("oaid-42", OaidInterface.OaidStub.asInterface(service).getOAID());
    }

    @Test
    public void romChecksFollowTheBuildAndSystemProperties() {
        // With the default Robolectric manufacturer the check is false, then true once the
        // manufacturer is set.
        assertFalse(RomUtils.isVendorOne());
        ShadowBuild.setManufacturer(StringDecryptor.decryptBase64(new byte[0], 248));
        assertTrue(RomUtils.isVendorOne());
        assertEquals("", RomUtils.getSystemProperty("ro.build.display.id", "x")); // the reflected class name is hidden
    }
}
