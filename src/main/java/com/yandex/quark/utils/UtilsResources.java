/*
 * Holds no members, and the private constructor stops anyone from creating an instance.
 */
package com.yandex.quark.utils;

public final class UtilsResources {
    private UtilsResources() {
    }
}
