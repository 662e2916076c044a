/*
 * Obtains the Unsafe singleton once, during class initialization, and records whether
 * getAndSetObject and getAndAddLong exist so callers can pick a code path. The fields initialize
 * in declaration order, and the two probes use only reflection, not the loaded instance.
 */
package util.unsafe;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import sun.misc.Unsafe;

public class UnsafeAccess {

    public static final Unsafe unsafe = loadUnsafe();

    public static final boolean hasGetAndSetObject = checkGetAndSetObject();

    public static final boolean hasGetAndAddLong = checkGetAndAddLong();

    /**
     * Resolves a declared field of clz to its Unsafe offset and rethrows a missing field as an
     * unchecked RuntimeException.
     */
    public static long objectFieldOffset(Class<?> clz, String field) {
        long offset;
        try {
            offset = unsafe.objectFieldOffset(clz.getDeclaredField(field));
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
        return offset;
    }

    /**
     * First reads the static theUnsafe field reflectively; if any exception occurs, it falls back
     * to the private no-arg constructor.
     */
    private static Unsafe loadUnsafe() {
        try {
            Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            return (Unsafe)unsafeField.get(null);
        } catch (Exception uae) {
            try {
                Constructor<Unsafe> u = Unsafe.class.getDeclaredConstructor();
                u.setAccessible(true);
                return u.newInstance();
            } catch (Exception e) {
                // If both attempts fail, the RuntimeException aborts class initialization, so
                // later uses of this class fail as well.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Looks up the method by its exact signature; any lookup exception means it is absent and the
     * result is false.
     */
    private static boolean checkGetAndAddLong() {
        try {
            Unsafe.class.getMethod("getAndAddLong", Object.class, long.class, long.class);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private static boolean checkGetAndSetObject() {
        try {
            Unsafe.class.getMethod("getAndSetObject", Object.class, long.class, Object.class);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
