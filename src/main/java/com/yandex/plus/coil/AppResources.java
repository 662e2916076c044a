/*
 * Empty, non-instantiable class: it has no members beyond a private constructor.
 */
package com.yandex.plus.coil;

public final class AppResources {

    private AppResources() {
    }
}
