/*
 * Wraps Java reflection so callers can read fields and call methods by name, with every reflective
 * exception passed on to the caller.
 */
package com.vivo.mobilead.antifraud.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reads fields and calls methods by name. */
public final class ReflectionHelper {
    public static Field[] getFields(String className) throws Exception {
        return Class.forName(className).getDeclaredFields();
    }

    public static Object getStaticValue(String className, String fieldName) throws Exception {
        // getDeclaredField finds a field of any access, but only one declared by that class
        // itself; setAccessible lets private fields be read, and the null target reads the field
        // as static.
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(null);
    }

    public static Object invokeMethod(Object target, String methodName) throws Exception {
        return invokeMethod(target, methodName, new Class[0], new Object[0]);
    }

    public static Object invokeMethod(Object target, String methodName, Class<?>[] types, Object[] args) throws Exception {
        return invoke(target.getClass(), target, methodName, types, args);
    }

    /** Calls a static method of the named class. */
    public static Object invokeMethod(String className, String methodName, Class<?>[] types, Object[] args) throws Exception {
        return invoke(Class.forName(className), null, methodName, types, args);
    }

    public static Object getField(Object target, String fieldName) throws Exception {
        // Unlike getStaticValue, getField finds only public fields, inherited ones included, on
        // the target's runtime class.
        Field field = target.getClass().getField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }

    private static Object invoke(Class<?> type, Object target, String methodName, Class<?>[] types, Object[] args) throws Exception {
        // getMethod finds only public methods, inherited ones included, matched by exact parameter
        // types; an exception thrown by the called method arrives wrapped in an
        // InvocationTargetException.
        Method method = type.getMethod(methodName, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }
}
