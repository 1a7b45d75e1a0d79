/*
 * Builds a ManifestSnapshot of the running app by parsing its own installed APK through
 * reflection. parseInstalledApk looks up the app's ApplicationInfo and creates a parser object by
 * class name. It invokes the parser's (File, int) method on the APK at sourceDir, then reads five
 * fields of the result and passes each to an add helper that fills the snapshot. The reflection
 * helpers make members accessible before use, and any failure after the lookup is logged and
 * yields null.
 */
package com.vivo.unionsdk.packageinfo;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.ManifestSnapshot;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ApkInfoParser {

    /**
     * Returns null when the package lookup fails or any reflective step throws. The snapshot is
     * returned only after all five fields are read, so a partly filled one never escapes.
     */
    public static ManifestSnapshot parseInstalledApk(Context context) {
        ApplicationInfo appInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (appInfo == null) {
            return null;
        }
        try {
            ManifestSnapshot manifestInfo = new ManifestSnapshot();
            // Null type and value arrays make newInstance use the no-argument constructor.
            Object packageParser = newInstance(StringDecoder.decode(new byte[0], 187), null, null);
            Method method = findMethod(packageParser, StringDecoder.decode(new byte[0], 118),
                    File.class, int.class);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            displayMetrics.setToDefaults();
            // The file is the installed APK at sourceDir and the flags are 0.
            final Object pkg = method.invoke(packageParser, new File(appInfo.sourceDir), 0);
            Field field = findDeclaredField(pkg, StringDecryptor.decryptBase64(new byte[0], 248));
            // The same reader handles the first and second lists; the Boolean sends entries to
            // activities (FALSE) or receivers (TRUE).
            addActivities(manifestInfo, field.get(pkg), Boolean.FALSE);

            field = findDeclaredField(pkg, StringDecoder.decode(new byte[0], 55));
            addActivities(manifestInfo, field.get(pkg), Boolean.TRUE);

            field = findDeclaredField(pkg, StringDecoder.decode(new byte[0], 230));
            addServices(manifestInfo, field.get(pkg));

            field = findDeclaredField(pkg, StringDecoder.decode(new byte[0], 53));
            // The cast is unchecked, so a list holding non-String elements fails with
            // ClassCastException inside addStringNames and ends in the catch below.
            addStringNames(manifestInfo, (ArrayList) field.get(pkg));

            field = findDeclaredField(pkg, StringDecoder.decode(new byte[0], 194));
            addMetaData(manifestInfo, (Bundle) field.get(pkg));
            return manifestInfo;
        } catch (Exception e) {
            LOG.e(StringDecryptor.decryptBase64(new byte[0], 119), StringDecoder.decode(new byte[0], 103), e);
        }
        return null;
    }

    /**
     * Uses getField, which, unlike findDeclaredField, also finds public fields inherited from
     * superclasses.
     */
    private static Field getPublicField(Object pkg, String name) throws NoSuchFieldException {
        Field field = pkg.getClass().getField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Each element must carry a declared field holding an ActivityInfo and a public field holding
     * a list of IntentFilter. A missing field or wrong type throws and aborts the whole parse, and
     * a null list adds nothing.
     */
    @SuppressWarnings("unchecked")
    private static void addActivities(ManifestSnapshot manifestInfo, Object items,
                                      Boolean receiver) throws IllegalAccessException, NoSuchFieldException {
        ArrayList<Object> packageItems = (ArrayList<Object>) items;
        if (packageItems == null) {
            return;
        }
        for (Object pkgItem : packageItems) {
            final Object activity = findDeclaredField(pkgItem, StringDecoder.decode(new byte[0], 114)).get(pkgItem);
            ActivityInfo actInfo = (ActivityInfo) activity;
            ActivityItem item = new ActivityItem(actInfo.name);
            item.setTheme(actInfo.theme);
            Field f = getPublicField(pkgItem, StringDecryptor.decryptBase64(new byte[0], 86));
            final Object intents = f.get(pkgItem);
            ArrayList<IntentFilter> intentFilters = (ArrayList<IntentFilter>) intents;
            // A null filter list leaves the item with no filters; addIntentFilter drops null
            // entries.
            if (intentFilters != null) {
                for (IntentFilter intentFilter : intentFilters) {
                    item.addIntentFilter(intentFilter);
                }
            }
            if (receiver) {
                manifestInfo.addReceiver(item);
            } else {
                manifestInfo.addActivity(item);
            }
        }
    }

    /**
     * Keeps only the ServiceInfo name, so services carry no theme or filters in the snapshot; a
     * null list adds nothing.
     */
    @SuppressWarnings("unchecked")
    private static void addServices(ManifestSnapshot manifestInfo, Object items)
            throws IllegalAccessException, NoSuchFieldException {
        ArrayList<Object> packageItems = (ArrayList<Object>) items;
        if (packageItems == null) {
            return;
        }
        for (Object pkgItem : packageItems) {
            final Object service = findDeclaredField(pkgItem, StringDecoder.decode(new byte[0], 109)).get(pkgItem);
            ServiceInfo serviceInfo = (ServiceInfo) service;
            ComponentEntry item = new ComponentEntry(serviceInfo.name);
            manifestInfo.addService(item);
        }
    }

    /**
     * Wraps each string as a plain ComponentEntry; a null list adds nothing.
     */
    private static void addStringNames(ManifestSnapshot manifestInfo, ArrayList<String> names) {
        if (names == null) {
            return;
        }
        for (String name : names) {
            ComponentEntry item = new ComponentEntry(name);
            manifestInfo.addComponent(item);
        }
    }

    /**
     * A null Bundle leaves the snapshot's metadata untouched.
     */
    private static void addMetaData(ManifestSnapshot manifestInfo, Bundle packagetMeta) {
        if (packagetMeta == null) {
            return;
        }
        manifestInfo.setMetaData(packagetMeta);
    }

    /**
     * Loads the class with Class.forName and picks the constructor by the type array. A null type
     * array selects the no-argument constructor, and a null value array invokes it with no
     * arguments.
     */
    private static Object newInstance(String className, Class<?>[] pareTyple, Object[] pareVaule)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException,
            InvocationTargetException {
        Class<?> pkgParserCls = Class.forName(className);
        Constructor<?> constructor;
        if (pareTyple == null) {
            constructor = pkgParserCls.getDeclaredConstructor();
        } else {
            constructor = pkgParserCls.getDeclaredConstructor(pareTyple);
        }
        if (pareVaule == null) {
            return constructor.newInstance();
        } else {
            return constructor.newInstance(pareVaule);
        }
    }

    /**
     * getDeclaredMethod searches only the instance's runtime class, not its superclasses, so the
     * method must be declared there.
     */
    private static Method findMethod(Object instance, String methodName, Class<?>... parameterTypes)
            throws NoSuchMethodException {
        Method method = instance.getClass().getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    /**
     * Searches only fields declared on the instance's runtime class; getDeclaredField throws
     * NoSuchFieldException when the field is absent.
     */
    private static Field findDeclaredField(Object instance, String name) throws NoSuchFieldException {
        Field field;
        field = instance.getClass().getDeclaredField(name);
        if (field == null) {
            field = instance.getClass().getField(name);
        }
        field.setAccessible(true);
        return field;
    }
}
