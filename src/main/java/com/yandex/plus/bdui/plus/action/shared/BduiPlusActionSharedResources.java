/*
 * Declares a final class with only a private constructor, so it cannot be instantiated.
 */
package com.yandex.plus.bdui.plus.action.shared;

public final class BduiPlusActionSharedResources {

    private BduiPlusActionSharedResources() {
        // Empty
    }
}
