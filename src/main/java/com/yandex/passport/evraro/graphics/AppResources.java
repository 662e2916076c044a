/*
 * Empty holder for this package's resource ids, and it cannot be instantiated.
 */
package com.yandex.passport.evraro.graphics;

public final class AppResources {
    private AppResources() {
    }
}
