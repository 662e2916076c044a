/*
 * Declares a final class with only a private constructor, so it cannot be instantiated.
 */
package com.yandex.plus.bdui.plus.auth;

public final class BduiPlusAuthResources {

    private BduiPlusAuthResources() {
        // Empty
    }
}
