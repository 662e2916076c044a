/*
 * Declares a final class with only a private constructor, so it cannot be instantiated.
 */
package com.yandex.plus.bdui.init.api.init;

public final class BduiInitApiInitResources {

    private BduiInitApiInitResources() {
        // Empty
    }
}
