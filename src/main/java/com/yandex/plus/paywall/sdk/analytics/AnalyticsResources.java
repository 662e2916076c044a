/*
 * Declares a holder class with no members, which its private constructor keeps from being
 * instantiated.
 */
package com.yandex.plus.paywall.sdk.analytics;

public final class AnalyticsResources {

    private AnalyticsResources() {
    }
}
