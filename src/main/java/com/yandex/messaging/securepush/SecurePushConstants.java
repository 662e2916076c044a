/*
 * Constant holder with no members; the private constructor blocks instantiation.
 */
package com.yandex.messaging.securepush;

public final class SecurePushConstants {
    private SecurePushConstants() {}
}
