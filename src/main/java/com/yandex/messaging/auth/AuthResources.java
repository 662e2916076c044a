/*
 * Declares no members; the private constructor prevents creating instances.
 */
package com.yandex.messaging.auth;

public final class AuthResources {
    private AuthResources() {
    }
}
