/*
 * Declares a final class with only a private constructor, so it cannot be instantiated.
 */
package com.yandex.plus.bdui.plus.utils;

public final class BduiPlusUtilsResources {

    private BduiPlusUtilsResources() {
        // Empty
    }
}
