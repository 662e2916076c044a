/*
 * Declares a final class with only a private constructor, so it cannot be instantiated.
 */
package com.yandex.plus.bdui.flex.impl.core;

public final class BduiFlexImplCoreResources {

    private BduiFlexImplCoreResources() {
        // Empty
    }
}
