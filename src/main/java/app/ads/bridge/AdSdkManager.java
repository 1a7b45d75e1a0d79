/*
 * Declares, as abstract methods only, everything a game analytics agent must supply. This covers
 * the application and activity lifecycle hooks, activity results, the OpenGL context, custom
 * events, pay, buy, use and bonus flows, level start, finish and fail, the player level, profile
 * sign-in and sign-off, page start and end, and first-launch reporting. The class holds no state
 * and no code, so each subclass decides what every call does.
 */
package app.ads.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base of the game's analytics agents: application and activity hooks, events, pay and item
 * flows, levels and player profile. Each agent supplies all of them.
 */
public abstract class AdSdkManager {

    public abstract void applicationAttachBaseContext(Application app);

    public abstract void applicationOnCreate(Application app);

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity act);

    public abstract void onPause(Activity act);

    public abstract void onDestroy(Activity act);

    public abstract void setOpenGLContext(GL10 gl);

    /**
     * The three event overloads differ only in what they carry besides the id: nothing, one tag,
     * or a map of tags.
     */
    public abstract void event(Context ctx, String id);

    public abstract void event(Context ctx, String id, String tag);

    public abstract void event(Context ctx, String id, HashMap<String, String> tags);

    /**
     * This is the map form of event plus an int coefficient.
     */
    public abstract void eventValue(Context ctx, String id, HashMap<String, String> tags, int coefficient);

    /**
     * The boolean result lets an agent report whether it started.
     */
    public abstract boolean init(Context ctx);

    public abstract void setDebugMode(boolean zTest);

    /**
     * Both pay overloads take a pay type. This one gives money and coins, and the next gives money
     * with an item, its count and its price in virtual currency.
     */
    public abstract void pay(double dMoney, double dCoins, int payType);

    public abstract void pay(double dMoney, String item, int itemNumber, double priceInVirtualCurrency, int payType);

    public abstract void buy(String item, int itemNumber, double priceInVirtualCurrency);

    public abstract void use(String item, int itemNumber, double priceInVirtualCurrency);

    /**
     * bonus either names an item with its count and price, or gives plain coins. Both forms take a
     * trigger id.
     */
    public abstract void bonus(String item, int itemNumber, double priceInVirtualCurrency, int triggerId);

    public abstract void bonus(double coins, int triggerId);

    public abstract void startLevel(String level);

    /**
     * Levels are named by strings. Finishing and failing a level also carry a cause.
     */
    public abstract void finishLevel(String level, String cause);

    public abstract void failLevel(String level, String cause);

    public abstract void setPlayerLevel(int level);

    /**
     * A sign-in may come with or without a user id.
     */
    public abstract void profileSignIn(String provider, String userId);

    public abstract void profileSignIn(String provider);

    public abstract void profileSignOff();

    public abstract void onPageStart(String page);

    public abstract void onPageEnd(String page);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void setFirstLaunchEvent(Context context, List<String> processNames);
}
