/*
 * Holds no members, and the private constructor stops anyone from creating an instance.
 */
package com.yandex.quark.lite;

public final class LiteResources {
    private LiteResources() {
    }
}
