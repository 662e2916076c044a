/*
 * Declares a final class with only a private constructor, so it cannot be instantiated.
 */
package com.yandex.plus.bdui.api.core;

public final class BduiApiCoreResources {

    private BduiApiCoreResources() {
        // Empty
    }
}
