/*
 * Serves as the game's Android activity on top of Cocos2dxActivity, exposing a large set of static
 * native entry points that need no instance, plus native instance methods for lifecycle callbacks,
 * EventBus events and result handling. Every method body is native, so the Java side fixes
 * signatures, overload sets and a little state: a per-instance decoded TAG, a LifecycleHelper
 * built with this activity, a gameManager slot and two static lists shared by all instances. The
 * static initializer calls classes2Init0 during class initialization, before any static method
 * runs or any instance exists. Android drives the lifecycle overrides, and EventBus calls the
 * three subscriber methods on the main thread.
 */
package com.game.platform;

import android.content.Intent;
import android.os.Bundle;
import android.support.util.jaIm3Y;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.AlreNex.nativebridge.SettingsRecord;
import com.AlreNex.nativebridge.Payload;
import com.AlreNex.nativebridge.AgreementManager;
import com.sdk.nativebridge.LifecycleHelper;
import com.markers.ExtendedMarker;

import java.util.ArrayList;
import java.util.HashMap;

import app.crypto.StringDecoder;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LifecycleOwner, so lifecycle-aware AndroidX components observing this activity read
 * its state through getLifecycle.
 */
public class GameActivity extends Cocos2dxActivity implements LifecycleOwner, ExtendedMarker {

    // log tag, decoded at runtime
    private String TAG = StringDecoder.decode(new byte[]{0x12, 0x60, 5, 0x64, 0x10, 0x7f, 0xd, 90, 0x38, 0x79, 0x1a, 110, 7, 0x71, 0x18, 0x6c, 0x15}, 0x51);

    /**
     * Package-private and initially null; no Java statement in this class assigns it.
     */
    AgreementManager gameManager;
    /**
     * Built with this during instance initialization, which Java runs after the superclass
     * constructor returns and after TAG is decoded, but before the framework calls onCreate.
     */
    LifecycleHelper gameLifecycle = new LifecycleHelper(this);

    // runs before the static lists below are created
    static {
        // If this call throws, class initialization fails with ExceptionInInitializerError and
        // later uses of GameActivity fail with NoClassDefFoundError; the same holds for the static
        // block in every task class.
        jaIm3Y.classes2Init0(308);
    }

    /**
     * Static natives need no GameActivity instance; calling any of them first forces class
     * initialization, so classes2Init0 has always completed before their native bodies run.
     */
    public static native boolean CDKeyIsSupport();
    public static native void ClearPayList(int index);
    public static native void ClearTradeIdList(String tradeIds);
    public static native String GetLostTradeIdList();
    public static native String GetPayList();
    public static native void OpenWebGLGame(String md5LowerStr);
    /**
     * TJBonus overloads differ by arity and first parameter: TJBonus(5, 1) picks the (double, int)
     * form with 5 widened to 5.0, while TJBonus("id", 2, 1.5, 0) picks the four-argument form.
     */
    public static native void TJBonus(double count, int coinType);
    public static native void TJBonus(String orderId, int itemCnt, double itemprice, int bonustype);
    public static native void TJBuy(String item, int itemNumber, double priceInVirtualCurrency);
    public static native void TJChargeResult(String status);
    public static native void TJCustomEvent(String name);
    /**
     * TJCustomEvent(name, "x") binds to this (String, String) overload, but a literal null second
     * argument is ambiguous against the HashMap overload and fails to compile unless cast, for
     * example (String) null.
     */
    public static native void TJCustomEvent(String name, String label);
    public static native void TJCustomEvent(String name, HashMap<String, String> arguments);
    public static native void TJEventValue(String eventId, String label, int value);
    /**
     * The same rule applies to TJEventValue: a null middle argument needs a cast to String or
     * HashMap to choose between these two.
     */
    public static native void TJEventValue(String eventId, HashMap<String, String> params, int value);
    /**
     * Both TJPay overloads take three arguments, so types decide: TJPay(6.0, 60.0, 1) and TJPay(6,
     * 60, 1) both reach this one, the ints widening to double, while TJPay("a", "b", 1) reaches
     * the String form.
     */
    public static native void TJPay(double realCurrencyAmount, double virtualCurrencyAmount, int paymentType);
    public static native void TJPay(String realCurrencyType, String item, int number);
    /**
     * Both TJPayAndBuy overloads take five arguments; the first and fourth parameters decide,
     * double here versus String below, so passing a String price selects the other form.
     */
    public static native void TJPayAndBuy(double realCurrencyAmount, String item, int number, double price, int paymentType);
    public static native void TJPayAndBuy(String realCurrencyType, String item, int number, String price, int paymentType);
    public static native void TJPayCharge(String orderId, int cameFrom, int type);
    public static native void TJProfileSignIn(String puid, String pidtype);
    public static native void TJProfileSignOff();
    public static native void TJUse(String item, int itemNumber, double priceInVirtualCurrency);
    public static native void applicationExit();
    public static native int authState();
    public static native void cashMoney(int monney, String isDebug, String payType, float isLoading, int cuidDay);
    public static native void certification(String userId, String channelId);
    public static native boolean checkHasCutout();
    public static native void checkOrderId(String orderID);
    public static native void closeAccount();
    public static native void closeAd(String argV1);
    public static native void closeAutoPos(String argV1);
    public static native void closeMSGAD(String name);
    public static native String consumePayOrder(String extraArg);
    public static native void contentLayoutMoveUp();
    public static native void d(String enable, String keyword);
    public static native void downloadApp(String pkgName);
    public static native void exposure(String adName, String success);
    public static native void failLevel(String name, String reason);
    public static native void finishLevel(String name, String score);
    public static native void gameHolidays();
    public static native void gameSystemBind(String username, String password, String icon, String account, String virtualSaleoutsFlag, int gender);
    /**
     * The two gameSystemLogin overloads both take eleven arguments and part ways at the eighth, a
     * String here and a HashMap in the next; passing null there is ambiguous and needs a cast.
     */
    public static native void gameSystemLogin(String string, String resName, String serviceInfo, int resType, int url, int updateCheck, int updateFlag, String mAssetPath, String handle, String value, String devId);
    public static native void gameSystemLogin(String string, String resName, String serviceInfo, int resType, int url, int updateCheck, int updateFlag, HashMap<String, String> handle, String value, String devId, String extra);
    public static native void gameSystemQuery(String apiName);
    /**
     * The twelve-argument gameSystemQuery overloads differ only in the ninth parameter, String or
     * HashMap; the one-argument form above is picked by arity alone.
     */
    public static native void gameSystemQuery(String moduleId, String xml_data_file, String moduleAData, String moduleBData, int opt1, int opt2, int opt3, int opt4, String opt5, String opt6, String opt7, String opt8);
    public static native void gameSystemQuery(String moduleId, String xml_data_file, String moduleAData, String moduleBData, int opt1, int opt2, int opt3, int opt4, HashMap<String, String> entry, String opt6, String opt7, String opt8);
    /**
     * These two seven-argument overloads differ at the fifth parameter, String versus HashMap, so
     * a null there must be cast.
     */
    public static native void gameSystemReport(String resname, int repeat, int flag, int marker, String str1, String str2, String str3);
    public static native void gameSystemReport(String resname, int repeat, int flag, int marker, HashMap<String, String> handle, String str2, String str3);
    public static native void getAccountInfo();
    public static native void getAccountLevel();
    public static native String getAdPositionParam(String key, String defStr);
    public static native String getAndroidId();
    public static native String getAppKey();
    public static native String getAppName();
    public static native String getAppid();
    public static native String getAssetsFileData(String assetPath);
    public static native boolean getAuditSwitch();
    public static native String getAutoNodeInfo();
    public static native int getBannerHeight(String pos_id);
    public static native void getBlackConfig(String extraArg);
    public static native int getButtonType(int channelId);
    public static native String getBuyChannel();
    public static native String getBuyUserId();
    public static native String getCLsn();
    public static native void getCashConfig();
    public static native String getChannel();
    public static native int getChargeStatus();
    public static native void getChatList();
    public static native String getCity();
    public static native String getConfigValue(String url);
    public static native String getConfigVigameValue(String key);
    public static native boolean getConsumeOrderSwitch();
    public static native int getCurBatteryLev();
    public static native String getCustomSwitch(String key);
    public static native String getDefaultFeeInfo();
    /**
     * getDefaultFeeItem(3) picks the int overload and getDefaultFeeItem("3") the String one; a
     * char such as '3' widens to the int 51 and silently selects the int form.
     */
    public static native String getDefaultFeeItem(int level);
    public static native String getDefaultFeeItem(String url);
    public static native int getDefaultPayType();
    public static native void getDhmInfo(String code);
    public static native String getDnid();
    public static native long getElapsedRealtime();
    public static native String getFeeInfoByType(int chargeType);
    /**
     * Both overloads take an int first; the second argument's type, int or String, decides which
     * one is called.
     */
    public static native String getFeeItemByTypeAndId(int vendor, int key);
    public static native String getFeeItemByTypeAndId(int msg, String location);
    public static native void getGameNoticeConfig();
    public static native int getGiftCtrlFlagUse(int channelId);
    public static native void getHbGroupMsg(int item, String target);
    public static native int getHideAdFlag();
    public static native String getHostUrl(String key, String defVal);
    public static native String getImei();
    public static native String getImsi();
    public static native void getIntegralData();
    public static native void getInviteDevoteList(int page, int maxCnt);
    public static native void getInviteDrawList(int inviteeId, int inviteRecordId);
    public static native void getInviteInfo();
    public static native String getIp();
    public static native int getIsHarmonyOs();
    public static native boolean getKeyEnable();
    public static native String getLaunchOption();
    public static native void getLoginNoticeConfig();
    public static native void getLostOrderData();
    public static native void getLostOrderDataV3();
    public static native String getLsn();
    public static native void getMailConfig(String extraArg);
    public static native int getMarketType();
    public static native int getMusicVolume();
    public static native String getNativeData(String key);
    public static native int getNetState();
    public static native String getOaid();
    public static native String getOpenGLVersion();
    public static native void getOrderData(String orderId);
    public static native void getOrderDataV3(String orderId);
    public static native String getPkgName();
    public static native String getPrjid();
    public static native void getProdouctData();
    public static native void getProdouctDataV3();
    public static native int getQuestionResState();
    public static native void getQuestionWinConfig();
    public static native String getRedPacketSwitch();
    public static native void getReportUserData();
    public static native String getScreenSafeRect();
    public static native String getSignature();
    public static native String getSubChannel();
    public static native int getSurveyResState();
    public static native void getSurveyVerForNet();
    public static native void getSurveyWinConfig();
    public static native String getTasksActvitys();
    public static native String getUnshippedOrderList();
    public static native void getUnshippedOrderListInThread();
    public static native String getUpdateInfo();
    public static native void getUserInfo(int param);
    public static native void getUserSysInfo(String location);
    public static native String getUuid();
    public static native void getVerForNet();
    public static native String getVerName();
    public static native int getVideoLimitOpenNum();
    public static native void getWeChatInfo(int flag);
    public static native String getWifiSSID();
    public static native String getXyxConfigString();
    public static native boolean grantedPermission(String v);
    public static native void hideUpdateWin();
    public static native boolean identityCardVerification(String userId);
    public static native void initGameConfig(int developerNotifyFlag);
    public static native void inviteADReport(int percent);
    public static native void inviteBindWX(String gameScore, String devId, String newKeyContent, String appId);
    public static native void inviteGetRankInfo();
    public static native void inviteLogin();
    public static native void invitePassReport(int level);
    public static native void inviteShare();
    public static native void inviteVisit();
    public static native void inviteWithDraw(int inviteRecordId, float inviteeId);
    public static native boolean isAdBeOpenInLevel(String adName, int levelId);
    public static native boolean isAdReady(String adName);
    public static native boolean isAdTypeExist(String key);
    public static native boolean isBillingPointExist(String key);
    public static native boolean isExistModule(String class_name);
    public static native boolean isMoreGameBtn();
    public static native boolean isPatch();
    public static native boolean isPayReady();
    public static native boolean isSupportExit();
    public static native boolean isSupportSocialAgent(int bind);
    public static native void kafkaReport(int width, String height);
    public static native void login(int extraCfg);
    public static native void loginAndGetUserInfo(int param);
    public static native String nativeGetConfigString();
    public static native void netCashAwardCoins(int wdType);
    public static native void netCashBindAL(String resId);
    public static native void netCashBindWX(String virtualSaleoutsFlag, String extArg, String delay, String appId);
    public static native void netCashCustomWithDraw(String cuidDay, float payMoney);
    public static native void netCashEnterWallet();
    public static native void netCashGetCoins();
    public static native void netCashGetNewWithDraw(String cuid, String isDebug, float isLoading);
    public static native void netCashGetPiggly();
    public static native void netCashGetPigglyInfo();
    public static native void netCashGetRecordRequire(String wxCode);
    public static native void netCashGetRequireWithDraw(String payType, String param, float typeid);
    public static native void netCashGetUserInfo(String jwt, String openId);
    public static native void netCashGetWithDrawConfig();
    /**
     * netCashLimitWithdraw and netCashWithdraw each have a two-argument (int, float) form and a
     * three-argument form led by a String; an int coin value such as 100 widens to 100.0f.
     */
    public static native void netCashLimitWithdraw(int wdType, float wdCoin);
    public static native void netCashLimitWithdraw(String appId, int wdType, float wdCoin);
    public static native void netCashLogin();
    public static native void netCashQuickAward(int wdType, String wdAdExtTag, int wdCoin);
    public static native void netCashWXLogin(String token, String expetedUpdateCode, String updateFlag, String appId);
    public static native void netCashWithDrawCoins(String wdTag, int wdType, float wdCoin);
    public static native void netCashWithdraw(int wdType, float wdCoin);
    public static native void netCashWithdraw(String appId, int wdType, float wdCoin);
    public static native void notifyNotification(int num, String layout, long gold, int req_body, HashMap<String, String> header);
    public static native void onPageEnd(String event081Flag);
    public static native void onPageStart(String event081Flag);
    public static native void openActivityNotice();
    public static native void openActivityPage();
    public static native void openActivityWeb(String dev_id, String imei);
    /**
     * openAd is chosen by arity: one String here, five arguments in the next overload.
     */
    public static native void openAd(String name);
    public static native void openAd(String argV1, int argV2, int paint, int argV4, int width);
    public static native void openAppraise();
    public static native void openAuth();
    public static native void openAutoPos(String argV1);
    public static native void openClientCenter(String name, String pkgName, boolean str);
    public static native void openDB();
    public static native int openDeepLink(String extraArg);
    public static native void openDialogWeb(String str, String mm);
    public static native void openExitGame();
    public static native void openFeedback();
    /**
     * openFeedback has zero-, one- and two-String forms, selected purely by argument count.
     */
    public static native void openFeedback(String str);
    public static native void openFeedback(String res, String url);
    public static native void openInnerUrl(String htmlContent);
    public static native void openIntegralActivity();
    public static native void openMarket(String appName);
    public static native void openMarketPlus(String appName, String pkgName);
    public static native void openMiniProgram(String cuid, String result);
    public static native void openMoreGame();
    public static native void openNewIntegralActivity(String methodName);
    public static native void openNewIntegralActivityV3(String resFolder);
    public static native boolean openNotificationSettings();
    public static native void openPrivacyPolicy();
    public static native void openQuestionH5(String faqCode);
    public static native void openQuestionnaire(String msg);
    public static native void openRank();
    public static native void openSurveyH5(String encodedStr);
    public static native void openUrl(String str);
    public static native void openUserAgreement();
    public static native void openUserAgreementByWeb();
    public static native void openUserAgreementNoCompany();
    public static native void openWxCustomer(String fileName, String takeScreener);
    /**
     * openYsAd overloads take five and six arguments, all ints after the leading String, so only
     * the count tells them apart.
     */
    public static native void openYsAd(String appKey, int x, int gravity, int y, int width);
    public static native void openYsAd(String name, int width, int height, int cuid, int flag2, int types);
    public static native int openZfbDp();
    /**
     * orderPay has seventeen overloads, chosen at compile time from argument count and types:
     * orderPay(5) binds to (int), orderPay("5") to (String), orderPay(5, "m") to (int, String) and
     * orderPay("m", 5) to (String, int); because (int, String) and (int, HashMap) both accept
     * null, orderPay(5, null) does not compile without a cast.
     */
    public static native void orderPay(int code);
    public static native void orderPay(int code, int canUserRoom);
    public static native void orderPay(int realAmount, int originAmt, int diffTime, String orderIdNoti);
    public static native void orderPay(int code, int roomId, String msg);
    public static native void orderPay(int code, int callback_url, String itemName, String orderId, int price, String desc, String userId, String extra);
    public static native void orderPay(int code, int callback_url, String itemName, String orderId, int price, String desc, String userId, String extra, String channel);
    public static native void orderPay(int code, String msg);
    public static native void orderPay(int code, HashMap<String, String> data);
    /**
     * orderPay(null) is ambiguous between this (String) overload and the (HashMap) one, so a
     * single null argument must be cast.
     */
    public static native void orderPay(String enable);
    public static native void orderPay(String enable, int extra);
    public static native void orderPay(String enable, int realAmount, int originAmt, String orderIdNoti);
    public static native void orderPay(String enable, int extra, String type);
    /**
     * These String-first overloads take eight and nine arguments, the nine-argument one adding a
     * trailing String; the int-first pair above has the same eight and nine split.
     */
    public static native void orderPay(String enable, int extra, String type, String extraArg, int code, String unified_uid, String cidDay, String ua);
    public static native void orderPay(String enable, int extra, String type, String extraArg, int code, String unified_uid, String cidDay, String ua, String xyxOrder);
    public static native void orderPay(String enable, String msg);
    public static native void orderPay(HashMap<String, String> params);
    /**
     * The only overload led by a boolean, so orderPay(true, url) always lands here.
     */
    public static native void orderPay(boolean popup, String url);
    /**
     * orderPayWithType's two overloads differ only in the first parameter, an int id or a String.
     */
    public static native void orderPayWithType(int id, int payType, int price, String path);
    public static native void orderPayWithType(String enable, int payType, int price, String path);
    public static native void pullLaunchAppList(String extarg);
    public static native void pvpAdReport(int mail_id);
    public static native void pvpBindWX(String virtualSaleoutsFlag, String delay, String appId);
    public static native void pvpGameStart(String userId);
    public static native void pvpLogin(String rootDomain, String roomId, String bonusId);
    public static native void pvpReceiveAward(String parcel);
    public static native void pvpTicketReport(int price, int goodsType);
    public static native void pvpWithDraw(String appId);
    public static native void pvpWithDrawList(int min, int max);
    public static native void rankListUserData(String jsonStrUTF8, String extraArg);
    public static native boolean redeemEnable();
    public static native void replenishmentPayOrder();
    public static native void reportAbTestAction(String token);
    public static native void reportBalance(int balance, int position);
    public static native void reportIntegral(String key);
    public static native void reportUserData(String type);
    public static native void reportUserGameInfo(String dev_id, String pkg_name, int appId, String user_id, String openId, String androidId, int unified_uid, int isDebug, String extra);
    public static native void requestPermissions(String v);
    public static native void requestXyxConfig(String param);
    public static native void setALiYunUpData(String url);
    public static native void setAccountId(String salt);
    public static native void setAuthForceClose(boolean needReport);
    public static native void setCommonParameter(String param);
    public static native void setConsumeOrderSwitch(boolean url);
    public static native void setDebug(boolean flag);
    public static native void setDomainType(int itemId);
    public static native void setGameName(String gameName);
    public static native void setGameSystemUrl(String domain_name);
    public static native void setGameSystemUrl(String url, String var);
    public static native void setHideAdFlag(int argV1);
    public static native void setKeyEnable(boolean enable);
    public static native void setLogFlag(boolean flag);
    public static native void setNodeInfo(String extArg);
    public static native void setPayWxFirst();
    public static native void setPayZfbFirst();
    public static native void setSceneName(String str);
    public static native void setTjParameter(String extraArg);
    public static native void setTrackArtifact(String userId);
    /**
     * share(String) and share(HashMap) are split by argument type; share(null) is ambiguous and
     * must be cast.
     */
    public static native void share(String filePath);
    public static native void share(HashMap<String, String> params);
    public static native void shockPhone();
    /**
     * Takes a long, so an int argument widens automatically, for example 200 becomes 200L.
     */
    public static native void shockPhoneTime(long startTime);
    public static native void showMsgAD(String sub_channel, String headImgUrl);
    public static native void showPayFailDialog();
    public static native void showToast(String msg);
    public static native void showYXDebugDialog();
    public static native void startLevel(String name);
    public static native void sumbitRankData(String str, int score1, int score2, int max, int width);
    public static native void upScoreUserData(String jsonStrUTF8, String str);
    public static native void updateADCfg();
    public static native void updateOrderState(String super_name);
    public static native void updateOrderStateV3(String orderInfo);
    public static native void updateWxInfoUserData(String appId, String delay, String newKeyName, String newKeyContent);
    public static native void useCDKey(String code);
    public static native String wordFilter(String msg);
    public static native void wordFilterUpdate();
    public static native void xyxAdClickExposure(boolean clicked, String name);
    /**
     * Static, so one list is shared by every GameActivity instance and survives activity
     * recreation within the same process; it starts empty.
     */
    public static ArrayList<Integer> payList = new ArrayList<>();
    /**
     * Holds Strings rather than payList's Integers; it also starts empty and lives at class level.
     */
    public static ArrayList<String> tradeList = new ArrayList<>();

    /**
     * Android calls this first in the lifecycle, passing a Bundle that is null on a fresh start
     * and holds saved state after recreation.
     */
    @Override
    public native void onCreate(Bundle savedInstanceState);

    /**
     * Cocos2dxActivity calls this override when it builds its GL surface view.
     */
    @Override
    public native Cocos2dxGLSurfaceView onCreateView();

    /**
     * Required by LifecycleOwner; the NonNull contract means observers expect a Lifecycle object
     * on every call.
     */
    @NonNull
    @Override
    public native Lifecycle getLifecycle();

    /**
     * Not an Android callback, so it runs only when some caller invokes it explicitly.
     */
    public native void initViewModel();

    /**
     * Android pairs onStart with onStop and onResume with onPause; onPause runs before onStop
     * whenever the activity leaves the foreground, and onDestroy comes last.
     */
    @Override
    public native void onPause();

    @Override
    public native void onResume();

    @Override
    public native void onStop();

    @Override
    public native void onDestroy();

    /**
     * Replaces Activity's default back handling entirely, so the activity closes only if the
     * native body calls super or finish.
     */
    @Override
    public native void onBackPressed();

    /**
     * hasFocus is true when the window gains input focus and false when it loses it, for example
     * when a dialog appears on top.
     */
    @Override
    public native void onWindowFocusChanged(boolean hasFocus);

    /**
     * Returning true marks the key event as handled and stops further dispatch; false lets default
     * handling continue, and the same holds for onKeyUp.
     */
    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public native boolean onKeyUp(int keyCode, KeyEvent event);

    /**
     * Runs after onCreate and before onResume, and again after onStop when the activity becomes
     * visible once more.
     */
    @Override
    public native void onStart();

    /**
     * Receives results from activities started for a result; requestCode echoes the value used
     * when starting them, resultCode is usually RESULT_OK or RESULT_CANCELED, and data may be
     * null.
     */
    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Called instead of onCreate when an existing instance is relaunched; getIntent keeps
     * returning the old Intent unless setIntent is called with the new one.
     */
    @Override
    public native void onNewIntent(Intent intent);

    /**
     * EventBus delivers posted String events here on the main thread, only while this instance is
     * registered; when the post itself happens on the main thread, the handler runs before post
     * returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(String msg);

    /**
     * Payload events reach this overload rather than event(String) because EventBus matches the
     * posted object's type, not the method name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(Payload msg);

    /**
     * SettingsRecord events go to adevent on the main thread; the same type is also the parameter
     * of AdResultCall below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void adevent(SettingsRecord msg);

    /**
     * Instance natives from here on need a live GameActivity, unlike the static entry points
     * above, and receive that activity implicitly as this.
     */
    public native void showCdKeyDialog(String freeGiftId);

    public native void showTipDialog(String title, String message);

    public native void checkAndShowDialogIfBlacklist();

    /**
     * Several of these methods take runs of Strings, so swapping two String arguments, such as
     * code and orderId, compiles without any warning.
     */
    public native void PayResultCallCreator(String code, String orderId, String payType, String message);

    public native void loginResultCallCreator(boolean loggedIn);

    public native void accountLevelCreator(String level);

    public native void getUserInfoResultCallCreator(boolean loggedIn, String result);

    public native void openWxCustomerResultCallCreator(String openId, String resultMsg);

    public native void unshippedCallCreator(String accessToken, String order);

    public native void requestCDKeyCallCreator(String itemName, String resultVoucherId, String msg);

    public native void reportUserDataCallCreator(String type, int argV2, String msg);

    public native void requestIntegralDataCallCreator(String type, String msg);

    /**
     * This method and the next three share the (int, String, String) shape, so a call site picks
     * among them only by name.
     */
    public native void requestNetCashInfoCallCreator(int type, String typeName, String msg);

    public native void requestPvpInfoCallCreator(int type, String typeName, String msg);

    public native void requestHbGroupInfoCallCreator(int type, String typeName, String msg);

    public native void requestInviteInfoCallCreator(int type, String typeName, String msg);

    public native void requestGameParamCallCreator(String levelName, int result);

    public native void requestCashInfoCallCreator(int type, int arg2, String requestId);

    public native void requestSurveyCallCreator(String typeName, String errorMsg);

    /**
     * Takes the same SettingsRecord type that adevent receives, with isShown passed as a separate
     * flag.
     */
    public native void AdResultCall(boolean isShown, SettingsRecord ad);

    public native void AdClickedCall(String level);
}
