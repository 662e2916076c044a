/*
 * Declares a final class with only a private constructor, so it cannot be instantiated.
 */
package com.yandex.plus.bdui.plus.evsanix;

public final class BduiPlusEvsanixResources {

    private BduiPlusEvsanixResources() {
        // Empty
    }
}
