/*
 * Declares a final class with only a private constructor, so it cannot be instantiated.
 */
package com.yandex.plus.bdui.plus.webview;

public final class BduiPlusWebviewResources {

    private BduiPlusWebviewResources() {
        // Empty
    }
}
