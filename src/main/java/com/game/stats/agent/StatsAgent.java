/*
 * Subclass of AdSdkManager that overrides its hooks as native methods. The hooks cover Application
 * attach and create, Activity create, resume, pause and destroy, the OpenGL context, and reporting
 * of events, payments, item buys, uses and bonuses, levels, sign-in and pages. The only Java state
 * is the private inited flag. A private static convertPayType maps one int pay type to another for
 * use inside the class, and getTestDeviceInfo returns a String array from a Context.
 */
package com.game.stats.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.jaIm3Y;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.ads.bridge.AdSdkManager;

public class StatsAgent extends AdSdkManager {
	
	static {
		jaIm3Y.classesInit0(74);
	}
	
    /**
     * Starts false; no Java code in this class assigns it, so any change comes from the native
     * methods.
     */
    private boolean inited = false;
    
    /**
     * Application-level hooks, which take the Application rather than an Activity like the hooks
     * below.
     */
    @Override
	public native void applicationAttachBaseContext(Application app);
	
	@Override
	public native void applicationOnCreate(Application app);
	
	@Override
	public native void onCreate(Activity activity);
	
	@Override
	public native void onResume(Activity act);
	
	@Override
	public native void onPause(Activity act);
	
	@Override
	public native void onDestroy(Activity act);
	
	/**
	 * Receives the GL10 handle from OpenGL ES.
	 */
	@Override
	public native void setOpenGLContext(GL10 gl);
	
	@Override
	public native void event(Context ctx, String id);
	
	@Override
	public native void event(Context ctx, String id, String tag);
	
	/**
	 * Overloads of event: the id alone, with one String tag, or with a map of tags.
	 */
	@Override
	public native void event(Context ctx, String id,
			HashMap<String, String> tags);
	
	/**
	 * Same as the map form of event, plus an int coefficient.
	 */
	@Override
	public native void eventValue(Context ctx, String id,
			HashMap<String, String> tags, int coefficient);
	
	@Override
	public native boolean init(Context ctx);
	
	@Override
	public native void setDebugMode(boolean zTest);
	
	/**
	 * Private and static, so only this class can call it, and no instance is needed; it takes the
	 * same int payType that the pay overloads accept.
	 */
	private native static int convertPayType(int payType);
	
	@Override
	public native void pay(double dMoney, double dCoins, int payType);
	
	/**
	 * Item form of pay: it adds an item name, count and virtual-currency price to the money amount
	 * and pay type.
	 */
	@Override
	public native void pay(double dMoney, String item, int itemNumber,
			double priceInVirtualCurrency, int payType);
	
	@Override
	public native void buy(String item, int itemNumber,
			double priceInVirtualCurrency);
	
	@Override
	public native void use(String item, int itemNumber,
			double priceInVirtualCurrency);
	
	@Override
	public native void bonus(String item, int itemNumber,
			double priceInVirtualCurrency, int triggerId);
	
	/**
	 * Coin-only bonus, as opposed to the item bonus above; both carry an int triggerId.
	 */
	@Override
	public native void bonus(double coins, int triggerId);
	
	@Override
	public native void startLevel(String level);
	
	@Override
	public native void finishLevel(String level, String cause);
	
	@Override
	public native void failLevel(String level, String cause);
	
	@Override
	public native void setPlayerLevel(int level);
	
	/**
	 * Sign-in with a provider and user id; the overload below takes only the provider.
	 */
	@Override
	public native void profileSignIn(String provider, String userId);
	
	@Override
	public native void profileSignIn(String provider);
	
	@Override
	public native void profileSignOff();
	
	@Override
	public native void onPageStart(String page);
	
	@Override
	public native void onPageEnd(String page);
	
	/**
	 * Receives the Activity result triple of request code, result code and Intent.
	 */
	@Override
	public native void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data);
	
	@Override
	public native void setFirstLaunchEvent(Context context,
			List<String> processNames);
	
	/**
	 * Static, so it can be called with just a Context and no StatsAgent instance.
	 */
	public native static String[] getTestDeviceInfo(Context context);
	
	/**
	 * Public constant that is always null.
	 */
	public static final String TAG = null;

}
