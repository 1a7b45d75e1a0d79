/*
 * Classifies the device from two probes and caches each answer in static fields for the life of
 * the process. getBuildTag runs an external command and maps the first line of its output to one
 * of the marker strings or a default. resolveBinaryType reads a single byte from a per-thread path
 * and maps it to a marker plus a numeric detectionState. isSupportedDevice combines the two
 * according to SDK level and process bitness, sends mismatch events through EventDispatcher and
 * caches the boolean it returns.
 */
package app.image;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import app.event.EventDispatcher;

public class RootDetector {

    public static final String logTag = StringDecoder.decode(new byte[]{}, 119);
    /**
     * The markers are produced at class load by Base64-decoding decrypted text and serve as the
     * shared vocabulary compared by both probes.
     */
    public static final String markerPrimary = TextUtil.decodeBase64(StringDecryptor.decryptBase64(new byte[]{}, 192));
    public static final String markerSecondary = TextUtil.decodeBase64(StringDecryptor.decryptBase64(new byte[]{}, 88));
    public static final String markerFallback = TextUtil.decodeBase64(StringDecryptor.decryptBase64(new byte[]{}, 41));
    /**
     * Set only by resolveBinaryType, so it stays 0 until that probe has run; isSupportedDevice
     * copies it into the events it sends.
     */
    public static int detectionState = 0;
    public static String cachedCheckResult;
    public static String cachedBinaryType;
    public static Boolean cachedRootResult;

    public static String getBuildTag() {
        String defaultValue = StringDecryptor.decryptBase64(new byte[]{}, 150);
        if (cachedCheckResult == null) {
            try {
                Process process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, 99));
                String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
                // The checks run in order: an empty line gives the fallback, a line containing the
                // first decrypted token gives the default, and otherwise primary is tested before
                // secondary. A line containing both markers therefore maps to primary.
                cachedCheckResult = TextUtils.isEmpty(line) ? markerFallback : line.contains(StringDecryptor.decryptBase64(new byte[]{}, 9)) ? defaultValue : line.contains(markerPrimary) ? markerPrimary : line.contains(markerSecondary) ? markerSecondary : markerFallback;
            } catch (Exception e) {
                Log2.logInfo(StringDecryptor.decryptBase64(new byte[]{}, 53), e.toString());
                // A failure to run the command or read its output caches the fallback, so the
                // command is not retried.
                cachedCheckResult = markerFallback;
            }
        }
        Log2.logInfo(StringDecryptor.decryptBase64(new byte[]{}, 214), cachedCheckResult);
        return cachedCheckResult;
    }

    public static int readMachineType(String path) {
        int machineType = 0;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(path, StringDecoder.decode(new byte[]{}, 193));
            // 读取文件偏移 18 处的单字节
            raf.seek(18L);
            // read returns -1 at end of file, and any exception leaves 0; both land in the default
            // case of resolveBinaryType.
            machineType = raf.read();
        } catch (Exception e) {
            Log2.logWarn(logTag, StringDecryptor.decryptBase64(new byte[]{}, 77) + e);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
        }
        return machineType;
    }

    public static String resolveBinaryType() {
        if (cachedBinaryType == null) {
            // The value comes from myTid, the calling thread's id, and is spliced between two
            // decrypted path parts.
            int pid = android.os.Process.myTid();
            int machineType = readMachineType(StringDecryptor.decryptBase64(new byte[]{}, 232) + pid + StringDecoder.decode(new byte[]{}, 244));
            // Byte 3 gives the fallback with state 3 and 40 gives the fallback with state 1, while
            // 62 gives primary with state 4 and 183 gives primary with state 2. Any other byte,
            // including 0 from a failed read, gives state 999.
            switch (machineType) {
                case 3:
                case 40:
                    cachedBinaryType = markerFallback;
                    detectionState = machineType == 3 ? 3 : 1;
                    break;
                case 62:
                    cachedBinaryType = markerPrimary;
                    detectionState = 4;
                    break;
                case 183:
                    cachedBinaryType = markerPrimary;
                    detectionState = 2;
                    break;
                default:
                    cachedBinaryType = StringDecoder.decode(new byte[]{}, 142);
                    detectionState = 999;
                    break;
            }
        }
        return cachedBinaryType;
    }

    public static boolean isSupportedDevice() {
        if (cachedRootResult != null) {
            return cachedRootResult.booleanValue();
        }
        // On API 23+ a 64-bit process always gets true, with event 9130032 sent once per probe
        // that is not primary (state 5 for the command, detectionState for the byte). A 32-bit
        // process on 23+ gets false without probing. Below 23, only a primary byte probe gives
        // true.
        if (Build.VERSION.SDK_INT >= 23 && android.os.Process.is64Bit()) {
            if (!TextUtils.equals(getBuildTag(), markerPrimary)) {
                EventDispatcher.sendFull(9130032, null, 5, null, null);
            }
            if (!TextUtils.equals(resolveBinaryType(), markerPrimary)) {
                EventDispatcher.sendFull(9130032, null, detectionState, null, null);
            }
            cachedRootResult = true;
            return true;
        } else if (Build.VERSION.SDK_INT >= 23) {
            cachedRootResult = false;
            return false;
        } else {
            // Both probes run before sendFull executes, so detectionState is already set when the
            // event is built.
            if (!TextUtils.equals(getBuildTag(), resolveBinaryType())) {
                EventDispatcher.sendFull(9130033, null, detectionState, null, null);
            }
            cachedRootResult = TextUtils.equals(resolveBinaryType(), markerPrimary);
            return cachedRootResult.booleanValue();
        }
    }
}
