/*
 * Empty holder; the private constructor stops instances from being made outside it.
 */
package com.yandex.passport.data;

public final class AppResources {
    private AppResources() {
    }
}
