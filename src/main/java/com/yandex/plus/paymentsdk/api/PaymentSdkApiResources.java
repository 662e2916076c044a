/*
 * Declares a holder class with no members, which its private constructor keeps from being
 * instantiated.
 */
package com.yandex.plus.paymentsdk.api;

public final class PaymentSdkApiResources {

    private PaymentSdkApiResources() {
    }
}
