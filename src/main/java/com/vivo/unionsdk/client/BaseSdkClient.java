/*
 * Provides the shared ISdkClient behaviour that subclasses build on: initialisation, process
 * checks, channel and config lookups, authentication and call routing, with most payment and
 * device methods left as no-ops for subclasses to override. initSdk fills configInfo from the
 * caller's map and uses checkMainProcess to decide whether this is the main process. Only in the
 * main process does it start the managers, install hooks and load modules in a task. The
 * ActivityTracker state records progress: 1 when init starts, 2 once modules load, then 3 and 4
 * after login is registered. Subclasses read isOtherProcess after calling initSdk to skip their
 * own setup outside the main process.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.SdkSetup;
import com.vivo.unionsdk.call.route.CallHandlerFactory;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.activitytrack.ActivityTracker;
import com.vivo.unionsdk.dynamic.client.hook.HookInstaller;
import com.vivo.unionsdk.dynamic.client.internal.ClientInternals;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.module.startup.ModuleLoader;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.session.PluginAuthenticator;
import com.vivo.unionsdk.session.UnionSdkBootstrap;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSdkClient implements ISdkClient {
    /**
     * Filled from the init params map in initSdk and read by subclasses; checkMainProcess may
     * rewrite its app type.
     */
    protected VivoConfigInfo configInfo = new VivoConfigInfo();
    /**
     * Set to true by checkMainProcess when the current process name differs from the main one;
     * nothing in this class sets it back to false, so it stays true for the life of this instance.
     */
    protected boolean isOtherProcess;

    @Override
    public void initSdk(final Context context, String appId, final Map<String, String> params,
                        SdkInitCallback sdkCallback, InitCallback callback) {
        // params must not be null, because both fromMap here and the hook lookup below read from
        // it.
        this.configInfo.fromMap(params);
        this.configInfo.setInitCallback(callback);

        // The bootstrap gets the app type as parsed, before checkMainProcess replaces a value of
        // -1 with 1.
        UnionSdkBootstrap.getInstance()
                .setEnabled(this.configInfo.isPassPrivacy(), this.configInfo.getAppType());

        // Throws IllegalArgumentException off the main thread or with an empty appId, so nothing
        // below runs in those cases.
        checkMainProcess(context, appId, this.configInfo);
        if (this.isOtherProcess) {
            return;
        }

        // The config manager is initialised before checkVivoMobile, which asks it to refresh.
        Wave.start();
        SdkSetup.init(context);
        ChannelManager.getInstance().init(context);
        ConfigManager.getInstance().init(context);
        checkVivoMobile(context);

        PluginAuthenticator.getInstance().setExtra(appId);
        // State 1 marks init in progress; the hook task below raises it to 2.
        ActivityTracker.getInstance().setState(1);

        final Map<String, String> finalParams = params;
        final SdkInitCallback finalSdkCallback = sdkCallback;

        // Module loading, state 2 and onInitFinished happen inside this task rather than directly
        // in initSdk.
        HookInstaller.install(context, params.get(StringDecoder.decode(new byte[]{}, 137)), new SafetyTask() {
            @Override
            public void doTask() {
                LOG.d(StringDecoder.decode(new byte[]{}, 112), StringDecryptor.decode(new byte[]{}, 168));
                // Modules load with the context from ClientInternals rather than the caller's
                // context.
                ModuleLoader.loadModules(ClientInternals.getContext(), finalParams);
                ActivityTracker.getInstance().setState(2);
                finalSdkCallback.onInitFinished();
            }
        });
    }

    /**
     * Validates the call and works out which process is running. The main process name comes from
     * configInfo, falling back to the package name. For example, a package com.example.game with
     * no configured name and a current process com.example.game:push sets isOtherProcess to true.
     * initSdk ignores the boolean result and reads the field instead.
     */
    private boolean checkMainProcess(Context context, String appId, VivoConfigInfo configInfo) {
        if (Looper.myLooper() != context.getMainLooper()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 145));
        }

        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException(StringDecryptor.decode(new byte[]{}, 217));
        }

        String mainProcessName = configInfo.getProcessName();
        if (TextUtils.isEmpty(mainProcessName)) {
            mainProcessName = context.getPackageName();
        }

        // -1 means no app type was given, so it defaults to 1.
        if (configInfo.getAppType() == -1) {
            configInfo.setAppType(1);
        }

        String currentProcessName = Helpers.getCurrentProcessNameNew(context);

        String logMsg = StringDecoder.decode(new byte[]{}, 137) + mainProcessName
                + StringDecryptor.decode(new byte[]{}, 129) + currentProcessName;
        LOG.d(StringDecoder.decode(new byte[]{}, 13), logMsg);

        // The comparison is exact, so a sub-process such as name:remote counts as another process.
        if (!mainProcessName.equals(currentProcessName)) {
            isOtherProcess = true;
            return false;
        }

        return true;
    }

    @Override
    public void jumpGameCenter(Activity activity) {
        HashMap<String, String> reportInfo = new HashMap<>();
        String hostAppPkg = activity.getPackageName();
        reportInfo.put(StringDecoder.decode(new byte[]{}, 99), StringDecryptor.decode(new byte[]{}, 5));
        reportInfo.put(StringDecryptor.decode(new byte[]{}, 219), hostAppPkg);
        reportInfo.put(StringDecoder.decode(new byte[]{}, 24), hostAppPkg);
        reportInfo.put(StringDecoder.decode(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 183));
        reportInfo.put(StringDecryptor.decode(new byte[]{}, 68), StringDecoder.decode(new byte[]{}, 114));
        String page = StringDecryptor.decode(new byte[]{}, 48);
        JumpUtils.jumpToGameCenter(activity, page, hostAppPkg, reportInfo);
    }

    @Override
    public void registerLoginInfo(Activity activity, String channelId, String openId, String openToken, String payToken) {
        // Advance the init state past login once init has finished
        if (ActivityTracker.getInstance().getState() <= 2) {
            // Both states are set in order. Once the state is 3 or more, later calls leave it
            // alone: for example, 2 becomes 4 on the first call and stays 4 after that.
            ActivityTracker.getInstance().setState(3);
            ActivityTracker.getInstance().setState(4);
        }
    }

    @Override
    public void doAuthentication(AuthenticCallback callback, Activity activty, String method) {
        PluginAuthenticator.getInstance().authenticate(callback, activty, method);
    }

    /**
     * No-op here, like the other empty overrides below; VivoSdkClient supplies the behaviour.
     */
    @Override
    public void paySign(Activity activity, SignPayInfo payInfo, SignPayResultCallback callback) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void getChannelInfo(ChannelInfoCallback callback) {
        // The callback goes to ChannelManager, which initSdk initialised.
        ChannelManager.getInstance().registerCallback(callback);
    }

    @Override
    public void doCall(SdkCall call) {
        // The factory picks a handler from the call and passes this client so the handler can
        // invoke its methods.
        CallHandlerFactory.forCall(call).handle(this, call);
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {

    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {

    }

    @Override
    public void gameVibrate(int messageId) {

    }

    @Override
    public void cancelVibrate() {

    }

    @Override
    public void showCoolLight(int open) {

    }

    @Override
    public void sendCommand(Context context, String method, String extraData, VivoCallback vivoCallback) {

    }

    @Override
    public void reportRoleInfo(VivoRoleInfo roleInfo) {
    }

    @Override
    public void onPrivacyAgreed(Context context) {
        // Starts the bootstrap that initSdk configured with the privacy flag and app type.
        UnionSdkBootstrap.getInstance().startSdk(context);
    }

    @Override
    public void onCrash(Throwable throwable) {
        StabilityReporter.getInstance().report(throwable, true);
    }

    @Override
    public String getVersion() {
        return StringDecoder.decode(new byte[]{}, 29);
    }

    /**
     * Chooses one of two config keys by whether the device is reported as vivo. After a config
     * refresh, it stores under that key whether the fetched value contains a fixed token or this
     * device's product name. An empty or absent value stores false.
     */
    private void checkVivoMobile(final Context context) {
        final String configKey = Helpers.isVivoMobile()
                ? StringDecoder.decode(new byte[]{}, 251)
                : StringDecryptor.decode(new byte[]{}, 149);
        ConfigManager.getInstance().refresh(context.getPackageName(), new ConfigManager.RefreshListener() {
            @Override
            public void onRefreshed() {
                String value = ConfigManager.getInstance().getValue(configKey, "");
                boolean isMobile = false;

                if (!TextUtils.isEmpty(value)) {
                    if (value.contains(StringDecryptor.decode(new byte[]{}, 244))
                            || value.contains(Device.getProductName())) {
                        isMobile = true;
                    }
                }

                // The flag is saved under the same key that was used to read the config value.
                ChannelStore.getInstance(context).setFlag(configKey, isMobile);
            }
        });
    }
}
