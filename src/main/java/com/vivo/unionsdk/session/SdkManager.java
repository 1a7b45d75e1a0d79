/*
 * Central singleton through which the host app logs in, pays, signs agreements, recharges, queries
 * real-name and vibration state, and shows the floating assist view. Each request is forwarded as
 * a command through CommandClient, and results come back through the on... methods. init must run
 * first: it captures the application context, a main-thread Handler, the pay controller and the
 * WorkerController, whose state (0 means connected) gates most requests. A request made while not
 * connected is parked in pendingAction and the pending fields behind a progress dialog, and
 * onPayStateChanged replays it once state 0 is reported. One-shot callbacks wait in fields or maps
 * keyed by order, agreement or function name until their result method delivers and clears them.
 */
package com.vivo.unionsdk.session;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.callback.PayInfoCallback;
import com.vivo.sdkplugin.callback.PayResultListener;
import com.vivo.sdkplugin.message.MaskUtils;
import com.vivo.sdkplugin.message.MessageCache;
import com.vivo.sdkplugin.message.PushMessage;
import com.vivo.sdkplugin.order.MissOrderManager;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.Constants;
import com.vivo.unionsdk.SdkSettings;
import com.vivo.unionsdk.VibrateManager;
import com.vivo.unionsdk.account.LoginStore;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.ClientLaunchCommand;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.ClientRequestLogoutCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;
import com.vivo.unionsdk.cmd.HideAssitViewCommand;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;
import com.vivo.unionsdk.cmd.QueryVibrateEnableStatusCommand;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;
import com.vivo.unionsdk.cmd.RegisterSecretaryCommand;
import com.vivo.unionsdk.cmd.RequestCommunityCommand;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.cmd.RoleInfoReportCommand;
import com.vivo.unionsdk.cmd.ShowAssitViewCommand;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.cmd.ShowSecretaryCommand;
import com.vivo.unionsdk.cmd.VivoUnionCommand;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.plugin.PluginConnector;
import com.vivo.unionsdk.plugin.PluginConnectorBase;
import com.vivo.unionsdk.plugin.WorkerController;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.activitytrack.ActivityListener;
import com.vivo.unionsdk.activitytrack.ActivityTracker;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * Process-wide singleton. getInstance creates it lazily and init binds it to one application
 * context, so a second init is ignored until release clears that context.
 */
public class SdkManager {

	/**
	 * Static counter that supplies recharge transaction numbers. recharge uses the current value
	 * and then increments it, so the first recharge gets "0" and the next "1", and numbering
	 * continues for the whole process.
	 */
	private static int callbackSequence;
	/**
	 * Set true at construction and again by init. refreshAssistView skips showing the view when
	 * this is false and no login is cached.
	 */
	private boolean sdkReady = true;
	/**
	 * Becomes true once registerMissOrderHandler has run. While it is false, queryMissOrders and
	 * completeMissOrders log and return. registerMissOrderEventHandler sets it false again when
	 * the controller rejects the SDK version.
	 */
	private boolean missOrderReady = false;

	private static SdkManager instance;
	private Context appContext;
	/**
	 * Copied from the config in init and exposed through isSelfCheck; this class does not branch
	 * on it.
	 */
	private boolean selfCheck = true;

	/**
	 * Package name of the application context captured in init. isHostContext compares against it,
	 * so before init it is null and no context counts as the host.
	 */
	private String hostPackage;
	/**
	 * Main-looper Handler created in init. runOnMainThread silently drops work while this is null,
	 * so posted calls made before init do nothing.
	 */
	private Handler mainHandler;
	/**
	 * Created on the first connected state and reused afterwards. It is registered as a JVM
	 * shutdown hook that asks the server to hide the assist view.
	 */
	private Thread shutdownHookThread = null;
	/**
	 * The single dialog shown while a request waits for the connection. showProgressDialog
	 * dismisses the old one before creating a new one.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Owns the connection to the server. Its getState value 0 is what checkSdkReady reports as
	 * ready.
	 */
	private WorkerController connectionManager;
	/**
	 * One-shot holders for real-name answers. onRealNameInfoResult and notifyRealNameStatus clear
	 * them after delivering.
	 */
	private VivoRealNameInfoCallback realNameInfoCallback;
	private FillRealNameCallback realNameCallback;

	/**
	 * Set by exit and cleared after one onExitConfirm or onExitCancel delivery, so only the latest
	 * exit request is answered.
	 */
	private VivoExitCallback exitCallback;
	private VivoCommunityCallback communityCallback;

	/**
	 * Set by dispatchPayInfoCommand, read by onPayInfo without being cleared, and dropped only by
	 * clearPayInfoCallback.
	 */
	private PayInfoCallback payInfoCallback;
	/**
	 * Pay callbacks waiting for a result. They are keyed by the info's callback key or the
	 * recharge transaction number, and results look them up by cp order number or transNo. Entries
	 * leave through removePayCallback, recharge's version check, or onActivityResumed, which
	 * reports every entry as -100 and empties the map.
	 */
	private HashMap<String, VivoPayCallback> payCallbacks = new HashMap<String, VivoPayCallback>();
	/**
	 * Sign-pay callbacks keyed by agreement number. onSignPayResult removes the entry, so each
	 * agreement is answered at most once. A second signPay with the same number replaces the
	 * earlier callback.
	 */
	private HashMap<String, SignPayResultCallback> signPayCallbacks = new HashMap<String, SignPayResultCallback>();

	/**
	 * Created lazily on the main thread by registerAccountCallback. Because it is a set, the same
	 * callback instance registered twice is notified once.
	 */
	private HashSet<VivoAccountCallback> accountCallbacks;

	/**
	 * One callback per function name for invoke. A second invoke of the same function before its
	 * result arrives replaces the first callback.
	 */
	private Map<String, VivoCallback> vivoCallbacks = new HashMap<String, VivoCallback>();

	private PayController payController;
	private MissOrderManager missOrderManager;

	// action to resume once connected: 0 login, 1/2 pay, 3 recharge, 4 register login, 5 sign pay, 6 miss order handler
	private int pendingAction = -1;
	/**
	 * Pay type saved so that a parked four-argument startPay (pending action 2) can be replayed
	 * with it.
	 */
	private int pendingPayNum;
	/**
	 * Counts assist-view refreshes triggered from onActivityResumed. Nothing here resets it, so at
	 * most five such refreshes happen over the instance's life.
	 */
	private int reconnectCount;
	/**
	 * Arguments of a parked registerLogin, stored in call order (parentId, token, userName,
	 * extraInfo). The replay passes them back in that same order.
	 */
	private String pendingRegisterAccount, pendingRegisterPassword, pendingRegisterExtra, pendingRegisterMobile;
	/**
	 * Activity reused when a parked login, pay, recharge, register or sign-pay request is
	 * replayed.
	 */
	private Activity pendingActivity;
	/**
	 * Saved pay request for pending actions 1 and 2. payCallback also serves a parked recharge
	 * (action 3) together with rechargeInfo.
	 */
	private VivoPayInfo payInfo;
	private VivoRechargeInfo rechargeInfo;
	private VivoPayCallback payCallback;
	/**
	 * Saved sign-pay request for pending action 5, cleared after it is replayed.
	 */
	private SignPayInfo signPayInfo;
	private SignPayResultCallback signPayCallback;
	/**
	 * Set once registerSecretary has sent its command. Until then onMessageCountChanged ignores
	 * message counts.
	 */
	private boolean secretaryRegistered = false;

	private SecretaryHandler secretaryHandler;
	/**
	 * Handler passed to MissOrderManager when registerMissOrderHandler runs. A connected
	 * registration keeps the first handler set, while a parked registration replaces it.
	 */
	private MissOrderEventHandler missOrderHandler;
	/**
	 * Created in init with appType. Activity state changes and the connected state drive its
	 * pause, resume, show, hide and start calls.
	 */
	private VibrateManager vibrateManager;
	/**
	 * One-shot receiver for queryVibrateStatus, cleared by onVibrateStatus after the first status
	 * arrives.
	 */
	private VibrateStatusCallback vibrateStatusCallback;

	/**
	 * Set by dispatchPayCommand, read by notifyPayResult and cleared only by
	 * clearPayResultListener.
	 */
	private PayResultListener payResultListener;

	/**
	 * Holds the width at index 0 and the height at index 1. refreshAssistView loads it lazily from
	 * SdkSettings, and setAssistViewSize overwrites it.
	 */
	private int[] assistViewSize;

	/**
	 * App type from the config. Values 0, 1 and 2 select different vibrate, logout, pay-parameter
	 * and client-registration paths; -1 leaves the pay app type at its default of 1.
	 */
	private int appType;

	/**
	 * Private, so instances come only from getInstance.
	 */
	private SdkManager() {
	}

	/**
	 * Receiver for package broadcasts. The package name comes from the intent data's
	 * scheme-specific part, and events for any package other than one fixed name are ignored.
	 */
	private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Uri data = intent.getData();
			String tempPkgName = null;
			if (data != null) {
				// For a Uri of the form scheme:value, this is the text after the colon.
				tempPkgName = data.getSchemeSpecificPart();
			}
			StringBuilder sb = new StringBuilder();

			sb.append(StringDecoder.decode(new byte[]{}, 54)).append(action)
					.append(StringDecryptor.decode(new byte[]{}, 249)).append(tempPkgName);
			LOG.i(StringDecoder.decode(new byte[]{}, 12), sb.toString());

			if (!StringDecoder.decode(new byte[]{}, 227).equals(tempPkgName)) {
				return;
			}
			// Both matching actions cancel any queued check and queue a fresh one 500 ms out. A
			// burst of broadcasts therefore collapses into a single run 500 ms after the last one.
			if (StringDecoder.decode(new byte[]{}, 205).equals(action)) {
				mainHandler.removeCallbacks(logoutCheckTask);
				mainHandler.postDelayed(logoutCheckTask, 500);
			} else if (StringDecryptor.decode(new byte[]{}, 208).equals(action)) {
				mainHandler.removeCallbacks(logoutCheckTask);
				mainHandler.postDelayed(logoutCheckTask, 500);
			}
		}
	};

	/**
	 * Restarts the connection and clears the pay controller's flags. payController is null-checked
	 * because init registers the receiver before it creates payController.
	 */
	private Runnable logoutCheckTask = new Runnable() {
		@Override
		public void run() {
			connectionManager.start();

			if(payController != null){
				payController.resetFlags();
			}
		}
	};

	/**
	 * Called from init on the application context. The data scheme means only broadcasts carrying
	 * a matching Uri reach networkReceiver.
	 */
	private void registerNetworkReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("");
		filter.addAction("");
		filter.addDataScheme(StringDecryptor.decode(new byte[]{}, 69));
		appContext.registerReceiver(networkReceiver, filter);
	}

	/**
	 * Tells the server a miss-order handler exists, builds MissOrderManager around the current
	 * missOrderHandler, and sets missOrderReady so that queryMissOrders and completeMissOrders
	 * proceed.
	 */
	private void registerMissOrderHandler() {
		MissOrderHandlerCommand mohCommand = new MissOrderHandlerCommand();
		CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), mohCommand);
		missOrderManager = new MissOrderManager(appContext, missOrderHandler);
		missOrderReady = true;
	}

	/**
	 * Sends the registration command and marks the secretary as registered, so
	 * onMessageCountChanged starts forwarding counts.
	 */
	private void registerSecretary() {
		RegisterSecretaryCommand rsCmmand = new RegisterSecretaryCommand();
		CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), rsCmmand);
		secretaryRegistered = true;
	}

	/**
	 * Hooks activity state changes and configuration changes. It runs last in init because the
	 * listeners use mainHandler, vibrateManager and connectionManager, which are created earlier.
	 */
	private void registerConfigListeners() {
		ActivityTracker.getInstance().addListener(new ActivityListener() {
			
			@Override
			public void onStateChanged(int newState) {
				// After release the context is null, so every state change is ignored.
				if (appContext == null) {
					return;
				}
				switch (newState) {
				// On entering state 4, a visible vibrate view is paused for app types 0 and 1. The
				// assist view is then refreshed, which only shows it in state 4, and type 0
				// resumes vibration.
				case 4:
					if (appType == 0 || appType == 1) {
						if(vibrateManager.isVisible()) {
							vibrateManager.pause();
						}
					}
					refreshAssistView(StringDecoder.decode(new byte[]{}, 59));
					if (appType == 0) {
						vibrateManager.resume();
					}
					break;
				// State 5 hides the assist view after 200 ms, unless the tracker is in state 4 at
				// the moment of the call.
				case 5:
					hideAssistViewIfNeeded(200, StringDecryptor.decode(new byte[]{}, 5));
					if (appType == 0) {
						vibrateManager.show();
					}
					break;
				case 6:
					// The 200 ms delay and the re-check together mean that a pass through state 6
					// ending within that window does not send logout reason 20001.
					mainHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if (ActivityTracker.getInstance().getState() != 6) return;
							requestLogout(20001);
							if (appType == 0 || appType == 1) {
								if(!vibrateManager.isVisible()) {
									vibrateManager.hide();
								}
							}
							
						}
					}, 200);
					break;
				// State 7 hides the assist view with no delay, again unless the current state is
				// 4.
				case 7:
					hideAssistViewIfNeeded(0, StringDecryptor.decode(new byte[]{}, 2));
					if (appType == 0) {
						vibrateManager.show();
					}
					break;

				default:
					break;
				}
			}
		});
		appContext.registerComponentCallbacks(new ComponentCallbacks() {

			@Override
			public void onConfigurationChanged(Configuration config) {
				// Configuration changes are forwarded only while connected. checkSdkReady(false)
				// shows no toast but may still schedule a reconnect.
				if (appContext != null && checkSdkReady(false)) {
					CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), new ConfigurationChangedCommand());
				}
			}

			@Override
			public void onLowMemory() {
			}
		});
	}

	/**
	 * Called when an activity resumes. Every pay still awaiting a result is reported to its
	 * callback as -100 and the map is emptied, so a later result for those keys finds no callback.
	 * Then, for a plugin connector at version 620 or newer with a current activity, the assist
	 * view is refreshed, at most five times in total.
	 */
	public void onActivityResumed() {
		boolean hasActivity = ActivityTracker.getInstance().getCurrentActivity() != null;

		StringBuilder sb = new StringBuilder();
		sb.append(StringDecryptor.decode(new byte[]{}, 121)).append(hasActivity);
		LOG.i(StringDecryptor.decode(new byte[]{}, 221), sb.toString());

		// pending payments are reported as unknown when the app comes back
		try {
			for (Map.Entry<String, VivoPayCallback> entry : payCallbacks.entrySet()) {
				String transNo = entry.getKey();
				VivoPayCallback callback = entry.getValue();
				dispatchPayResult(-100,
                        new OrderResultInfo.Builder().transNo(transNo).build(), callback);
			}
			payCallbacks.clear();
			
			PluginConnectorBase worker = connectionManager.getWorker();
			if (worker instanceof PluginConnector && hasActivity) {
				// Example: with reconnectCount at 4 the check passes and the count becomes 5; the
				// next resume fails the check and skips the refresh.
				if(!((PluginConnector) worker).isVersionBelow620() && reconnectCount < 5) {
					reconnectCount ++;
					LOG.d(StringDecoder.decode(new byte[]{}, 220), StringDecryptor.decode(new byte[]{}, 65));
					refreshAssistView(StringDecryptor.decode(new byte[]{}, 130));
				}
			}
		} catch (Exception e) {
			sb = new StringBuilder();
            sb.append(StringDecryptor.decode(new byte[]{}, 193)).append(e);
			LOG.e(StringDecoder.decode(new byte[]{}, 117), sb.toString());
		}
	}

	/**
	 * Synchronized lazy creation, so concurrent first calls still share one instance.
	 */
	public static synchronized SdkManager getInstance() {
		if (instance == null) {
			instance = new SdkManager();
		}
		return instance;
	}


	/**
	 * Does nothing for a null or finishing activity. After 3000 ms the dialog is dismissed and, if
	 * the connection is still not in state 0, a toast is shown. The parked request itself stays
	 * pending until onPayStateChanged replays it.
	 */
	private void showProgressDialog(final Activity activity) {
		if (activity != null && !activity.isFinishing()) {
			cancelProgressDialog(activity);
			progressDialog = new ProgressDialog(activity);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(Constants.getString(StringDecoder.decode(new byte[]{}, 190)));
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			mainHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					cancelProgressDialog(activity);
					if (connectionManager != null && connectionManager.getState() != 0) {
						Toast.makeText(appContext, Constants.getString(StringDecoder.decode(new byte[]{}, 73)),
								Toast.LENGTH_SHORT).show();
					}
				}
			}, 3000L);
		}
	}

	/**
	 * Dismisses the shared dialog only while the given activity is alive; for a null or finishing
	 * activity it does nothing.
	 */
	private void cancelProgressDialog(Activity activity) {
		if (activity != null && !activity.isFinishing()) {
			Dialog dialog = progressDialog;
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}

	/**
	 * Stores the callback on the main thread. A legacy plugin connector, or a worker that is not a
	 * plugin connector, confirms the exit at once. Otherwise jump command 31 is sent and the
	 * answer arrives later through onExitConfirm or onExitCancel. Requires init, because
	 * connectionManager is dereferenced.
	 */
	public void exit(final Activity activity, final VivoExitCallback callback) {
		if (activity == null) {
			return;
		}
		runOnMainThread(new Runnable() {

			@Override
			public void run() {
				exitCallback = callback;
				PluginConnectorBase worker = connectionManager.getWorker();
				if (worker instanceof PluginConnector) {
					if (((PluginConnector) worker).isLegacyVersion()) {
						exitCallback.onExitConfirm();
						exitCallback = null;
						return;
					}
					JumpCommand command = new JumpCommand(activity, 31, null);
					CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
					return;
				}
				exitCallback.onExitConfirm();
				exitCallback = null;
			}
		});
	}

	/**
	 * Removal by key; a missing key is a no-op, so callers can remove after a result that had no
	 * registered callback.
	 */
	private void removePayCallback(String transNo) {
		StringBuilder sb = new StringBuilder();
		sb.append(StringDecoder.decode(new byte[]{}, 37)).append(transNo);
		LOG.d(StringDecoder.decode(new byte[]{}, 60), sb.toString());
		payCallbacks.remove(transNo);
	}

	/**
	 * Chooses a forum route from the cached login and the client version. Logged in at 1540 or
	 * higher sends an indirect jump. Logged in at 600 to 1539 jumps to a component built from a
	 * template with the host package substituted in. Not logged in at 1500 or higher uses jump
	 * type 2. Anything else opens a client activity. Example: logged in at version 520 fails the
	 * first test and, being logged in, also the second, so the fallback runs.
	 */
	private void jumpToForum() {
		String hostPackage = this.hostPackage;
		int clientVersion = Helpers.getAppVersionCode(appContext,
				StringDecryptor.decode(new byte[]{}, 90));
		PushMessage message = MessageCache.getInstance().findMessage(hostPackage);
		// Any cached message for the host package counts as logged in.
		boolean isLogoned = message != null ? true : false;
		if (isLogoned && clientVersion >= 600) {

			if (clientVersion >= 1540) {
				JumpIndirectCommand jIndirectCommand = new JumpIndirectCommand();
				jIndirectCommand.setParams(VivoConstants.JumpType.FORUM);
				CommandClient.getInstance().sendCommandToServer(hostPackage, jIndirectCommand);
			} else {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put(StringDecoder.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 118));
				param.put(StringDecoder.decode(new byte[]{}, 196), StringDecryptor.decode(new byte[]{}, 162));
				String componetName = StringDecoder.decode(new byte[]{}, 180)
						.replace(StringDecoder.decode(new byte[]{}, 215), hostPackage);
				JumpUtils.jumpTo(getCurrentActivity(), componetName, hostPackage, param);
			}
		} else if (!isLogoned && clientVersion >= 1500) {
			HashMap<String, String> param = new HashMap<String, String>();
			param.put(StringDecryptor.decode(new byte[]{}, 91), String.valueOf(true));
			JumpUtils.jumpTo(getCurrentActivity(), 2, hostPackage, param);
		} else {
			HashMap<String, String> param = new HashMap<String, String>();
			param.put(StringDecryptor.decode(new byte[]{}, 110),
					String.valueOf(26));
			param.put(StringDecoder.decode(new byte[]{}, 255), String.valueOf(true));
			JumpUtils.jumpToClientActivity(getCurrentActivity(), StringDecoder.decode(new byte[]{}, 163),
					appContext.getPackageName(), param);
		}
	}

	/**
	 * Pay entry. For app type 2, the ext uid is pushed to MessageCache on the caller's thread
	 * before the rest is posted. On the main thread, a disconnected request is parked as action 1
	 * behind the progress dialog. Otherwise the controller must accept the request, the callback
	 * is stored under the info's callback key, and a jump command is chosen by the withhold flag,
	 * the presence of an ext uid or access openid, and the client version.
	 */
	public void startPay(final Activity activity, final VivoPayInfo info, final VivoPayCallback callback) {
		if (info == null) {
			return;
		}
		if (activity == null) {
			return;
		}
		if (appType == 2) {
			MessageCache.getInstance().updateExtUid(info.getExtUid());
		}
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				boolean ready = isSdkReady();
				// Default pay app type, replaced by appType unless appType is -1.
				int payAppType = 1;
				if (ready) {
					pendingAction = -1;
					// A second amount requires the controller's version check to pass; on failure
					// the request ends here and this class calls no callback.
					if (info.hasSecondNum() && !payController.checkPayVersion(activity)) {
						return;
					}
					if (payController.startPay(activity, info, callback, appType)) {
						reportPayStart();
						// Stored before the command is sent, so a result arriving for this key
						// finds its callback.
						payCallbacks.put(info.getCallbackKey(), callback);
						int clientVersion = Helpers.getAppVersionCode(appContext,
								StringDecryptor.decode(new byte[]{}, 207));
						JumpCommand command;
						// Withhold pays, flagged by payWithHoldCheck, use command 45 with
						// parameters completed by buildPayParams.
						if (info.isWithHoldPay()) {
							command = new JumpCommand(activity, 45, buildPayParams(info));
						} else if (TextUtils.isEmpty(info.getExtUid())
								&& TextUtils.isEmpty(info.getAccessOpenid())) {
							// Without any user id and with a client below 1500, amounts are
							// converted by unitConvert and the client is registered as type 0
							// before command 27; a worker that is not a plugin connector leaves
							// the command null. Example: version 1499 gives command 27, while
							// version 1500 gives command 39 with unconverted parameters.
							if (clientVersion < 1500) {
								info.unitConvert();
								PluginConnectorBase worker = connectionManager.getWorker();
								if (worker instanceof PluginConnector) {
									((PluginConnector) worker).registerClient(0);
									command = new JumpCommand(activity, 27, info.toMapParams());
								} else {
									command = null;
								}
							} else {
								command = new JumpCommand(activity, 39, info.toMapParams());
							}
						} else {
							// With a user id, clients below 1500 are first registered with the pay
							// app type. Command 3 then carries the buildPayParams output, which
							// may fill uid and token from the cached login.
							if (clientVersion < 1500) {
								if (appType != -1) {
									payAppType = appType;
								}
								PluginConnectorBase worker = connectionManager.getWorker();
								if (worker instanceof PluginConnector) {
									((PluginConnector) worker).registerClient(payAppType);
								}
							}
							Map<String, String> map = buildPayParams(info);
							command = new JumpCommand(activity, 3, map);
						}
						logPayInfo(info);
						CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
						PayReporter.reportPayInfo(activity, info);
					}
				} else {
					pendingAction = 1;
					pendingActivity = activity;
					payInfo = info;
					payCallback = callback;
					showProgressDialog(activity);
				}
			}
		});
	}

	/**
	 * Same flow as the three-argument startPay, but routed through routeToCashier with the pay
	 * type, which is also added to each command's parameter map. A disconnected request is parked
	 * as action 2, with the pay type saved in pendingPayNum.
	 */
	public void startPay(final Activity activity, final VivoPayInfo info, final VivoPayCallback callback,
			final int payType) {
		if (info == null) {
			return;
		}
		if (activity == null) {
			return;
		}
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (isSdkReady()) {
					pendingAction = -1;
					// Computed before routeToCashier so the controller knows whether an ext uid
					// was supplied.
					boolean hasExtUid = !TextUtils.isEmpty(info.getExtUid());
					if (info.hasSecondNum() && !payController.checkPayVersion(activity)) {
						return;
					}
					if (payController.routeToCashier(activity, info, callback, payType, appType, hasExtUid)) {
						reportPayStart();
						payCallbacks.put(info.getCallbackKey(), callback);
						boolean empty = TextUtils.isEmpty(info.getExtUid());
						// Stays null on the paths that require a plugin connector when the worker
						// is not one.
						JumpCommand command = null;
						if (empty && TextUtils.isEmpty(info.getAccessOpenid())) {
							if (Helpers.getAppVersionCode(appContext,
									StringDecoder.decode(new byte[]{}, 2)) < 1500) {
								info.unitConvert();
								Map<String, String> map = info.toMapParams();
								map.put(StringDecoder.decode(new byte[]{}, 146), String.valueOf(payType));
								PluginConnectorBase worker = connectionManager.getWorker();
								if (worker instanceof PluginConnector) {
									((PluginConnector) worker).registerClient(0);
									command = new JumpCommand(activity, 27, map);
								}
							} else {
								Map<String, String> map = info.toMapParams();
								map.put(StringDecoder.decode(new byte[]{}, 37), String.valueOf(payType));
								command = new JumpCommand(activity, 39, map);
							}
						} else {
							// With a user id, command 40 is used, and only for a plugin connector
							// worker.
							PluginConnectorBase worker = connectionManager.getWorker();
							Map<String, String> map = buildPayParams(info);
							map.put(StringDecoder.decode(new byte[]{}, 37), String.valueOf(payType));
							if (worker instanceof PluginConnector) {
								command = new JumpCommand(activity, 40, map);
							}
						}
						logPayInfo(info);
						CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
						PayReporter.reportPayInfo(activity, info);
					}
				} else {
					pendingAction = 2;
					pendingActivity = activity;
					payInfo = info;
					payCallback = callback;
					pendingPayNum = payType;
					showProgressDialog(activity);
				}
			}
		});
	}

	/**
	 * Accepts only infos with a non-empty cp order number and marks them as pushed by the SDK
	 * before calling startPay. Otherwise the callback gets -1 at once, with a result built from
	 * the given info.
	 */
	public void payWithOrderCheck(Activity activity, final VivoPayInfo payInfo, VivoPayCallback callback) {
		if (payInfo != null && !TextUtils.isEmpty(payInfo.getCpOrderNo())) {
			payInfo.setPushBySdk(true);
			startPay(activity, payInfo, callback);
		} else {
			// dispatchPayResult drops the report if the built result or the callback is null.
			dispatchPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
		}
	}

	/**
	 * Pay-type variant of the order check, forwarding to the four-argument startPay.
	 */
	public void payWithOrderCheck(Activity activity, final VivoPayInfo payInfo, VivoPayCallback callback, int payType) {
		if (payInfo != null && !TextUtils.isEmpty(payInfo.getCpOrderNo())) {
			payInfo.setPushBySdk(true);
			startPay(activity, payInfo, callback, payType);
		} else {
			dispatchPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
		}
	}

	/**
	 * Public pay entry; it goes through the cp order number check.
	 */
	public void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
		payWithOrderCheck(activity, payInfo, callback);
	}

	/**
	 * Requires a cp agreement number. The withhold flag set here makes startPay choose command 45.
	 */
	public void payWithHoldCheck(Activity activity, final VivoPayInfo payInfo, VivoPayCallback callback) {
		if (payInfo != null && !TextUtils.isEmpty(payInfo.getCpAgreementNo())) {
			payInfo.setWithHoldPay(true);
			payWithOrderCheck(activity, payInfo, callback);
		} else {
			dispatchPayResult(-1,
                    OrderResultInfo.fromOrderResultInfo(payInfo), callback);
		}
	}

	/**
	 * Called with each connection state. It logs the state, then stops if the bootstrap is
	 * disabled (passing the state as the retry interval) or if the state is not 0. On state 0 it
	 * initialises the message cache and command client, binds the client to the current worker,
	 * announces the launch and a reconnect, and restores a cached login. It then resumes pending
	 * pay, starts vibration for types 0 and 1, installs the shutdown hook, refreshes the assist
	 * view and finally replays the parked request.
	 */
	public void onPayStateChanged(int payState) {
		if (appContext == null) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(StringDecoder.decode(new byte[]{}, 237)).append(payState)
				.append(StringDecryptor.decode(new byte[]{}, 199)).append(connectionManager.getWorker())
				.append(StringDecoder.decode(new byte[]{}, 90))
				.append(getAppType2(appContext, appContext.getPackageName()))
				.append(StringDecoder.decode(new byte[]{}, 101)).append("4771")
				.append(StringDecryptor.decode(new byte[]{}, 195)).append(StringDecoder.decode(new byte[]{}, 30))
				.append(StringDecryptor.decode(new byte[]{}, 45)).append(appContext.getPackageName());
		LOG.i(StringDecryptor.decode(new byte[]{}, 216), sb.toString());

		if (!UnionSdkBootstrap.getInstance().isEnabled()) {
			LOG.i(StringDecryptor.decode(new byte[]{}, 29), StringDecryptor.decode(new byte[]{}, 33));
			UnionSdkBootstrap.getInstance().setRetryInterval(payState);
			return;
		}

		if (payState != 0) {
			return;
		}

		// These inits must precede the sends below, because the command client is bound to the
		// current worker here.
		MessageCache.getInstance().init(appContext);
		CommandClient.getInstance().init(appContext);
		CommandClient.getInstance().onInvokerChanged(connectionManager.getWorker());
		ClientLaunchCommand clc = new ClientLaunchCommand();
		clc.setParams(ChannelManager.getInstance().getChannelInfo(), Helpers.formatPackageVersion(appContext));
		CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), clc);
		CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), new ClientReconnectRemoteCommand());

		// A cached login is replayed to the server, with its parent message attached when the
		// parent is still cached.
		PushMessage message = MessageCache.getInstance().findMessage(appContext.getPackageName());
		if (message != null) {
			sb = new StringBuilder();
			sb.append(StringDecoder.decode(new byte[]{}, 160)).append(message.getTitle());
			LOG.d(StringDecryptor.decode(new byte[]{}, 30), sb.toString());
			RestoreLoginStateCommand command = new RestoreLoginStateCommand();
			command.setCommandPrams(message);
			if (message.hasParent()) {
				PushMessage parent = MessageCache.getInstance().getMessage(message.getParentId());
				if (parent != null) {
					sb = new StringBuilder();
					sb.append(StringDecryptor.decode(new byte[]{}, 136)).append(parent.getTitle());
					LOG.d(StringDecryptor.decode(new byte[]{}, 141), sb.toString());
					command.addParentParam(parent);
				}
			}

			CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), command);
		}
		payController.onResumePay();

		PayReporter.clearCookies(appContext);
		if (appType == 0 || appType == 1) {
			vibrateManager.start();
		}

		// The hook thread is built once and reused. Runtime.addShutdownHook rejects an already
		// registered thread with IllegalArgumentException, which the catch below logs on later
		// connections.
		if (shutdownHookThread == null) {
			shutdownHookThread = ThreadUtils.sThreadFactory.newThread(new Runnable() {
				@Override
				public void run() {
					LOG.i(StringDecryptor.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 211));
					hideAssistView(hostPackage, 0L, StringDecryptor.decode(new byte[]{}, 116));
				}
			});
		}
		
		try {
			Runtime.getRuntime().addShutdownHook(shutdownHookThread);
		} catch (Exception e) {
			LOG.e(StringDecryptor.decode(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 27), e);
		}

		refreshAssistView(StringDecryptor.decode(new byte[]{}, 201));

		// Replays the request parked while disconnected. Each replay calls the public method
		// again, which re-checks readiness and may park the request once more. Actions 1 and 5
		// clear their saved fields after replay, while the others keep them. Action 6 registers
		// the miss-order handler directly.
		switch (pendingAction) {
		case 0:
			cancelProgressDialog(pendingActivity);
			if (pendingActivity != null) {
				login(pendingActivity);
			}
			break;
		case 1:
			cancelProgressDialog(pendingActivity);
			if (pendingActivity != null && payInfo != null && payCallback != null) {
				startPay(pendingActivity, payInfo, payCallback);
				pendingActivity = null;
				payInfo = null;
				payCallback = null;
			}
			break;
		case 2:
			cancelProgressDialog(pendingActivity);
			if (pendingActivity != null && payInfo != null && payCallback != null) {
				startPay(pendingActivity, payInfo, payCallback, pendingPayNum);
			}
			break;
		case 3:
			cancelProgressDialog(pendingActivity);
			if (pendingActivity != null && rechargeInfo != null && payCallback != null) {
				recharge(pendingActivity, rechargeInfo, payCallback);
			}
			break;
		case 4:
			cancelProgressDialog(pendingActivity);
			if (pendingActivity != null && pendingRegisterAccount != null) {
				registerLogin(pendingActivity, pendingRegisterAccount, pendingRegisterPassword,
						pendingRegisterExtra, pendingRegisterMobile);
			}
			break;
		case 5:
			cancelProgressDialog(pendingActivity);
			if (pendingActivity != null && signPayInfo != null && signPayCallback != null) {
				signPay(pendingActivity, signPayInfo, signPayCallback);
				pendingActivity = null;
				signPayInfo = null;
				signPayCallback = null;
			}
			break;
		case 6:
			registerMissOrderHandler();
			break;
		default:
			break;
		}
	}

	private String getHostPackage() {
		return hostPackage;
	}

	public Activity getCurrentActivity() {
		return ActivityTracker.getInstance().getCurrentActivity();
	}

	/**
	 * Sent only while connected; the command carries the size, the fullscreen flag and an action
	 * string.
	 */
	private void showAssistView(String hostPackage, int width, int height, boolean fullScreen, String action) {
		if (checkSdkReady(false)) {
			ShowAssitViewCommand command = new ShowAssitViewCommand();
			command.setCommandParams(width, height, fullScreen, action);
			CommandClient.getInstance().sendCommandToServer(hostPackage, command);
		}
	}

	/**
	 * Also called from the shutdown hook, where it sends only if the connection is still in state
	 * 0.
	 */
	private void hideAssistView(String hostPackage, long delay, String action) {
		if (checkSdkReady(false)) {
			HideAssitViewCommand command = new HideAssitViewCommand();
			command.setCommandParams(delay, action);
			CommandClient.getInstance().sendCommandToServer(hostPackage, command);
		}
	}

	/**
	 * The state is checked when this is called, not when the delay expires; the delay itself
	 * travels to the server inside the command.
	 */
	private void hideAssistViewIfNeeded(final long delayMillis, final String action) {
		StringBuilder sb = new StringBuilder();
		sb.append(StringDecoder.decode(new byte[]{}, 209)).append(action);
		LOG.d(StringDecryptor.decode(new byte[]{}, 48), sb.toString());
		if (ActivityTracker.getInstance().getState() != 4) {
			hideAssistView(appContext.getPackageName(), delayMillis, action);
		}
	}

	/**
	 * Returns early when no login is cached and either the client is below 1500 or sdkReady is
	 * false. Otherwise it shows the view only in tracker state 4, using the cached size (loaded
	 * from SdkSettings on first use) and a fullscreen flag taken from the current activity, or
	 * true if there is none. Example: logged out with client 1600 and sdkReady true passes the
	 * first check.
	 */
	private void refreshAssistView(String action) {
		LOG.d(StringDecoder.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 65));
		boolean logined = MessageCache.getInstance().findMessage(appContext.getPackageName()) != null;
		boolean lowVersion = Helpers.getAppVersionCode(appContext,
				StringDecryptor.decode(new byte[]{}, 185)) < 1500;
		if (!logined && (lowVersion || !sdkReady)) {
			String msg = StringDecryptor.decode(new byte[]{}, 159) + logined + StringDecryptor.decode(new byte[]{}, 168)
					+ lowVersion + StringDecryptor.decode(new byte[]{}, 151) + sdkReady;
			LOG.i(StringDecoder.decode(new byte[]{}, 93), msg);
			return;
		}
		if (ActivityTracker.getInstance().getState() == 4) {
			if (assistViewSize == null) {
				assistViewSize = SdkSettings.getInstance(appContext).getAssistViewSize();
			}
			Activity activity = getCurrentActivity();
			boolean fullScreen = activity != null ? Helpers.isFullScreen(activity) : true;
			String packageName = appContext.getPackageName();
			int[] size = assistViewSize;
			showAssistView(packageName, size[0], size[1], fullScreen, action);
		}
	}

	/**
	 * Requires registerMissOrderEventHandler to have succeeded. It logs and returns while
	 * missOrderReady is false, and throws if the manager is missing despite the flag. The query
	 * runs later on the main thread, while the report event is sent immediately.
	 */
	public void queryMissOrders(String pkgName) {
		if (!missOrderReady) {
			LOG.e(StringDecoder.decode(new byte[]{}, 231), StringDecoder.decode(new byte[]{}, 118));
			return;
		}
		if (missOrderManager == null) {
			throw new RuntimeException(StringDecoder.decode(new byte[]{}, 199));
		}
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				missOrderManager.queryOrders();
			}
		});
		String[] params = {StringDecoder.decode(new byte[]{}, 133)};
		PayReporter.reportEvent(appContext, StringDecryptor.decode(new byte[]{}, 8), params);
	}

	private int getAppType() {
		return appType;
	}

	/**
	 * Parked as action 0 when disconnected. When connected it fetches channel info, requires the
	 * controller's SDK version check for this app type, and sends jump 2. The parameters carry
	 * login extras from SdkSettings, plus one more flag when ChannelStore holds true for the
	 * activity's package.
	 */
	public void login(final Activity activity) {
		if (activity == null) {
			return;
		}
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (isSdkReady()) {
					ChannelManager.getInstance().fetchChannelInfo();
					pendingAction = -1;
					if (payController.checkSdkVersion(activity, appType)) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put(StringDecoder.decode(new byte[]{}, 240), String.valueOf(false));
						map.put(StringDecryptor.decode(new byte[]{}, 125),
								SdkSettings.getInstance(appContext).getLoginExtra());
						if (ChannelStore.getInstance(activity).getBoolean(activity.getPackageName(), false)) {
							LOG.i(StringDecoder.decode(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 143));
							map.put(StringDecryptor.decode(new byte[]{}, 60), String.valueOf(true));
						}
						String[] params = {StringDecoder.decode(new byte[]{}, 113)};
						PayReporter.reportEvent(appContext, StringDecryptor.decode(new byte[]{}, 95), params);
						JumpCommand command = new JumpCommand(activity, 2, map);
						CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
					}
				} else {
					pendingAction = 0;
					pendingActivity = activity;
					showProgressDialog(activity);
					LOG.i(StringDecoder.decode(new byte[]{}, 92), StringDecryptor.decode(new byte[]{}, 96));
				}
			}
		});
	}

	/**
	 * For app types other than 0 and 2, sends a logout request with the reason, unless the client
	 * is below 1500 and no login is cached. Types 0 and 2 only reset the pay flags. Example: type
	 * 1 with client 1400 and no login sends nothing, while the same case with client 1500 sends
	 * the command.
	 */
	public void requestLogout(int reason) {
		if (appType != 0 && appType != 2) {
			if (appContext == null) {
				return;
			}
			boolean logined = MessageCache.getInstance().findMessage(appContext.getPackageName()) != null;
			String msg = StringDecoder.decode(new byte[]{}, 247) + reason
					+ StringDecoder.decode(new byte[]{}, 130) + logined;
			LOG.i(StringDecryptor.decode(new byte[]{}, 100), msg);
			if (1500 > Helpers.getAppVersionCode(appContext, StringDecryptor.decode(new byte[]{}, 23)) && !logined) {
				return;
			}
			ClientRequestLogoutCommand command = new ClientRequestLogoutCommand();
			command.setCommandParams(reason);
			CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), command);
			return;
		}
		PayController controller = payController;
		if (controller != null) {
			controller.resetFlags();
		}
	}

	/**
	 * Returns null before init.
	 */
	public PluginConnectorBase getWorker() {
		WorkerController controller = connectionManager;
		return controller == null ? null : controller.getWorker();
	}

	/**
	 * Restarts the connection unless it is already in state 0; before init it does nothing.
	 */
	public void reconnect() {
		WorkerController controller = connectionManager;
		if (controller != null) {
			if (controller.getState() == 0) {
				LOG.d(StringDecoder.decode(new byte[]{}, 101), StringDecoder.decode(new byte[]{}, 3));
				return;
			}
			connectionManager.start();
		}
	}

	public boolean isSelfCheck() {
		return selfCheck;
	}

	/**
	 * Needs a connection (checked without a toast) and subscribe ability; otherwise it returns
	 * silently.
	 */
	public void showSecretary() {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (checkSdkReady(false)) {
					if (!payController.hasSubscribeAbility()) {
						return;
					}
					ShowSecretaryCommand command = new ShowSecretaryCommand();
					CommandClient.getInstance().sendCommandToServer(hostPackage, command);
				}
			}
		});
	}

	/**
	 * Host-requested logout, sent with reason 20002 through the same app-type rules as
	 * requestLogout.
	 */
	public void logout() {
		requestLogout(20002);
	}

	/**
	 * This method and updateFloatView differ only in the action string passed to
	 * refreshAssistView.
	 */
	public void showFloatView() {
		refreshAssistView(StringDecoder.decode(new byte[]{}, 251));
	}

	public void updateFloatView() {
		refreshAssistView(StringDecryptor.decode(new byte[]{}, 198));
	}

	/**
	 * Requires a connection and pay ability; the level is passed to the server unchanged.
	 */
	public void showCoolLight(final int level) {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (isSdkReady()) {
					if (!payController.hasPayAbility()) {
						LOG.w(StringDecryptor.decode(new byte[]{}, 90), StringDecryptor.decode(new byte[]{}, 145));
						return;
					}
					ShowCoolLightCommand command = new ShowCoolLightCommand();
					command.setLevel(level);
					CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), command);
				}
			}
		});
	}

	/**
	 * Forwarded only after registerSecretary has run, which registerSecretaryHandler calls after
	 * storing the handler.
	 */
	public void onMessageCountChanged(int count) {
		if (!secretaryRegistered) {
			LOG.e(StringDecryptor.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 85));
			return;
		}
		secretaryHandler.onMessageCountChanged(count);
	}

	/**
	 * A pending exit is completed by first sending logout reason 20000 and then confirming. The
	 * pay flags are reset whether or not an exit was pending.
	 */
	public void onExitConfirm(String message) {
		String msg = StringDecoder.decode(new byte[]{}, 144) + message;
		LOG.d(StringDecryptor.decode(new byte[]{}, 213), msg);
		if (exitCallback != null) {
			requestLogout(20000);
			exitCallback.onExitConfirm();
			exitCallback = null;
		}
		PayController controller = payController;
		if (controller != null) {
			controller.resetFlags();
		}
	}

	/**
	 * Adds identity to the pay parameters. Type 1 copies uid, ext uid (the message title) and
	 * token from the cached login and uses the title as the open id. Type 2 copies the ext uid
	 * into uid, and other types only log. The open id entry is written even when it is null.
	 */
	private Map<String, String> buildPayParams(VivoPayInfo info) {
		String openId;
		if (appType == 1) {
			PushMessage message = MessageCache.getInstance().findMessage(hostPackage);
			if (message != null) {
				openId = message.getTitle();
				info.setUid(message.getUid());
				info.setExtUid(message.getTitle());
				info.setToken(message.getToken());
			} else {
				openId = null;
			}
		} else {
			if (appType == 2) {
				info.setUid(info.getExtUid());
			} else {
				LOG.e(StringDecryptor.decode(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 32));
			}
			openId = null;
		}
		Map<String, String> map = info.toMapParams();
		map.put(StringDecoder.decode(new byte[]{}, 140), openId);
		return map;
	}

	/**
	 * Codes 0 and 1 reach the account callbacks as a logout with that code; any other code only
	 * resets the pay flags. The assist view is hidden in every case, which needs appContext to be
	 * set.
	 */
	public void onAccountLogout(int code) {
		String msg = StringDecoder.decode(new byte[]{}, 66) + code;
		LOG.i(StringDecryptor.decode(new byte[]{}, 188), msg);
		if (code != 0 && code != 1) {
			PayController controller = payController;
			if (controller != null) {
				controller.resetFlags();
			}
		} else {
			notifyAccountCallbacks(2, null, code);
		}
		hideAssistView(appContext.getPackageName(), 0L, StringDecryptor.decode(new byte[]{}, 161));
	}

	/**
	 * Ignored without an agreement number. The code is parsed as an integer, with -100 for an
	 * empty or non-numeric value; for example "abc" gives -100 and "-2" gives -2. The callback is
	 * removed before it is called, so a second result for the same agreement finds nothing.
	 */
	public void onSignPayResult(String code, String message, String agreementNo) {
		String msg = StringDecryptor.decode(new byte[]{}, 45) + code + StringDecoder.decode(new byte[]{}, 129)
				+ message + StringDecryptor.decode(new byte[]{}, 118) + agreementNo;
		LOG.d(StringDecoder.decode(new byte[]{}, 110), msg);
		if (!TextUtils.isEmpty(agreementNo)) {
			int resultCode;
			try {
				if (!TextUtils.isEmpty(code)) {
					resultCode = Integer.valueOf(code);
				} else {
					resultCode = -100;
				}
			} catch (NumberFormatException e) {
				LOG.i(StringDecoder.decode(new byte[]{}, 235), e.toString());
				resultCode = -100;
			}
			SignPayResultCallback callback = signPayCallbacks.remove(agreementNo);
			if (callback != null) {
				callback.onSignPayResult(resultCode, message);
			}
		}
	}

	public String getChannel() {
		return ChannelStore.getInstance(appContext).getChannel();
	}

	/**
	 * Delivers once; later statuses are dropped until queryVibrateStatus stores a new callback.
	 */
	public void onVibrateStatus(int status) {
		VibrateStatusCallback callback = vibrateStatusCallback;
		if (callback != null) {
			callback.onReceivedVibrateStatus(status);
			vibrateStatusCallback = null;
		}
	}

	public void clearPayResultListener() {
		payResultListener = null;
	}

	/**
	 * Readiness check that also shows a toast when not connected.
	 */
	private boolean isSdkReady() {
		return checkSdkReady(true);
	}

	/**
	 * Ignored until registerMissOrderHandler has built the manager.
	 */
	public void onMissOrderEvent(String event) {
		MissOrderManager manager = missOrderManager;
		if (manager != null) {
			manager.handleOrderResult(event);
		}
	}

	/**
	 * Runs once per context: a second call logs and returns until release clears appContext. Order
	 * matters here. mainHandler and vibrateManager exist before the receiver is registered and
	 * before payController and connectionManager are created. The connection starts only if the
	 * bootstrap is enabled, and listeners are registered last. configInfo must not be null.
	 */
	public void init(Context context, String appId, boolean isDebug, VivoConfigInfo configInfo) {
		if (appContext != null) {
			LOG.w(StringDecoder.decode(new byte[]{}, 202), StringDecoder.decode(new byte[]{}, 146));
			return;
		}
		// The application context is kept instead of the passed one, so a passed activity is not
		// retained.
		appContext = context.getApplicationContext();
		sdkReady = true;
		ConfigManager.getInstance().init(context, appId, configInfo);
		selfCheck = configInfo.isSelfCheck();
		appType = configInfo.getAppType();
		hostPackage = appContext.getPackageName();
		String msg = StringDecoder.decode(new byte[]{}, 215) + hostPackage;
		LOG.i(StringDecoder.decode(new byte[]{}, 214), msg);
		mainHandler = new Handler(appContext.getMainLooper());
		vibrateManager = new VibrateManager(appContext, appType);
		registerNetworkReceiver();
		payController = new PayController(appContext);
		connectionManager = new WorkerController(appContext, appId, appType);
		if (UnionSdkBootstrap.getInstance().isEnabled()) {
			connectionManager.start();
		}
		registerConfigListeners();
	}

	/**
	 * Completes a pending exit as cancelled and clears the stored callback.
	 */
	public void onExitCancel(String message) {
		String msg = StringDecryptor.decode(new byte[]{}, 224) + message;
		LOG.d(StringDecryptor.decode(new byte[]{}, 23), msg);
		VivoExitCallback callback = exitCallback;
		if (callback != null) {
			callback.onExitCancel();
			exitCallback = null;
		}
	}

	private void logPayInfo(VivoPayInfo info) {
		String msg = StringDecoder.decode(new byte[]{}, 11) + info;
		LOG.d(StringDecoder.decode(new byte[]{}, 248), msg);
	}

	/**
	 * Ignored when no handler is registered.
	 */
	public void onSecretaryEnable(boolean enable, int code) {
		SecretaryHandler handler = secretaryHandler;
		if (handler != null) {
			handler.onSecretaryEnable(enable, code);
		}
	}

	/**
	 * Requires a connection and deduct ability; without the ability it only logs a warning.
	 */
	public void vibrate(final int effectId) {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (isSdkReady()) {
					if (!payController.hasDeductAbility()) {
						LOG.w(StringDecoder.decode(new byte[]{}, 244), StringDecoder.decode(new byte[]{}, 17));
						return;
					}
					GameVibrateCommand command = new GameVibrateCommand();
					command.setEffectID(effectId);
					CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), command);
				}
			}
		});
	}

	/**
	 * Guarded in the same way as vibrate.
	 */
	public void cancelVibrate() {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (isSdkReady()) {
					if (!payController.hasDeductAbility()) {
						LOG.w(StringDecryptor.decode(new byte[]{}, 29), StringDecryptor.decode(new byte[]{}, 123));
						return;
					}
					CancelVibrateCommand command = new CancelVibrateCommand();
					CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), command);
				}
			}
		});
	}

	/**
	 * Forwards to the listener from dispatchPayCommand; the listener stays set for further
	 * results.
	 */
	public void notifyPayResult(int code) {
		PayResultListener listener = payResultListener;
		if (listener != null) {
			listener.onResult(code);
		}
	}

	/**
	 * Runs on the caller's thread. If the controller does not accept the SDK version, it reports
	 * an event, disables miss-order calls and returns. It throws for a missing context or handler.
	 * When connected it registers at once and keeps any handler already set; otherwise it parks
	 * action 6 with this handler, replayed on the next state 0.
	 */
	public void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
		if (!payController.isNewSdkVersion(context)) {
			String[] params = new String[0];
			PayReporter.reportEvent(appContext, StringDecoder.decode(new byte[]{}, 47), params);
			missOrderReady = false;
			LOG.e(StringDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 21));
			return;
		}
		if (appContext == null) {
			throw new RuntimeException(StringDecoder.decode(new byte[]{}, 55));
		}
		if (handler == null) {
			throw new RuntimeException(StringDecoder.decode(new byte[]{}, 154));
		}
		if (isSdkReady()) {
			pendingAction = -1;
			if (missOrderHandler == null) {
				missOrderHandler = handler;
			}
			registerMissOrderHandler();
		} else {
			pendingAction = 6;
			missOrderHandler = handler;
			LOG.i(StringDecryptor.decode(new byte[]{}, 160), StringDecryptor.decode(new byte[]{}, 102));
		}
	}

	/**
	 * For a non-empty list, requires the miss-order handler to be registered and throws if the
	 * manager is missing despite the flag. It posts completion to the main thread and reports the
	 * orders joined with a separator. A null or empty list only logs.
	 */
	public void completeMissOrders(final List<String> orders) {
		if (orders != null && !orders.isEmpty()) {
			if (!missOrderReady) {
				LOG.e(StringDecoder.decode(new byte[]{}, 47), StringDecoder.decode(new byte[]{}, 137));
				return;
			}
			if (missOrderManager == null) {
				throw new RuntimeException(StringDecoder.decode(new byte[]{}, 39));
			}
			runOnMainThread(new Runnable() {
				@Override
				public void run() {
					missOrderManager.sendCompleteOrders(orders);
				}
			});
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < orders.size(); i++) {
				builder.append(orders.get(i));
				if (i < orders.size() - 1) {
					builder.append(StringDecoder.decode(new byte[]{}, 86));
				}
			}
			// When called on the main thread, the posted completion has not run yet, so this
			// reflects whether the orders were pending before completion.
			boolean contained = missOrderManager.hasPendingOrder(orders);
			if (!TextUtils.isEmpty(builder.toString())) {
				PayReporter.reportEvent(appContext, StringDecryptor.decode(new byte[]{}, 32),
						contained ? StringDecryptor.decode(new byte[]{}, 206) : StringDecryptor.decode(new byte[]{}, 49),
						builder.toString());
			}
			return;
		}
		LOG.e(StringDecryptor.decode(new byte[]{}, 42), StringDecoder.decode(new byte[]{}, 15));
	}

	/**
	 * Notifies every registered account callback of the cancel (result 1) and reports where it
	 * came from.
	 */
	public void onLoginCancel(String from) {
		LOG.i(StringDecryptor.decode(new byte[]{}, 0), StringDecryptor.decode(new byte[]{}, 218));
		notifyAccountCallbacks(1, null, -1);
		String[] params = {StringDecoder.decode(new byte[]{}, 245), from};
		PayReporter.reportEvent(appContext, StringDecryptor.decode(new byte[]{}, 48), params);
	}

	public void clearPayInfoCallback() {
		payInfoCallback = null;
	}

	/**
	 * Reports the status and then delivers it once; callers must ensure realNameCallback is set,
	 * as onRealNameResult does.
	 */
	private void notifyRealNameStatus(int status) {
		String[] params = {String.valueOf(status)};
		PayReporter.reportEvent(appContext, StringDecryptor.decode(new byte[]{}, 191), params);
		realNameCallback.onRealNameStatus(status);
		realNameCallback = null;
	}

	/**
	 * A null callback is ignored. The add is posted to the main thread, so it takes effect only
	 * after this call returns.
	 */
	public void registerAccountCallback(Activity activity, final VivoAccountCallback callback) {
		if (callback == null) {
			return;
		}
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (accountCallbacks == null) {
					accountCallbacks = new HashSet<VivoAccountCallback>();
				}
				accountCallbacks.add(callback);
			}
		});
	}

	/**
	 * Requires init and a connection. Plugin connectors below 620 get false at once; otherwise the
	 * result comes through onCommunityResult. A new request replaces any unanswered callback.
	 */
	public void requestCommunity(final VivoCommunityCallback callback) {
		if (appContext == null) {
			return;
		}
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (isSdkReady()) {
					communityCallback = callback;
					PluginConnectorBase worker = connectionManager.getWorker();
					if (worker instanceof PluginConnector && ((PluginConnector) worker).isVersionBelow620()) {
						communityCallback.onCommunityResult(false, null, null);
						communityCallback = null;
						return;
					}
					RequestCommunityCommand command = new RequestCommunityCommand();
					CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), command);
				}
			}
		});
	}

	/**
	 * One-shot: the callback is cleared after its first result.
	 */
	public void onCommunityResult(boolean success, String data, String message) {
		VivoCommunityCallback callback = communityCallback;
		if (callback != null) {
			callback.onCommunityResult(success, data, message);
			communityCallback = null;
		}
	}

	/**
	 * Sent only while connected; otherwise only the toast appears and the report is dropped.
	 */
	public void reportRoleInfo(final VivoRoleInfo roleInfo) {
		if (appContext == null) {
			return;
		}
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (isSdkReady()) {
					RoleInfoReportCommand command = new RoleInfoReportCommand();
					command.setCommandParams(roleInfo);
					CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), command);
				}
			}
		});
	}

    /**
     * A null callback ends silently, a null info answers -3 at once, and a null activity ends
     * silently. On the main thread, a disconnected request is parked as action 5. A connected
     * request answers -3 for a failed info check and -1 when the client fails the minimum version.
     * Otherwise the callback is stored by agreement number, a missing uid is filled from the
     * cached login, and command 49 is sent.
     */
    public void signPay(final Activity activity, final SignPayInfo info, final SignPayResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (info == null) {
            callback.onSignPayResult(-3, null);
            return;
        }
        if (activity == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isSdkReady()) {
                    pendingAction = -1;
                    if (!info.check()) {
                        LOG.d(StringDecryptor.decode(new byte[]{}, 158), info.toString());
                        callback.onSignPayResult(-3, null);
                        return;
                    }
                    if (!payController.checkMinVersion(activity)) {
                        callback.onSignPayResult(-1, null);
                        return;
                    }
                    signPayCallbacks.put(info.getCpAgreementNo(), callback);
                    if (TextUtils.isEmpty(info.getUid())) {
                        PushMessage message = MessageCache.getInstance().findMessage(hostPackage);
                        if (message != null) {
                            info.setUid(message.getUid());
                        }
                    }
                    JumpCommand command = new JumpCommand(activity, 49, info.toMapParams());
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                } else {
                    pendingAction = 5;
                    pendingActivity = activity;
                    signPayInfo = info;
                    signPayCallback = callback;
                    showProgressDialog(activity);
                }
            }
        });
    }

	/**
	 * Parked as action 3 when disconnected. When connected, the info gets the next sequence number
	 * as its transNo and the callback is stored under it, so each call or replay gets a new
	 * number. Clients below 622 get -1 at once and the entry is removed; otherwise command 13 is
	 * sent with one extra flag set to true.
	 */
	public void recharge(final Activity activity, final VivoRechargeInfo info, final VivoPayCallback callback) {
		if (activity == null) {
			return;
		}
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (isSdkReady()) {
					pendingAction = -1;
					info.setTransNo(String.valueOf(callbackSequence++));
					Map<String, String> map = info.toMapParams();
					payCallbacks.put(info.getTransNo(), callback);
					map.put(StringDecoder.decode(new byte[]{}, 6), String.valueOf(true));
					// Example: version 621 receives -1 right away, while 622 sends the command.
					if (Helpers.getAppVersionCode(activity, StringDecryptor.decode(new byte[]{}, 253)) < 622) {
						String transNo = info.getTransNo();
						OrderResultInfo result = new OrderResultInfo.Builder().transNo(transNo).build();
						dispatchPayResult(-1, result, payCallbacks.get(transNo));
						payCallbacks.remove(transNo);
						return;
					}
					JumpCommand command = new JumpCommand(activity, 13, map);
					CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
				} else {
					pendingAction = 3;
					pendingActivity = activity;
					rechargeInfo = info;
					payCallback = callback;
					showProgressDialog(activity);
				}
			}
		});
	}

	// ready only when connected; other states except 1 and 2 trigger a reconnect
	private boolean checkSdkReady(boolean showToast) {
		// Calling this before init, or after release, throws.
		if (this.appContext == null) {
			throw new IllegalArgumentException(StringDecryptor.decode(new byte[]{}, 60));
		}
		final int state = connectionManager.getState();
		// States other than 0 and 2 log a warning with a stack trace, and show a toast when asked.
		if (state != 2 && state != 0) {
			if (showToast) {
				Toast.makeText(this.appContext,
						Constants.getString(StringDecoder.decode(new byte[]{}, 43)), Toast.LENGTH_SHORT).show();
			}
			String msg = StringDecoder.decode(new byte[]{}, 112) + state;
			LOG.w(StringDecoder.decode(new byte[]{}, 227), msg, new Throwable());
		}
		// Throws unless the stored context's package equals hostPackage. Both come from the same
		// context in init, so this passes after init.
		if (!isHostContext(this.appContext)) {
			throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 114));
		}
		// Example: state 1 warns but does not restart; state 3 warns and restarts on the main
		// thread; state 2 does neither. All three return false.
		if (state != 0 && state != 2 && state != 1) {
			runOnMainThread(new Runnable() {
				@Override
				public void run() {
					String msg = StringDecryptor.decode(new byte[]{}, 112) + state;
					LOG.i(StringDecryptor.decode(new byte[]{}, 227), msg);
					connectionManager.start();
				}
			});
		}
		return state == 0;
	}

	/**
	 * Always posts, even when already on the main thread, so the work runs after the current
	 * message. Before init the runnable is dropped.
	 */
	private void runOnMainThread(Runnable runnable) {
		Handler handler = mainHandler;
		if (handler != null) {
			handler.post(runnable);
		}
	}

	/**
	 * Fresh login with a default source tag.
	 */
	public void onLogin(PushMessage message) {
		onLogin(message, false, StringDecryptor.decode(new byte[]{}, 59));
	}

	/**
	 * Refreshes the assist view and reports the login to the server with the last uid stored so
	 * far. For a fresh login, account callbacks are notified afterwards, and that is when the new
	 * uid is saved, so the command carries the previously stored uid. A restore skips callbacks
	 * and reporting.
	 */
	public void onLogin(PushMessage message, boolean isRestore, String from) {
		String msg = StringDecoder.decode(new byte[]{}, 178) + isRestore;
		LOG.i(StringDecoder.decode(new byte[]{}, 200), msg);
		if (appContext == null) {
			return;
		}
		refreshAssistView(StringDecryptor.decode(new byte[]{}, 148));
		ClientLoginCommand command = new ClientLoginCommand();
		command.setCommandParams(SdkSettings.getInstance(appContext).getLastUid(), isRestore);
		CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), command);
		if (!isRestore) {
			notifyAccountCallbacks(0, message, -1);
			String[] params = {StringDecoder.decode(new byte[]{}, 213), from};
			PayReporter.reportEvent(appContext, StringDecoder.decode(new byte[]{}, 174), params);
		}
	}

	/**
	 * Uses the cp order number as the key when the result is by cp order, and transNo otherwise.
	 * The callback under that key gets 0 and the entry is removed.
	 */
	public void onPaySuccess(OrderResultInfo info, boolean byCpOrder) {
		String msg = StringDecoder.decode(new byte[]{}, 161) + info.toString();
		LOG.d(StringDecoder.decode(new byte[]{}, 79), msg);
		String orderKey;
		if (byCpOrder) {
			orderKey = info.getCpOrderNumber();
		} else {
			orderKey = info.getTransNo();
		}
		dispatchPayResult(0, info, payCallbacks.get(orderKey));
		removePayCallback(orderKey);
	}

	/**
	 * Parses the code as onSignPayResult does, so an empty or non-numeric code gives -100. It
	 * delivers only if a callback exists under the key, and removes the key either way.
	 */
	public void onPayResult(OrderResultInfo info, String code, boolean byCpOrder) {
		String msg = StringDecryptor.decode(new byte[]{}, 33) + info.toString()
				+ StringDecryptor.decode(new byte[]{}, 89) + code;
		LOG.d(StringDecryptor.decode(new byte[]{}, 240), msg);
		String orderKey;
		if (byCpOrder) {
			orderKey = info.getCpOrderNumber();
		} else {
			orderKey = info.getTransNo();
		}
		VivoPayCallback callback = payCallbacks.get(orderKey);
		if (callback != null) {
			int resultCode;
			try {
				if (!TextUtils.isEmpty(code)) {
					resultCode = Integer.valueOf(code);
				} else {
					resultCode = -100;
				}
			} catch (NumberFormatException e) {
				LOG.i(StringDecoder.decode(new byte[]{}, 196), e.toString());
				resultCode = -100;
			}
			dispatchPayResult(resultCode, info, callback);
		}
		removePayCallback(orderKey);
	}

	/**
	 * Both cancellation and failure report -1; the canceled flag is only logged.
	 */
	public void onPayFailed(OrderResultInfo info, boolean canceled, boolean byCpOrder) {
		String msg = StringDecoder.decode(new byte[]{}, 249) + info.toString()
				+ StringDecryptor.decode(new byte[]{}, 158) + canceled;
		LOG.d(StringDecoder.decode(new byte[]{}, 125), msg);
		String orderKey;
		if (byCpOrder) {
			orderKey = info.getCpOrderNumber();
		} else {
			orderKey = info.getTransNo();
		}
		dispatchPayResult(-1, info, payCallbacks.get(orderKey));
		removePayCallback(orderKey);
	}

	/**
	 * Updates the size that refreshAssistView uses and persists it in SdkSettings, where the lazy
	 * load in refreshAssistView finds it.
	 */
	public void setAssistViewSize(int width, int height) {
		if (assistViewSize == null) {
			assistViewSize = new int[2];
		}
		int[] size = assistViewSize;
		size[0] = width;
		size[1] = height;
		SdkSettings.getInstance(appContext).setAssistViewSize(width, height);
	}

	public void onVerifyResult(int code, boolean success) {
		payController.closePayPage(code, success);
	}

	public void onAuthResult(boolean success, boolean canceled, int code) {
		payController.handleFlowState(success, canceled, code);
	}

	/**
	 * Acts only when a callback is waiting. "true" in any letter case gives status 1; any other
	 * value, or null, gives 2.
	 */
	public void onRealNameResult(String code, String verified) {
		String msg = StringDecryptor.decode(new byte[]{}, 161) + code + StringDecoder.decode(new byte[]{}, 81) + verified;
		LOG.d(StringDecoder.decode(new byte[]{}, 50), msg);
		if (realNameCallback != null) {
			if (verified != null) {
				if (Boolean.parseBoolean(verified)) {
					notifyRealNameStatus(1);
				} else {
					notifyRealNameStatus(2);
				}
			} else {
				notifyRealNameStatus(2);
			}
		}
	}

	/**
	 * Needs both a result and a callback. Each delivery is also reported with the code and the
	 * transaction number.
	 */
	public void dispatchPayResult(int resultCode, OrderResultInfo info, VivoPayCallback callback) {
		if (info != null && callback != null) {
			callback.onVivoPayResult(resultCode, info);
			String[] params = {null, String.valueOf(resultCode), info.getTransNo()};
			PayReporter.reportEvent(appContext, StringDecoder.decode(new byte[]{}, 5), params);
		}
	}

	/**
	 * Shared by login (0), cancel (1) and logout (2). While a context exists, it first commits a
	 * logged-in flag that is true only for result 0 with a message, and stores that message's uid
	 * as the last uid. Each non-null callback then receives the matching event; result 0 requires
	 * a non-null message. For a login, an empty auth token falls back to the access token, and the
	 * message is saved to LoginStore once per callback.
	 */
	private void notifyAccountCallbacks(int result, PushMessage message, int logoutCode) {
		Context context = appContext;
		if (context != null) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			boolean logined = result == 0 && message != null;
			// commit writes synchronously, so the flag is stored before the callbacks run.
			preferences.edit().putBoolean(StringDecryptor.decode(new byte[]{}, 239), logined).commit();
			if (message != null) {
				SdkSettings.getInstance(appContext).setLastUid(message.getUid());
			}
		}
		HashSet<VivoAccountCallback> callbacks = accountCallbacks;
		if (callbacks != null) {
			for (VivoAccountCallback callback : callbacks) {
				if (callback == null) {
					continue;
				}
				String msg = StringDecoder.decode(new byte[]{}, 38) + callback.toString();
				LOG.d(StringDecoder.decode(new byte[]{}, 147), msg);
				if (result == 0) {
					String authToken = message.getAuthToken();
					if (TextUtils.isEmpty(authToken)) {
						LOG.i(StringDecoder.decode(new byte[]{}, 175), StringDecryptor.decode(new byte[]{}, 98));
						authToken = message.getAccessToken();
					}
					callback.onVivoAccountLogin(MaskUtils.unmask(message.getName()), message.getTitle(), authToken);
					LoginStore.getInstance().save(message);
					continue;
				}
				if (result == 2) {
					callback.onVivoAccountLogout(logoutCode);
					continue;
				}
				callback.onVivoAccountLoginCancel();
			}
		}
	}

	/**
	 * For the host's own context returns the configured type; for any other context asks
	 * CommandServer for that package's type.
	 */
	public static int getAppType2(Context context, String packageName) {
		if (isHostContext(context)) {
			return getInstance().getAppType();
		}
		return CommandServer.getInstance(context).getAppType(packageName);
	}

	/**
	 * Returns false before init, because hostPackage is still null then.
	 */
	private static boolean isHostContext(Context context) {
		String hostPackage = getInstance().getHostPackage();
		return !TextUtils.isEmpty(hostPackage) && hostPackage.equals(context.getPackageName());
	}

	/**
	 * A disconnected request is dropped after the toast rather than parked. Clients at versions 1
	 * to 639 fail at once; other versions, including 0, get the command and answer through
	 * onRealNameInfoResult. Example: 639 fails, while 640 sends the command.
	 */
	public void getRealNameInfo(final Activity activity, final VivoRealNameInfoCallback callback) {
		if (activity == null) {
			return;
		}
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (isSdkReady()) {
					realNameInfoCallback = callback;
					int clientVersion = Helpers.getAppVersionCode(activity, StringDecryptor.decode(new byte[]{}, 249));
					if (clientVersion > 0 && clientVersion < 640) {
						if (realNameInfoCallback != null) {
							realNameInfoCallback.onGetRealNameInfoFailed();
							realNameInfoCallback = null;
						}
					} else {
						GetRealNameInfoCommand command = new GetRealNameInfoCommand();
						CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
					}
				}
			}
		});
	}

	/**
	 * An age of -1 signals failure. The callback is cleared after one delivery.
	 */
	public void onRealNameInfoResult(boolean verified, int age) {
		VivoRealNameInfoCallback callback = realNameInfoCallback;
		if (callback != null) {
			if (age == -1) {
				callback.onGetRealNameInfoFailed();
			} else {
				callback.onGetRealNameInfoSucc(verified, age);
			}
			realNameInfoCallback = null;
		}
	}

	/**
	 * Dropped for a null context or when disconnected. Clients at version 640 or below get an
	 * immediate callback with a fixed code and empty data. Newer clients have the callback stored
	 * by function name and the command sent. Example: 640 answers at once, while 641 sends.
	 */
	public void invoke(final Context context, final String function, final String params, final VivoCallback callback) {
		String msg = StringDecoder.decode(new byte[]{}, 189) + function;
		LOG.d(StringDecoder.decode(new byte[]{}, 64), msg);
		if (context == null) {
			return;
		}
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (isSdkReady()) {
					if (Helpers.getAppVersionCode(context, StringDecoder.decode(new byte[]{}, 202)) <= 640) {
						callback.onCallbackResult(function, StringDecoder.decode(new byte[]{}, 208), "");
						return;
					}
					vivoCallbacks.put(function, callback);
					VivoUnionCommand command = new VivoUnionCommand();
					command.setCommandParams(function, params);
					CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
				}
			}
		});
	}

	/**
	 * Removes the function's entry even when no callback was stored.
	 */
	public void onVivoCallbackResult(String function, String code, String data) {
		VivoCallback callback = vivoCallbacks.get(function);
		if (callback != null) {
			callback.onCallbackResult(function, code, data);
		}
		vivoCallbacks.remove(function);
	}

	/**
	 * Unlike most requests, readiness is checked on the caller's thread. When connected, the login
	 * message is cached in MessageCache before the command is sent, both on the main thread.
	 * Otherwise the request parks as action 4.
	 */
	public void registerLogin(Activity activity, final String parentId, final String token, final String userName,
			final String extraInfo) {
		if (this.appContext == null) {
			return;
		}
		if (isSdkReady()) {
			pendingAction = -1;
			final PushMessage message = new PushMessage();
			message.setParentId(parentId);
			message.setToken(token);
			message.setUserName(userName);
			message.setExtraInfo(extraInfo);
			this.mainHandler.post(new Runnable() {
				@Override
				public void run() {
					MessageCache.getInstance().register(appContext.getPackageName(), message, null);
					RegisterLoginCommand command = new RegisterLoginCommand();
					command.setCommandParams(parentId, token, userName, extraInfo);
					CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), command);
				}
			});
		} else {
			pendingAction = 4;
			showProgressDialog(activity);
			pendingRegisterAccount = parentId;
			pendingActivity = activity;
			pendingRegisterPassword = token;
			pendingRegisterExtra = userName;
			pendingRegisterMobile = extraInfo;
		}
	}

	/**
	 * A null type or a missing context only logs. Types other than FORUM and SECRETARY are
	 * ignored.
	 */
	public void jumpTo(VivoConstants.JumpType type) {
		if (type == null) {
			LOG.e(StringDecryptor.decode(new byte[]{}, 84), StringDecoder.decode(new byte[]{}, 103));
			return;
		}
		if (appContext == null) {
			LOG.e(StringDecoder.decode(new byte[]{}, 154), StringDecryptor.decode(new byte[]{}, 4));
			return;
		}
		switch (type) {
		case FORUM:
			jumpToForum();
			break;
		case SECRETARY:
			showSecretary();
			break;
		default:
			break;
		}
	}

	/**
	 * A null handler throws. The handler is stored and then told the outcome at once: code 1 when
	 * not connected, code 2 without subscribe ability; otherwise registration is sent. A
	 * registration refused for lack of connection is not retried by onPayStateChanged.
	 */
	public void registerSecretaryHandler(Context context, SecretaryHandler handler) {
		if (handler == null) {
			throw new RuntimeException(StringDecryptor.decode(new byte[]{}, 251));
		}
		secretaryHandler = handler;
		if (checkSdkReady(false)) {
			if (!payController.hasSubscribeAbility()) {
				secretaryHandler.onSecretaryEnable(false, 2);
				return;
			}
			registerSecretary();
		} else {
			secretaryHandler.onSecretaryEnable(false, 1);
		}
	}

	/**
	 * Stores the callback, then answers 1 when disconnected or 2 without deduct ability. Otherwise
	 * the answer comes later through onVibrateStatus, after the query command.
	 */
	public void queryVibrateStatus(final VibrateStatusCallback callback) {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				vibrateStatusCallback = callback;
				if (!isSdkReady()) {
					onVibrateStatus(1);
					return;
				}
				if (!payController.hasDeductAbility()) {
					onVibrateStatus(2);
					return;
				}
				QueryVibrateEnableStatusCommand command = new QueryVibrateEnableStatusCommand();
				CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), command);
			}
		});
	}

	/**
	 * Stores the listener before sending, so results can reach it through notifyPayResult.
	 */
	public void dispatchPayCommand(BaseCommand command, PayResultListener listener, String key) {
		payResultListener = listener;
		PluginAuthenticator.getInstance().sendCommand(key, command);
	}

	public void dispatchPayInfoCommand(BaseCommand command, PayInfoCallback callback, String key) {
		payInfoCallback = callback;
		PluginAuthenticator.getInstance().sendCommand(key, command);
	}

	/**
	 * Does not clear the callback; clearPayInfoCallback does.
	 */
	public void onPayInfo(VivoPayInfo info) {
		PayInfoCallback callback = payInfoCallback;
		if (callback != null) {
			callback.onPayInfo(info);
		}
	}

	private void reportPayStart() {
		String[] params = {};
		PayReporter.reportEvent(appContext, StringDecryptor.decode(new byte[]{}, 127), params);
	}

	public void onServerMessage(String message) {
	}

	/**
	 * Only drops the context. Methods guarded by it return early, checkSdkReady throws, and init
	 * may run again, creating a new handler, controllers and listeners.
	 */
	public void release() {
		appContext = null;
	}
}
