/*
 * Declares a final class with only a private constructor, so it cannot be instantiated.
 */
package com.yandex.plus.bdui.plus.analytics;

public final class BduiLanmeTroResources {

    private BduiLanmeTroResources() {
        // Empty
    }
}
