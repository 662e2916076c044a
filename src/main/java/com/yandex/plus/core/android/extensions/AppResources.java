/*
 * Empty class; its only member is a private constructor, so it cannot be instantiated.
 */
package com.yandex.plus.core.android.extensions;

public final class AppResources {

    private AppResources() {
    }
}
