/*
 * Copies a plugin archive's native libraries for the best-matching ABI into a target directory.
 * extract creates the directory, and findSupportedAbis ranks ABIs by checking the host app's own
 * archive against the device's list. extractForAbis then tries each ranked ABI with extractLibs
 * and stops at the first one that reports success. The ABI choice follows what the host app ships,
 * while the copied files come from the plugin archive at apkPath.
 */
package com.vivo.unionsdk.plugin.load;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

class PluginExtractor {
    public static void extract(Context context, String apkPath, String targetDir) throws IOException {
        File file = new File(targetDir);
        file.mkdirs();
        extractForAbis(apkPath, file, findSupportedAbis(context));
    }

    private static void extractForAbis(String spk, File extractedContentDir, ArrayList<String> abis) throws IOException {
        // The archive is closed on every exit, including the early return. If no ABI succeeds, the
        // method simply ends without an error.
        try (ZipFile zipFile = new ZipFile(spk)) {
            Iterator<String> iterator = abis.iterator();
            while (iterator.hasNext()) {
                String abi = iterator.next();
                if (extractLibs(zipFile, abi, extractedContentDir)) {
                    LOG.d(StringDecryptor.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 244) + abi);
                    return;
                }
            }
        }
    }

    private static ArrayList<String> findSupportedAbis(Context context) throws IOException {
        ArrayList<String> libs = new ArrayList<>();
        // Scans the installed host app's archive, not the plugin, to learn which ABIs it packages.
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration entries = apk.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry)entries.nextElement();
                String entryName = zipEntry.getName();
                if (entryName.startsWith(StringDecryptor.decode(new byte[]{}, 20)) && entryName.endsWith(StringDecryptor.decode(new byte[]{}, 89))) {
                    String[] fragments = entryName.split(StringDecoder.decode(new byte[]{}, 249));
                    // Only names that split into exactly three parts count, and each middle part
                    // is kept once, however many libraries share it.
                    if ((fragments.length == 3) && (!libs.contains(fragments[1]))) {
                        libs.add(fragments[1]);
                    }
                }
            }
        }
        LOG.d(StringDecryptor.decode(new byte[]{}, 45), StringDecryptor.decode(new byte[]{}, 23) + libs);
        ArrayList<String> supportedAbis = new ArrayList<>();
        supportedAbis.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
        LOG.d(StringDecryptor.decode(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 14) + supportedAbis);
        ArrayList<String> supportedAbisAndLibs = new ArrayList();
        // Iterating the device list keeps its preference order: if the device lists A, B, C and
        // the host ships C and B, the result is B, C.
        for (String abi : supportedAbis) {
            if (libs.contains(abi)) {
                supportedAbisAndLibs.add(abi);
            }
        }
        // With no overlap, one fixed ABI is tried rather than returning an empty list.
        if (supportedAbisAndLibs.isEmpty())
            supportedAbisAndLibs.add(StringDecryptor.decode(new byte[]{}, 187));
        LOG.d(StringDecryptor.decode(new byte[]{}, 66), StringDecryptor.decode(new byte[]{}, 246) + supportedAbisAndLibs);
        return supportedAbisAndLibs;
    }

    private static boolean extractLibs(ZipFile apk, String abi, File extractedContentDir) throws IOException {
        LOG.d(StringDecryptor.decode(new byte[]{}, 119), StringDecoder.decode(new byte[]{}, 156) + abi);
        boolean foundLibs = false;
        boolean doIOReadUnlockedTime = false;
        byte[] buffer = null;
        String prefix = StringDecryptor.decode(new byte[]{}, 54) + abi + StringDecryptor.decode(new byte[]{}, 44);
        Enumeration entries = apk.entries();
        while (entries.hasMoreElements()) {
            ZipEntry zipEntry = (ZipEntry)entries.nextElement();
            String entryName = zipEntry.getName();
            // Only entries whose name starts with 'l' are considered, wherever they stand in the archive
            if (entryName.charAt(0) > 'l') {
                continue;
            }
            if (entryName.charAt(0) < 'l') {
                continue;
            }
            // Entries are skipped until the first one with this name start appears; after that,
            // every later 'l' entry passes this check.
            if (!foundLibs && !entryName.startsWith(StringDecoder.decode(new byte[]{}, 64)))
                continue;
            if (entryName.endsWith(StringDecoder.decode(new byte[]{}, 177)) && entryName.startsWith(prefix)) {
                if (buffer == null) {
                    LOG.d(StringDecoder.decode(new byte[]{}, 92), StringDecryptor.decode(new byte[]{}, 194) + abi);
                    buffer = new byte[8192];
                    // Records that at least one library matched both prefix and suffix; this flag
                    // becomes the return value.
                    doIOReadUnlockedTime = true;
                }
                // The directory part is dropped, so files land flat in extractedContentDir and
                // entries with the same final name map to the same file.
                String name = entryName.substring(entryName.lastIndexOf('/') + 1);
                File file = new File(extractedContentDir, name);
                LOG.d(StringDecryptor.decode(new byte[]{}, 255), StringDecoder.decode(new byte[]{}, 235) + zipEntry.getName() + StringDecoder.decode(new byte[]{}, 235) + abi);
                FileUtils.copyToFile(apk.getInputStream(zipEntry), file, true);
            }
            foundLibs = true;
        }
        // Finding no qualifying entry at all counts as success, so extractForAbis stops instead of
        // trying further ABIs.
        if (!foundLibs) {
            LOG.d(StringDecoder.decode(new byte[]{}, 72), StringDecryptor.decode(new byte[]{}, 169));
            return true;
        }
        return doIOReadUnlockedTime;
    }
}
