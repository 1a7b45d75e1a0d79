/*
 * Decides whether the current network is showing a captive-portal page by fetching a probe URL
 * over HTTP and matching the response body against case-insensitive regular expressions. Two
 * lazily created instances, built with mode 1 and mode 2, each keep their own state, network name
 * and lock. checkPortal and ensureStarted call startDetection, which calls probeIfConnected. That
 * leads to probeWithRedirects, openConnection, readResponse and handleRedirect, run either inline
 * or on a ThreadManager worker when called from the main thread. The probe stores STATE_PORTAL or
 * STATE_DONE plus the network name under mLock and notifies waiters, so checkPortal can reuse a
 * finished answer until the network name changes.
 */
package com.vivo.ic.dm.cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.network.ConnectionFactory;
import com.vivo.ic.dm.thread.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class CaptivePortalDetector {
    /**
     * Regular expressions tried in order by readResponse; the first one found in a 200 or 204 body
     * makes the probe report a portal.
     */
    private static final String[] PORTAL_PATTERNS = {};

    public static final String PROBE_PATH = StringDecryptor.decrypt(new byte[]{}, 194);

    private static final String DEFAULT_PROBE_URL = StringDecryptor.decrypt(new byte[]{}, 80);

    private static final int MAX_PROBE_ROUNDS = 6;

    /**
     * Caps how many Location hops handleRedirect follows in one probe; once redirectCount reaches
     * 7, a further 3xx ends the probe with false.
     */
    public static final int MAX_REDIRECTS = 7;

    /**
     * Number of socket timeouts in probeWithRedirects that stop the loop with a false result.
     */
    private static final int MAX_ATTEMPTS = 3;

    /**
     * Used as both connect and read timeout, so one attempt can outlast the 5000 ms that
     * checkPortal waits.
     */
    private static final int TIMEOUT_MS = 6000;

    /**
     * 1 for the primary instance and 2 for the secondary; passed to ConnectionFactory, and a value
     * of 2 makes probeIfConnected skip the Wi-Fi check.
     */
    private int mMode;

    /**
     * STATE_IDLE and STATE_UNKNOWN share the value 0, so an instance that has never probed equals
     * both.
     */
    public static final int STATE_IDLE = 0;

    private static final int STATE_UNKNOWN = 0;

    private static final int STATE_CHECKING = 1;

    private static final int STATE_DONE = 2;

    private static final int STATE_PORTAL = 3;
    /**
     * Volatile so checkPortal can read, outside mLock, the result that the probe thread writes
     * under mLock.
     */
    private volatile int mState = STATE_IDLE;

    /**
     * Null means not yet resolved; an empty string means no probe URL is available, and
     * probeIfConnected then returns false.
     */
    public String mProbeUrl = null;

    /**
     * Network name recorded when the last probe finished; checkPortal compares it with the current
     * name to decide whether to probe again.
     */
    private String mSsid = null;

    private static CaptivePortalDetector sPrimaryInstance;

    private static CaptivePortalDetector sSecondaryInstance;

    private static final String REQUEST_HEADER_NAME = StringDecryptor.decrypt(new byte[]{}, 151);
    /**
     * Monitor on which checkPortal waits for a finished detection and on which the probe runnable
     * calls notifyAll.
     */
    private final Object mLock = new Object();

    /**
     * Per-probe redirect bookkeeping: relative Location values are resolved against originalUrl,
     * currentUrl is what the next attempt opens, and redirectCount is checked against
     * MAX_REDIRECTS.
     */
    public static class RedirectState {
        String originalUrl;
        String currentUrl;
        int redirectCount;

        private RedirectState() {
        }
    }

    /**
     * Thrown by handleRedirect as a signal, carrying no data, so probeWithRedirects retries with
     * the updated currentUrl.
     */
    public static class RedirectException extends Throwable {
        private RedirectException() {
        }
    }

    /**
     * Reads a system property through getSystemProperty and, unless it equals an expected value,
     * fixes mProbeUrl to a built-in URL; otherwise mProbeUrl stays null and probeIfConnected
     * builds it from ConfigCache on first use.
     */
    private CaptivePortalDetector(int mode) {
        this.mMode = mode;
        final String key = StringDecoder.decode(new byte[]{}, 243);
        final String defaultValue = StringDecryptor.decrypt(new byte[]{}, 186);
        String propertyValue = getSystemProperty(key, defaultValue);
        final String expectedValue = StringDecoder.decode(new byte[]{}, 146);
        if (!propertyValue.equals(expectedValue)) {
            this.mProbeUrl = StringDecryptor.decrypt(new byte[]{}, 58);
        }
    }

    /**
     * Lazily creates the mode 1 instance with double-checked locking on the class object; later
     * calls return the same object.
     */
    public static CaptivePortalDetector getPrimaryInstance() {
        if (sPrimaryInstance  == null) {
            synchronized (CaptivePortalDetector.class) {
                if (sPrimaryInstance  == null) {
                    sPrimaryInstance  = new CaptivePortalDetector(1);
                }
            }
        }
        return sPrimaryInstance;
    }

    /**
     * Lazily creates the mode 2 instance the same way; its state and lock are separate from the
     * primary's.
     */
    public static CaptivePortalDetector getSecondaryInstance() {
        if (sSecondaryInstance  == null) {
            synchronized (CaptivePortalDetector.class) {
                if (sSecondaryInstance  == null) {
                    sSecondaryInstance  = new CaptivePortalDetector(2);
                }
            }
        }
        return sSecondaryInstance;
    }

    /**
     * Starts a probe only while the state is still 0, meaning no probe has begun; it never waits
     * on mLock for the result.
     */
    public void ensureStarted(Context context) {
        if (mState  == STATE_IDLE) {
            startDetection(context);
        }
    }

    /**
     * Returns true only when the last finished probe matched a portal pattern; returns false
     * without probing if DownloadManager is not initialised.
     */
    public boolean checkPortal(Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return false;
        }
        // Resolve current network NAME
        String currentNetName = getNetworkName(context);
        // Start a new detection if the network changed or no finished result is cached
        if (mSsid == null || !mSsid.equals(currentNetName) || mState  != CaptivePortalDetector.STATE_DONE) {
            // A stored STATE_PORTAL also fails the STATE_DONE test, so a portal result is probed
            // again on each call, while a STATE_DONE result for the same name is reused.
            startDetection(context);
            // Wait for the probe unless it has already finished
            synchronized (mLock) {
                // If startDetection ran the probe inline on this thread, the state is already
                // final here; the caller blocks only when a worker or an earlier call is still
                // probing.
                if (mState  == CaptivePortalDetector.STATE_DONE) {
                    // Detection already finished
                } else if (mState  == CaptivePortalDetector.STATE_PORTAL) {
                    // Detection already finished
                } else {
                    // The detection is unfinished YET
                    try {
                        // Wait and let the probe thread acquire the LOCK to finish
                        // the detection.
                        mLock.wait(5 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The wait is a single call of at most 5000 ms, not a loop; if it times out with the probe
        // unfinished, mState is still STATE_CHECKING and the answer is false.
        boolean result = mState  == CaptivePortalDetector.STATE_PORTAL;
        return result;
    }

    /**
     * Resolves mProbeUrl once, then decides from mode and the active network whether to probe.
     */
    private boolean probeIfConnected(Context context, int mode) {
        if (mProbeUrl == null) {
            String url = ConfigCache.getInstance().getString(StringDecryptor.decrypt(new byte[]{}, 28), null);
            if (url == null) {
                // Storing an empty string instead of null stops later calls from reading
                // ConfigCache again; they return false at the isEmpty check.
                mProbeUrl = "";
            } else {
                // The configured value is placed between a fixed prefix and suffix to form the
                // full probe URL.
                mProbeUrl = StringDecoder.decode(new byte[]{}, 14) + url + StringDecryptor.decrypt(new byte[]{}, 48);
            }
        }

        if (TextUtils.isEmpty(mProbeUrl)) {
            return false;
        }

        // Mode 2 probes whatever network is active, without consulting ConnectivityManager.
        if (mode == 2) {
           return probeWithRedirects(mode);
        }

        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 164));
        final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Type 0 is ConnectivityManager.TYPE_MOBILE, so in mode 1 mobile data is never probed.
        if (info != null && info.getType() == 0) {
            return false;
        }
        // Only a connected type 1 (TYPE_WIFI) network is probed; a null NetworkInfo or any other
        // type yields false.
        if ((info != null) && info.getState() == NetworkInfo.State.CONNECTED && info.getType() == 1) {
            return probeWithRedirects(mode);
        }
        return false;
    }

    /**
     * Calls a static String-argument method found by reflection; any Throwable, or a null or empty
     * result, falls back to defaultValue.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        String value;
        try {
            Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, 163));
            final String methodName = StringDecryptor.decrypt(new byte[]{}, 65);
            Method getSystemProperty = c.getMethod(methodName, String.class);
            value = (String) getSystemProperty.invoke(null, key);
        } catch (Throwable t) {
            t.printStackTrace();
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Repeats attempts against state.currentUrl until readResponse completes, an unexpected
     * exception occurs, or 10 attempts pass. Redirects and timeouts both count as attempts; for
     * example, two timeouts then a 200 use three attempts and return readResponse's answer.
     */
    private boolean probeWithRedirects(int mode) {
        RedirectState state = new RedirectState();
        state.currentUrl = mProbeUrl;
        state.originalUrl = state.currentUrl;

        int attemptCount = 0;
        boolean success = false;
        boolean shouldAbort = false;

        while (!shouldAbort && attemptCount < 10) {
            HttpURLConnection conn = null;
            try {
                conn = openConnection(state.currentUrl, mode);
                if (conn == null) {
                    // A null connection from ConnectionFactory ends the probe at once with no
                    // portal.
                    return false;
                }

                success = readResponse(state, conn);
                // Any readResponse that returns normally ends the loop, including a non-redirect
                // error status or a redirect past the cap.
                shouldAbort = true;
            } catch (RedirectException e) {
                VLog.i(StringDecryptor.decrypt(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 255) + attemptCount);
                // Retries with currentUrl already moved to the redirect target by handleRedirect.
                attemptCount++;
            } catch (SocketTimeoutException e) {
                // readResponse catches IOException itself, timeouts included, so only timeouts
                // raised outside it land here; the third stops the loop with false.
                VLog.i(StringDecoder.decode(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 112) + attemptCount);
                attemptCount++;
                if (attemptCount >= MAX_ATTEMPTS) {
                    shouldAbort = true;
                    success = false;
                }
            } catch (Exception e) {
                VLog.i(StringDecryptor.decrypt(new byte[]{}, 52), StringDecoder.decode(new byte[]{}, 27) + e);
                e.printStackTrace();
                shouldAbort = true;
                success = false;
            } finally {
                // Each attempt disconnects its own connection, including one that ended in a
                // RedirectException.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        VLog.i(StringDecryptor.decrypt(new byte[]{}, 207), StringDecryptor.decrypt(new byte[]{}, 249) + success + StringDecoder.decode(new byte[]{}, 127) + mMode);
        return success;
    }

    /**
     * Opens a connection through ConnectionFactory with the given mode, applies TIMEOUT_MS to
     * connect and read, and sets two request headers; returns null when the factory gives none.
     */
    private HttpURLConnection openConnection(String url, int mode) throws IOException {
        URL urlObj = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) ConnectionFactory.getInstance().openConnection(urlObj, null, mode);

        if (conn == null) {
            return null;
        }

        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestProperty(StringDecryptor.decrypt(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 170));
        conn.setRequestProperty(StringDecryptor.decrypt(new byte[]{}, 145), StringDecryptor.decrypt(new byte[]{}, 250));
        conn.setDoOutput(true);
        conn.setDoInput(true);

        return conn;
    }

    /**
     * Maps one HTTP response to a portal decision. A 200 or 204 whose body matches a
     * PORTAL_PATTERNS entry gives true, and a 301, 302, 303 or 307 goes to handleRedirect. Other
     * statuses and I/O errors give false.
     */
    private boolean readResponse(RedirectState state, HttpURLConnection conn) throws RedirectException
    {
        // An unverified SSL peer keeps the result true
        boolean success = true;
        InputStream is = null;
        BufferedReader reader = null;

        try {
            int status = conn.getResponseCode();
            VLog.d(StringDecryptor.decrypt(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 214) + status);

            if (status == HttpURLConnection.HTTP_NO_CONTENT || status == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                // readLine strips line terminators and the lines are joined without separators, so
                // patterns cannot rely on newlines in the page.
                reader = new BufferedReader(new InputStreamReader(is, StringDecoder.decode(new byte[]{}, 184)));

                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                String body = sb.toString();
                VLog.d(StringDecryptor.decrypt(new byte[]{}, 67), StringDecryptor.decrypt(new byte[]{}, 38) + body);

                // Reset to false so a readable body with no pattern match, or an empty body, means
                // no portal.
                success = false;
                if (!TextUtils.isEmpty(body)) {
                    for (String patternStr : PORTAL_PATTERNS) {
                        Pattern p = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
                        Matcher m = p.matcher(body);
                        if (m.find()) {
                            VLog.d(StringDecryptor.decrypt(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 43) + m.group());
                            success = true;
                            break;
                        }
                    }
                }
            } else if (status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_MOVED_TEMP || status == HttpURLConnection.HTTP_SEE_OTHER || status == 307) {
                // If handleRedirect throws, no value is returned; if it returns normally (cap
                // reached, no Location, bad URI), the result is false.
                handleRedirect(state, conn, status);
                success = false;
            } else {
                success = false;
            }
        } catch (SSLPeerUnverifiedException e) {
            // success keeps its initial true here, so an unverified certificate is reported as a
            // portal.
            VLog.i(StringDecryptor.decrypt(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 98) + e);
        } catch (IOException e) {
            VLog.i(StringDecoder.decode(new byte[]{}, 130), StringDecryptor.decrypt(new byte[]{}, 2) + e);
            e.printStackTrace();
            success = false;
        } finally {
            // The stream and the reader are closed in separate try blocks, so a failure closing
            // one does not skip the other.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    /**
     * Follows a redirect by updating state and throwing RedirectException; returning normally
     * means the redirect is not followed.
     */
    private void handleRedirect(RedirectState state, HttpURLConnection conn, int status) throws RedirectException
    {
        VLog.i(StringDecoder.decode(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 181) + status);

        // redirectCount counts hops already followed, so after 7 hops the eighth 3xx returns here.
        if (state.redirectCount >= MAX_REDIRECTS) {
            return;
        }

        final String location = conn.getHeaderField(StringDecoder.decode(new byte[]{}, 95));
        if (!TextUtils.isEmpty(location)) {
            VLog.d(StringDecoder.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 181) + location);
            URI copy;
            try {
                // Location is resolved against originalUrl rather than currentUrl, so a relative
                // value such as /login on any hop is taken relative to the first probe URL.
                copy = new URI(state.originalUrl).resolve(new URI(location));
            } catch (URISyntaxException uriEx) {
                VLog.d(StringDecryptor.decrypt(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 48) + location + StringDecoder.decode(new byte[]{}, 84) + state.originalUrl);
                return;
            }
            String newUrl = copy.toString();
            state.redirectCount++;
            state.currentUrl = newUrl;
            throw new RedirectException();
        }
    }

    /**
     * Marks the instance STATE_CHECKING and runs the probe; a second call while checking returns
     * at once, and its caller relies on the first probe's notifyAll.
     */
    public void startDetection(final Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return;
        }

        if (mState  == CaptivePortalDetector.STATE_CHECKING) {
            VLog.i(StringDecryptor.decrypt(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 36) + mMode);
            return;
        }

        // Set before the runnable is posted so checkPortal callers arriving meanwhile see a probe
        // in progress and wait.
        mState = CaptivePortalDetector.STATE_CHECKING;
        Runnable probeRunnable = new Runnable() {
            @Override
            public void run() {
                // The network request runs outside mLock so checkPortal can still enter the
                // synchronized block and wait.
                boolean success = runProbe(CaptivePortalDetector.this, context, mMode);

                String currentNetName = null;
                // Update current network NAME & STATE
                synchronized (mLock) {
                    // State and network name are written together under mLock before notifyAll, so
                    // a woken checkPortal sees both; the name is read after the probe, reflecting
                    // the network when it finished.
                    setState(CaptivePortalDetector.this, success ? STATE_PORTAL : STATE_DONE);
                    currentNetName = resolveNetworkId(CaptivePortalDetector.this, context);
                    setSsid(CaptivePortalDetector.this, currentNetName);
                    String tag = StringDecryptor.decrypt(new byte[]{}, 170);
                    VLog.i(tag, StringDecryptor.decrypt(new byte[]{}, 8) + getSsid(CaptivePortalDetector.this) + StringDecoder.decode(new byte[]{}, 13) + getState(CaptivePortalDetector.this));
                    mLock.notifyAll();
                }
            }
        };
        // From the main thread the probe is posted to a ThreadManager worker so network I/O stays
        // off it; from any other thread it runs inline and startDetection blocks until it
        // finishes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadManager.getInstance().post2(probeRunnable, StringDecryptor.decrypt(new byte[]{}, 237));
        } else {
            probeRunnable.run();
        }
    }

    /**
     * Wi-Fi SSID when connected over Wi-Fi, otherwise the SIM operator code; this value decides
     * whether checkPortal can reuse a stored result.
     */
    private String getNetworkName(Context context) {
        String resolvedNet = getWifiSsid(context);
        String currentNetName = resolvedNet;
        if (TextUtils.isEmpty(currentNetName)) {
            currentNetName = getSimMccMnc(context);
        }
        return currentNetName;
    }

    private String getWifiSsid(Context context) {
        if (context == null ) {
            return null;
        }
        String wifiSsid = null;
        try {
            android.net.ConnectivityManager connectivityManager = (android.net.ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 89));
            if (connectivityManager == null) {
                return null;
            }

            android.net.NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && android.net.ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                // Only on a WiFi connection
                android.net.wifi.WifiManager wifiManager = (android.net.wifi.WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, 16));
                if (wifiManager == null) {
                    return null;
                }
                android.net.wifi.WifiInfo wci = wifiManager.getConnectionInfo();
                // A missing WifiInfo yields null, which makes getNetworkName fall back to the SIM
                // code.
                if (wci == null)
                    return wifiSsid;
                wifiSsid = wci.getSSID();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wifiSsid;
    }

    /**
     * Returns the first run of digits in the SIM operator string, looking at no more than 6
     * characters. Returns "0" when there is no TelephonyManager or the string is shorter than 5,
     * and null for a null context or an exception.
     */
    private String getSimMccMnc(Context context) {
        if (context == null) {
            return null;
        }
        try {
            android.telephony.TelephonyManager telephonyManager = (android.telephony.TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 178));
            if (telephonyManager == null ) {
                return String.valueOf(0);
            }

            // SIM operator code: MCC followed by MNC
            String imsi = telephonyManager.getSimOperator();
            if (imsi == null || imsi.length() < 5) {
                return String.valueOf(0);
            }

            final StringBuilder simMccMnc = new StringBuilder();
            try {
                // For example, "310260" keeps all six digits, while "4600012" reads only "460001".
                int imsiLen = imsi.length() > 6 ? 6 : imsi.length();
                for (int i = 0; i < imsiLen; ++i) {
                    if (Character.isDigit(imsi.charAt(i))) {
                        simMccMnc.append(imsi.charAt(i));
                    } else {
                        // Non-digits before the first digit are skipped; the first non-digit after
                        // a digit ends the code.
                        if (simMccMnc.length() > 0) break;
                    }
                }
                return simMccMnc.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return String.valueOf(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Static accessors that take the instance explicitly; the anonymous runnable in startDetection
     * reaches the instance's members through them.
     */
    public static boolean runProbe(CaptivePortalDetector self, Context context, int mode) {
        return self.probeIfConnected(context, mode);
    }

    /**
     * Stores the network name and returns the value stored.
     */
    public static String setSsid(CaptivePortalDetector self, String value) {
        self.mSsid = value;
        return value;
    }

    public static int getMode(CaptivePortalDetector self) {
        return self.mMode;
    }

    public static String getSsid(CaptivePortalDetector self) {
        return self.mSsid;
    }

    public static Object getLock(CaptivePortalDetector self) {
        return self.mLock;
    }

    public static int getState(CaptivePortalDetector self) {
        return self.mState;
    }

    /**
     * Stores the state without taking mLock; the caller in startDetection already holds it.
     */
    public static int setState(CaptivePortalDetector self, int value) {
        self.mState = value;
        return value;
    }

    public static String resolveNetworkId(CaptivePortalDetector self, Context context) {
        return self.getNetworkName(context);
    }
}
