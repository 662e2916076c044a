/*
 * Holds no members, and the private constructor stops anyone from creating an instance.
 */
package com.yandex.quark.js;

public final class JsResources {
    private JsResources() {
    }
}
