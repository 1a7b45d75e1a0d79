package com.vivo.unionsdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.vivo.unionsdk.download.verify.ApkVerifier;
import com.vivo.unionsdk.module.update.ModuleInfo;
import com.vivo.unionsdk.module.update.ModuleInfoStore;
import com.vivo.unionsdk.module.update.installer.download.DownloadTask;
import com.vivo.unionsdk.plugin.load.PluginLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** A downloaded plugin is checked before it is installed; one that fails a check is refused. */
@RunWith(RobolectricTestRunner.class)
public class PluginCheckTest {

    private static ModuleInfo module(File apk, int priority, int versionCode, String md5) {
        ModuleInfo info = new ModuleInfo();
        info.name = "plugin";
        info.downloadUrl = apk.getPath();
        info.priority = priority;
        info.versionCode = versionCode;
        info.filePath = md5;
        return info;
    }

    @Test
    public void aPluginFailingItsPriorityVersionMd5OrSignatureIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getFilesDir(), "plugin.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        DownloadTask task = new DownloadTask();
        task.name = "plugin";
        task.versionCode = 5000;
        task.checksum = "5289df737df57326fcdd22597afb1fac";
        assertEquals(3, ApkVerifier.checkApk(app, apk.getPath(), task)); // not an archive
        // an archive without the priority meta-data (the build's resource package)
        assertEquals(2, ApkVerifier.checkApk(app, new File("target/resources.ap_").getAbsolutePath(), task));

        assertFalse(PluginLoader.install(app, module(apk, 0, 5000, null))); // priority must be 1
        assertFalse(PluginLoader.install(app, module(apk, 1, 4771, null))); // not newer than the SDK
        assertFalse(PluginLoader.install(app, module(apk, 1, 5000, "00"))); // digest differs
        // the digest's algorithm is a hidden string (no digest, as none was recorded): the signing
        // certificate is not the pinned one
        assertFalse(PluginLoader.install(app, module(apk, 1, 5000, null)));
        assertNull(ModuleInfoStore.getInstance(app).getModuleInfo());
    }
}
