/*
 * Empty final class; its private constructor stops other classes creating instances.
 */
package com.yandex.plus.core.reflect;

public final class AppResources {
    private AppResources() {
    }
}
