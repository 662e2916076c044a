/*
 * Holds one theme style id as a compile-time constant, inside a nested holder that cannot be
 * instantiated.
 */
package com.yandex.plus.core.activity.result;

public final class AppResources {

    private AppResources() {
    }

    public static final class style {
        public static final int PlusSdk_Theme_TransparentActivity = 2132083733;

        private style() {
        }
    }
}
