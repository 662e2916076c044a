/*
 * Declares no constants, and the private constructor prevents any instance from being created.
 */
package com.yandex.payment.sdk.passport;

public final class PassportResourceIds {
    private PassportResourceIds() {
    }
}
