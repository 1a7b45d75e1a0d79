/*
 * Lazily obtains and caches the device's advertising identifiers (OAID, VAID, AAID) through one
 * process-wide instance. The getters return cached fields; when these are empty they either read
 * them from DeviceInfoUtil on manufacturers matched by isSupportedManufacturer, or fall back to
 * requestIds. requestIds tries a brand-specific helper, then the MdidSdkHelper listener, then
 * OaidProvider, and is attempted at most once per instance. Results are written by callbacks, so
 * an early getter call can return null while later calls see filled fields. setContext should run
 * before the getters, which pass the stored context on.
 */
package com.vivo.mobilead.deviceid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.mobilead.device.IdCallback;
import com.vivo.mobilead.device.OaidProvider;
import com.vivo.mobilead.provider.DeviceInfoUtil;
import com.vivo.mobilead.deviceid.vendor.DeviceIdHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import behavior.TouchBehavior;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class DeviceIdManager {
    private Context context;
    /**
     * Set before any work in requestIds and never reset, so the identifier request is attempted
     * once even if every source fails.
     */
    private volatile boolean requested = false;

    private boolean available;
    /**
     * -1 means not yet queried; getOaidStatus then caches the 1, 0 or 2 from queryOaidStatus.
     */
    private int oaidStatus = -1;

    private String oaid;
    private String vaid;
    private String aaid;

    private static volatile DeviceIdManager instance;

    /**
     * Receives the OaidProvider result started at the end of requestIds; a success overwrites oaid
     * even if an earlier source already filled it.
     */
    private IdCallback callback = new IdCallback() {
        @Override
        public void onSuccess(String id) {
            available = true;
            oaid = id;
        }

        @Override
        public void onFailure(Exception e) {
            available = false;
        }
    };

    /**
     * True only for a non-empty Build.MANUFACTURER whose lower-cased value contains one string or
     * starts with another; such devices are read through DeviceInfoUtil instead of requestIds.
     */
    private static boolean isSupportedManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        return manufacturer.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 248)) || manufacturer.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, 174));
    }


    private DeviceIdManager() {
    }


    /**
     * Maps the status string: one value gives 1, another gives 0, and anything else, including
     * null or a thrown exception, gives 2.
     */
    private int queryOaidStatus(Context context) {
        try {
            String oaidQueryC = DeviceInfoUtil.getOaidStatus(context);
            if (StringDecoder.decode(new byte[]{}, 159).equals(oaidQueryC)) {
                return 1;
            } else if (StringDecryptor.decode(new byte[]{}, 77).equals(oaidQueryC)) {
                return 0;
            }
        } catch (Exception e) {

        }
        return 2;
    }


    public void setContext(Context context) {
        // A null context, or one without an application context, is ignored and the previous
        // context is kept; the passed context itself is stored, not its application context.
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        this.context = context;
    }


    public String getVaid() {
        // An empty string counts as missing, so the lookup repeats on each call, though requestIds
        // does real work only the first time.
        if (TextUtils.isEmpty(vaid)) {
            if (isSupportedManufacturer()) {
                vaid = DeviceInfoUtil.getVaid(context);
            } else {
                // requestIds fills vaid asynchronously at best, so this call can still return
                // null.
                requestIds(context);
            }
        }
        return vaid;
    }

    public String getOaid() {
        if (TextUtils.isEmpty(oaid)) {
            if (isSupportedManufacturer()) {
                oaid = DeviceInfoUtil.getOaid(context);
            } else {
                requestIds(context);
            }
        }
        return oaid;
    }

    public String getAaid() {
        // Filled only by the MdidSdkHelper supplier callback; there is no lazy fetch, so it stays
        // null until that callback runs.
        return aaid;
    }

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            // Double-checked locking; the volatile instance field makes the fully built object
            // visible to other threads.
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    public void requestIds(Context context) {
        if (requested) {
            return;
        }
        try {
            requested = true;
            // On API level 23 the method returns with requested already true, so no source is ever
            // tried there.
            if (Build.VERSION.SDK_INT == 23) {
                return;
            }

            // On a matching brand, a class lookup guards the helper call and any Throwable is
            // swallowed; a non-empty oaid ends the request without trying the later sources.
            if (isVivoBrand()) {
                try {
                    Class.forName(StringDecryptor.decode(new byte[]{}, 30));
                    oaid = DeviceIdHelper.getId(context);
                } catch (Throwable vivoException) {
                }
                if (!TextUtils.isEmpty(oaid)) {
                    return;
                }
            }


            try {
                // The three lookups throw if a needed class is absent, which skips InitSdk, logs
                // below, and continues to OaidProvider.
                Class.forName(StringDecryptor.decode(new byte[]{}, 113));
                Class.forName(StringDecoder.decode(new byte[]{}, 139));
                Class.forName(StringDecoder.decode(new byte[]{}, 130));
                // The listener is a dynamic proxy, so every IIdentifierListener method call is
                // routed to invoke.
                MdidSdkHelper.InitSdk(context, true, (IIdentifierListener) Proxy.newProxyInstance(IIdentifierListener.class.getClassLoader(), new Class[]{IIdentifierListener.class}, new InvocationHandler() {

                    // Arguments that are not an IdSupplier, such as null, are ignored; if getVAID
                    // throws, oaid is already set while vaid and aaid keep their old values.
                    private void handleSupplier(Object param) {
                        if (param instanceof IdSupplier) {
                            IdSupplier supplier = (IdSupplier) param;
                            try {
                                oaid = supplier.getOAID();
                                vaid = supplier.getVAID();
                                aaid = supplier.getAAID();
                            } catch (Throwable throwable) {
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // The supplier is either the only argument or the second of two
                        if (args != null) {
                            if (args.length == 1) {
                                handleSupplier(args[0]);
                            } else if (args.length == 2) {
                                handleSupplier(args[1]);
                            }
                        }
                        return null;
                    }
                }));


            } catch (Throwable e) {
                TouchBehavior.log(StringDecoder.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 186));
            }


            // Runs even after InitSdk succeeded, so both sources may write oaid and the one that
            // finishes last wins.
            OaidProvider.getOaid(context, callback);


        } catch (Exception e) {

        }
    }


    public int getOaidStatus() {
        if (oaidStatus == -1) {
            // Unsupported manufacturers keep -1, so the check repeats on every call.
            if (isSupportedManufacturer()) {
                oaidStatus = queryOaidStatus(context);
            }
        }
        return oaidStatus;
    }


    private static boolean isVivoBrand() {
        String brand = Build.BRAND;
        // An exact, case-insensitive match on Build.BRAND; a null brand gives false.
        return StringDecryptor.decode(new byte[]{}, 92).equalsIgnoreCase(brand);
    }


}
