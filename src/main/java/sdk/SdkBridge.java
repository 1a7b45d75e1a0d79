package sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Base of the bridges to outside analytics and attribution SDKs: init, events, pay and the
 * activity hooks. Each bridge supplies all of them.
 */
public abstract class SdkBridge {

    public abstract boolean init(Context context);

    public abstract void event(Context context, String eventId);

    public abstract void event(Context context, String eventId, String value);

    public abstract void event(Context context, String eventId, HashMap<String, String> params);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onCreate(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void pay(double money, double coins, int payType);

    public abstract void pay(double money, String item, int itemNumber, double price, int payType);
}
