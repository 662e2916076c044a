/*
 * Supplies one shared Kotlin Function0 that returns 0, boxed as an Integer, each time it is
 * invoked.
 */
package com.lanvivan.app.views;

import kotlin.jvm.functions.Function0;

public abstract class ZeroProviders {
    private static final Function0<Integer> zeroProvider = () -> zeroValue();

    private static final int zeroValue() {
        return 0;
    }

    public static final Function0<Integer> getZeroIntProvider() {
        return zeroProvider;
    }
}
