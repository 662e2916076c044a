/*
 * Holds no members, and the private constructor stops anyone from creating an instance.
 */
package com.yandex.quark.platform.utils;

public final class PlatformUtilsResources {
    private PlatformUtilsResources() {
    }
}
