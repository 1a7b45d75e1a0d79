/*
 * Classifies ad data by fixed numeric codes, computes an ad's expiry deadline on the
 * elapsed-realtime clock, derives an install-status code from ad JSON, and checks package install
 * state and URL hosts. The expiry path runs getExpireTime, which takes a start time from getTime
 * and adds a timeout from minPositive over the ad's minutes and resolveSource's value;
 * checkExpired then compares that deadline with the current elapsed time. Everything is static.
 */
package app.image;

import app.ad.AdConfig;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import app.gdt.GdtAdv;
import app.tracking.EventQuery;

import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.ConcurrentHashMap;

import app.pkg.PackageStatusProvider;

import app.target.AdTarget;
import app.ad.AdData;

import app.install.AppInstalledChecker;

import org.json.JSONObject;

public class AdUtils {

    public static final ConcurrentHashMap<String, Long> timestamps = new ConcurrentHashMap<>();

    public static boolean isSpecialCode(JSONObject adJson) {
        return adJson != null && adJson.optInt(StringDecoder.decode(new byte[] {}, 84))
                == 1000;
    }

    public static boolean isSpecialAd(JSONObject adJson) {
        return adJson != null && adJson.optInt(StringDecryptor.decryptBase64(new byte[] {}, 173))
                == 25;
    }

    public static int getDefaultStatus() {
        return 1;
    }

    /**
     * Null gives false; otherwise true when the status code is 46 or the type is 3.
     */
    public static boolean isAnyTypeMatch(AdData adData) {
        if (adData == null) {
            return false;
        }
        return isTypeA(adData) || isTypeB(adData) ? true : false;
    }

    public static boolean isTypeA(AdData adData) {
        if (adData == null) {
            return false;
        }
        return isFortySix(adData.getStatusCode());
    }

    public static boolean isTypeB(AdData adData) {
        if (adData == null) {
            return false;
        }
        return isThree(adData.getType());
    }

    public static boolean isThree(int type) {
        return type == 3 ? true : false;
    }

    public static boolean isFortySix(int statusCode) {
        return statusCode == 46;
    }

    public static boolean isExpired(AdData adData) {
        return checkExpired(getExpireTime(adData));
    }

    /**
     * expireTime must be on the SystemClock.elapsedRealtime base, and a non-positive value never
     * counts as expired. For example, 7,384,000 ms past the deadline logs 2 h, 3 min, 4 s.
     */
    public static boolean checkExpired(long expireTime) {
        long elapsedTime = SystemClock.elapsedRealtime();
        boolean result = false;
        if (elapsedTime > expireTime && expireTime > 0) {
            long timeDiff = elapsedTime - expireTime;
            GDTLogger.e(
                    String.format(StringDecryptor.decryptBase64(new byte[] {}, 146), elapsedTime, expireTime,
                            timeDiff / (1000 * 60 * 60), timeDiff / (1000 * 60) % 60, timeDiff / 1000 % 60));
            result = true;
        }
        return result;
    }

    /**
     * adData must be non-null because its getters are called directly. For example, 30 minutes and
     * a resolved value of 0 give start + 1,800,000 ms.
     */
    public static long getExpireTime(AdData adData) {
        long startTime = getTime(adData);
		int aet = resolveSource(adData.getSource(), adData.getTarget(), adData.getConfig());
        int activationTimeout = minPositive(adData.getMinutes(), aet);
        return (startTime + (activationTimeout * 60 * 1000L));
    }

    /**
     * Converts the wall-clock expireAt into the elapsed-realtime base by keeping its offset from
     * now. An expireAt 5,000 ms in the past becomes elapsedRealtime() − 5,000, while a missing or
     * future expireAt gives the current elapsed time.
     */
    public static long getTime(AdData adData) {
        if (adData == null) {
            return SystemClock.elapsedRealtime();
        }
        long elapsedTime = adData.getExpireAt();
        if (!adData.hasExpiry() || elapsedTime > System.currentTimeMillis()) {
            elapsedTime = SystemClock.elapsedRealtime();
        } else {
            elapsedTime = elapsedTime - System.currentTimeMillis() + SystemClock.elapsedRealtime();
        }
        return elapsedTime;
    }

    /**
     * adJson must be non-null. The result is 2 when the app is installed and the transform type is
     * 1, 1 when it is not installed and the type is 2, and 0 otherwise, including when none of the
     * three ad kinds match.
     */
    public static int getInstallStatus(Context context, JSONObject adJson) {
        boolean specialAd = false;
        boolean isAdType = AdJsonParser.isAdType(adJson);
        boolean isSpecialAd = isSpecialAd(adJson);
        boolean specialCode = isSpecialCode(adJson);
        JSONObject adData = adJson.optJSONObject(StringDecryptor.decryptBase64(new byte[] {}, 254));
        String appPkg = null;
        if (adData != null) {
            appPkg = adData.optString(StringDecryptor.decryptBase64(new byte[] {}, 204));
        }
        // The special code only counts when the nested object supplies a non-empty package name.
        if (specialCode && !TextUtils.isEmpty(appPkg)) {
            specialAd = true;
        }
        if (isAdType || isSpecialAd || specialAd) {
            String urlForDdl = null;
            // The install probe comes from the first matching kind: the parsed landing URL, a
            // fixed string, or the package name.
            if (isAdType) {
                urlForDdl = AdJsonParser.parseLandingUrl(adJson);
            } else if (isSpecialAd) {
                urlForDdl = StringDecryptor.decryptBase64(new byte[] {}, 125);
            } else if (specialAd) {
                urlForDdl = appPkg;
            }
            boolean isInstalled = AppInstalledChecker.isInstalled(context, urlForDdl);
            int videoTransformType = adJson.optInt(StringDecryptor.decryptBase64(new byte[] {}, 13));
            if (isInstalled && videoTransformType == 1) {
                return 2;
            } else if (!isInstalled && videoTransformType == 2) {
                return 1;
            }
        }
        return 0;
    }

    public static int resolveSource(String source, AdTarget adTarget, AdConfig adConfig) {
        return EventQuery.fetchAetValue(adConfig, source, adTarget);
    }

    /**
     * Returns the smaller positive value, or whichever one is positive, falling back to 1560. For
     * example, (30, 10) gives 10, (0, 10) gives 10, and (−1, 0) gives 1560.
     */
    public static int minPositive(int val1, int val2) {
        if (val1 > 0 && val2 > 0) {
            return Math.min(val2, val1);
        } else if (val2 > 0) {
            return val2;
        } else if (val1 > 0) {
            return val1;
        }
        return 1560;
    }

    /**
     * The getApp call only happens once hasPackage passes. Only provider status 1 counts as
     * installed.
     */
    public static boolean isAppInstalled(Context context, AdData adData) {
        if (adData.hasPackage()) {
            String pkgName = adData.getApp().getPackageName();
            int appState = PackageStatusProvider.getInstance()
                    .getStatus(context, pkgName);
            if (appState == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * origin must parse to a URI with a host, since the host is dereferenced. It matches the host
     * of one fixed URL or the host of either configured URL, and an empty configured URL is
     * skipped.
     */
    public static boolean isHostAllowed(String origin) {
        boolean isHostAllowed = false;
        String jsUrl = GdtAdv.queryObject();
        String jsUrl2 = GdtAdv.queryString();
        String host = Uri.parse(origin).getHost();
        if (host.equals(Uri.parse(StringDecryptor.decryptBase64(new byte[] {}, 143)).getHost())
                || !TextUtils.isEmpty(jsUrl) && host.equals(Uri.parse(jsUrl).getHost())
                || !TextUtils.isEmpty(jsUrl2) && host.equals(Uri.parse(jsUrl2).getHost())) {
            isHostAllowed = true;
        }
        return isHostAllowed;
    }
}
