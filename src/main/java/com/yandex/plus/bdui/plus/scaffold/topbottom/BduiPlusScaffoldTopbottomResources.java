/*
 * Declares a final class with only a private constructor, so it cannot be instantiated.
 */
package com.yandex.plus.bdui.plus.scaffold.topbottom;

public final class BduiPlusScaffoldTopbottomResources {

    private BduiPlusScaffoldTopbottomResources() {
        // Empty
    }
}
