/*
 * Reflection helpers that look up a field or method on a class and invoke a method on an object.
 * Each one returns null instead of throwing when its input is null or empty. It also returns null
 * when the lookup or call fails, after printing the stack trace. A Method from findMethod is meant
 * to be passed on to invokeMethod.
 */
package app.image;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/*
    反射工具类
 */
public class ReflectionUtil {

    /**
     * invoke object method
     */
    public static Object invokeMethod(Object o, Method method, boolean accessed, Object... args) {
        if (o != null && method != null) {
            try {
                // Passing accessed as true skips setAccessible, so a private method then fails
                // with IllegalAccessException and yields null.
                if (!accessed) {
                    if (!method.isAccessible()) {
                        method.setAccessible(true);
                    }
                }
                // A void method also returns null here, so callers cannot tell it apart from a
                // failure.
                return method.invoke(o, args);
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * find Field of a class
     */
    public static Field findField(final Class clz, final String name, final boolean isPublic) {
        if (clz == null || TextUtils.isEmpty(name)) {
            return null;
        }

        try {
            // getField finds only public fields, including inherited ones; getDeclaredField finds
            // fields of any access declared in clz itself.
            return isPublic ? clz.getField(name) : clz.getDeclaredField(name);
        } catch (final NoSuchFieldException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * find method of a class
     */
    public static Method findMethod(Class clz, String methodName, boolean isPublic, Class... params) {
        if (clz == null || TextUtils.isEmpty(methodName)) {
            return null;
        }

        try {
            // The same public/declared split as findField applies; params must match the parameter
            // types exactly.
            return isPublic ? clz.getMethod(methodName, params) : clz.getDeclaredMethod(methodName, params);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        }
    }
}
