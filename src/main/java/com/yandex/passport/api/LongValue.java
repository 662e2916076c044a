package com.yandex.passport.api;

/**
 * <p>
 * The {@code LongValue} class serves for passing various {@code long} values through the API.
 */
@SuppressWarnings("WeakerAccess")
public abstract class LongValue {
    
    /**
     * Use to construct
     * @param value long value
     * @return constructed value
     */
    public static long of(long value) {
        // Identity function: the long is returned unchanged, with no wrapping.
        return value;
    }
}
