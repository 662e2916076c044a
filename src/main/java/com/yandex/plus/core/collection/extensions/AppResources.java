/*
 * Empty holder class; its private constructor keeps it from being instantiated.
 */
package com.yandex.plus.core.collection.extensions;

public final class AppResources {

    private AppResources() {
    }
}
