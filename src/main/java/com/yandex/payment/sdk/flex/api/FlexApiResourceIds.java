/*
 * Holds no members, and the private constructor blocks every attempt to create an instance.
 */
package com.yandex.payment.sdk.flex.api;

public final class FlexApiResourceIds {
    private FlexApiResourceIds() {
    }
}
