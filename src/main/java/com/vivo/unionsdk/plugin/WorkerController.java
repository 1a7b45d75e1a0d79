/*
 * Chooses, starts and tracks one payment worker for an app. start() sets state 2 and calls
 * startWorker(true), which releases any earlier worker, picks PluginConnector or LegacyWorker from
 * the installed client's version code and the mode, and starts it. The worker reports back through
 * onResult, whose value becomes the new state. setState notifies SdkManager, may show a toast and
 * sends a PayReporter event on each change.
 */
package com.vivo.unionsdk.plugin;

import android.content.Context;
import android.widget.Toast;

import com.vivo.unionsdk.Constants;
import com.vivo.unionsdk.packageinfo.ClientBootstrap;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.session.ConfigManager;
import com.vivo.unionsdk.session.SdkManager;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * Receives the worker's results as its ConnectListener; state begins at 1 and is 2 while a start
 * is in progress.
 */
public class WorkerController implements PluginConnectorBase.ConnectListener {
    private Context context;
    private String appId;
    private int mode;
    private boolean usePlugin = false;
    private PluginConnectorBase worker;
    private int state = 1;

    public WorkerController(Context context, String appId, int mode) {
        // Keeps the application context rather than the caller's, so the controller does not hold
        // an activity-level context.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.mode = mode;
    }

    public int getState() {
        return this.state;
    }

    public PluginConnectorBase getWorker() {
        return this.worker;
    }

    public void start() {
        // A second start() while state is 2 only logs a warning and leaves the running worker
        // alone.
        if (this.state == 2) {
            LOG.w(StringDecryptor.decryptBase64(new byte[]{}, 13), StringDecryptor.decryptBase64(new byte[]{}, 250));
        } else {
            this.state = 2;
            this.startWorker(true);
        }
    }

    private void setState(int newState) {
        this.state = newState;
        SdkManager.getInstance().onPayStateChanged(this.state);
        // Only states 3 and 4 show the short toast (duration 0), and only when
        // Helpers.isVivoMobile() is false.
        if (newState == 3 || newState == 4) {
            if (!Helpers.isVivoMobile()) {
                String message = Constants.getString(StringDecryptor.decryptBase64(new byte[]{}, 230));
                Toast.makeText(this.context, message, 0).show();
            }
        }

        // Every state change is reported with the state as text, so state 3 is sent as "3".
        HashMap params = new HashMap();
        params.put(StringDecryptor.decryptBase64(new byte[]{}, 11), StringDecoder.decode(new byte[]{}, 87));
        String stateValue = String.valueOf(this.state);
        params.put(StringDecoder.decode(new byte[]{}, 119), stateValue);
        Context ctx = this.context;
        PayReporter.reportWithPackage(params, ctx, this.mode, ctx.getPackageName(), (String)null);
    }

    public void startWorker(boolean enabled) {
        String logMessage = StringDecoder.decode(new byte[]{}, 1) + enabled;
        LOG.i(StringDecoder.decode(new byte[]{}, 73), logMessage);
        // With enabled false no worker is built; the state becomes 5 and is reported.
        if (!enabled) {
            this.setState(5);
        } else {
            if (this.worker != null) {
                this.worker.release();
            }

            // The plugin connector is used only when the installed client is new enough for this mode
            int versionCode = Helpers.getAppVersionCode(this.context, StringDecryptor.decryptBase64(new byte[]{}, 75));
            // A negative version code means legacy; in mode 2 version 599 gives legacy and 600
            // gives the plugin, while mode 0 needs only 9.
            if (versionCode < 0) {
                this.usePlugin = false;
            } else if (this.mode == 0) {
                this.usePlugin = versionCode >= 9;
            } else if (this.mode == 2) {
                this.usePlugin = versionCode >= 600;
            } else {
                this.usePlugin = true;
            }

            String packageName = this.context.getPackageName();
            // For this one host package the 600 threshold replaces the mode-based choice.
            if (packageName.equals(StringDecoder.decode(new byte[]{}, 45))) {
                this.usePlugin = versionCode >= 600;
            }

            if (this.usePlugin) {
                this.worker = new PluginConnector(this.context, this.appId, this.mode, versionCode, this);
                ClientBootstrap.startDynamicTaskIfNeeded(this.context);
            } else {
                this.worker = new LegacyWorker(this.context, this.appId, this.mode, this);
                ClientBootstrap.startDynamicTaskIfNeeded(this.context);
            }

            // The field is set before start(), so a result arriving through onResult can clear it.
            this.worker.start();
        }
    }

    @Override
    public void onResult(int result) {
        // Result 0 keeps the worker; any other value drops it and starts ConfigManager before the
        // state is set.
        if (result != 0) {
            this.worker = null;
            ConfigManager.getInstance().start();
        }

        this.setState(result);
    }
}
