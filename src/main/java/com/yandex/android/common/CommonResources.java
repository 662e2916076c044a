package com.yandex.android.common;

/**
 * Utility class for resources.
 */
public final class CommonResources {

    /**
     * Private constructor so the class cannot be instantiated.
     */
    private CommonResources() {
    }

}
