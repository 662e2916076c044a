/*
 * Declares no constants, and the private constructor keeps the class from ever being instantiated.
 */
package com.yandex.payment.sdk.feature.flags;

public final class FeatureFlagsResourceIds {
    private FeatureFlagsResourceIds() {
    }
}
