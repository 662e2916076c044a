/*
 * Declares a final class with only a private constructor, so it cannot be instantiated.
 */
package com.yandex.plus.adapter.auth.passport7;

public final class Passport7AuthAdapterResources {

    private Passport7AuthAdapterResources() {
        // Empty
    }
}
