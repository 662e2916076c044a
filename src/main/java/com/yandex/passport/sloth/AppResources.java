/*
 * Empty holder for this package's resource ids, and it cannot be instantiated.
 */
package com.yandex.passport.sloth;

public final class AppResources {
    private AppResources() {
    }
}
