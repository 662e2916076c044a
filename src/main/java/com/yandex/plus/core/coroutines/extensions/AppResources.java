/*
 * Empty class that cannot be instantiated because its only constructor is private.
 */
package com.yandex.plus.core.coroutines.extensions;

public final class AppResources {

    private AppResources() {
    }
}
