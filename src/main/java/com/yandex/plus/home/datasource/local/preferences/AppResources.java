/*
 * Empty final class; its private constructor stops other classes creating instances.
 */
package com.yandex.plus.home.datasource.local.preferences;

public final class AppResources {
    private AppResources() {
    }
}
