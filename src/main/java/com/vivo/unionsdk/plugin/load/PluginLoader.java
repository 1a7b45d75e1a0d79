/*
 * Installs and opens a downloaded plugin archive. install verifies the archive and extracts its
 * native libraries once into a directory under the files dir, keyed by moduleInfo.name.hashCode().
 * It then saves the module with forceUpdate set. createClassLoader copies selected manifest
 * meta-data into SdkManager config and builds a PluginClassLoader over the archive. deleteCache
 * removes a directory keyed the same way, along with the archive.
 */
package com.vivo.unionsdk.plugin.load;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.client.loader.PluginClassLoader;
import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.module.update.ModuleInfo;
import com.vivo.unionsdk.module.update.ModuleInfoStore;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.util.Set;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class PluginLoader {
    public static boolean install(final Context context, final ModuleInfo moduleInfo) {
        if (!verify(moduleInfo))
            return false;
        try {
            // If forceUpdate is already true, extraction was completed and saved earlier, so the
            // archive is not unpacked again.
            if (moduleInfo.forceUpdate)
                return true;
            String filesDirPath = context.getFilesDir().getAbsolutePath();
            // String.hashCode can be negative, which puts a leading minus sign in the directory
            // name; "abc" yields 96354.
            String extractDirPath = filesDirPath + StringDecryptor.decode(new byte[]{}, 91) + moduleInfo.name.hashCode() + StringDecryptor.decode(new byte[]{}, 13);
            PluginExtractor.extract(context, moduleInfo.downloadUrl, extractDirPath);
            // Set and saved only after extraction succeeds; an exception skips both, so the next
            // install tries again.
            moduleInfo.forceUpdate = true;
            ModuleInfoStore.getInstance(context).save(moduleInfo);
            return true;
        } catch (Exception e) {
            StabilityReporter.getInstance().report(e, false);
            return false;
        }
    }

    public static ClassLoader createClassLoader(Context context, ModuleInfo moduleInfo) {
        PackageManager pm = context.getPackageManager();
        // Flag 128 is PackageManager.GET_META_DATA, which is needed for applicationInfo.metaData
        // to be filled.
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(moduleInfo.downloadUrl, 128);
        ApplicationInfo applicationInfo = pkgInfo.applicationInfo;
        Bundle metaDatas = applicationInfo.metaData;
        if (metaDatas != null) {
            Set<String> keys = metaDatas.keySet();
            for (String key : keys) {
                if (!TextUtils.isEmpty(key) && key.startsWith(StringDecoder.decode(new byte[]{}, 94))) {
                    SdkManager.getInstance().putConfig(key, metaDatas.getString(key));
                }
            }
        }
        SdkManager.getInstance().putConfig(StringDecryptor.decode(new byte[]{}, 47), moduleInfo.downloadUrl);
        String moduleHomeDir = context.getFilesDir().getAbsolutePath() + StringDecryptor.decode(new byte[]{}, 51) + moduleInfo.name.hashCode();
        String libraryPath = moduleHomeDir + StringDecryptor.decode(new byte[]{}, 73);
        String optimizedPath = moduleHomeDir + StringDecoder.decode(new byte[]{}, 37);
        new File(optimizedPath).mkdirs();
        // The parent is the framework loader that loaded Context; the SDK's own class loader is
        // passed separately as the fallback.
        PluginClassLoader moduleClazzLoader = new PluginClassLoader(moduleInfo.downloadUrl, optimizedPath, libraryPath, Context.class.getClassLoader());
        moduleClazzLoader.setFallbackLoader(PluginLoader.class.getClassLoader());
        return moduleClazzLoader;
    }

    public static void deleteCache(Context context, ModuleInfo moduleInfo) {
        String cacheDirPath = context.getFilesDir().getAbsolutePath() + StringDecoder.decode(new byte[]{}, 231) + moduleInfo.name.hashCode();
        File cacheDir = new File(cacheDirPath);
        FileUtils.delete(cacheDir);
        // The downloaded archive at downloadUrl is removed as well.
        FileUtils.delete(new File(moduleInfo.downloadUrl));
    }

    public static boolean verify(ModuleInfo moduleInfo) {
        if (moduleInfo == null)
            return false;
        File unionsdkFile = new File(moduleInfo.downloadUrl);
        // The cheap field checks run first: priority must equal 1 and versionCode must be greater
        // than 4771.
        if ((1 != moduleInfo.priority) || (4771 >= moduleInfo.versionCode)) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 8), StringDecryptor.decode(new byte[]{}, 21));
            return false;
        }
        String md5 = FileUtils.digest(unionsdkFile, StringDecoder.decode(new byte[]{}, 81));
        // The expected digest is read from filePath; TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(md5, moduleInfo.filePath)) {
            LOG.e(StringDecoder.decode(new byte[]{}, 124), StringDecoder.decode(new byte[]{}, 17) + moduleInfo.filePath + StringDecryptor.decode(new byte[]{}, 60) + md5);
            return false;
        }
        // Last, the digest of the archive's signing certificate must equal one fixed value.
        String sha256 = Helpers.getSignatureSha256(moduleInfo.downloadUrl);
        if (!StringDecoder.decode(new byte[]{}, 185).equals(sha256)) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 25) + sha256);
            return false;
        }
        return true;
    }
}
