/*
 * Declares a final class with only a private constructor, so it cannot be instantiated.
 */
package com.yandex.plus.adapter.auth.passport.api;

public final class PassportApiAuthAdapterResources {

    private PassportApiAuthAdapterResources() {
        // Empty
    }
}
