/*
 * Empty holder for this package's resource ids, and it cannot be instantiated.
 */
package com.yandex.passport.evraro.visum.ui;

public final class AppResources {
    private AppResources() {
    }
}
