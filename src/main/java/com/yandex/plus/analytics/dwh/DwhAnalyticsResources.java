/*
 * Declares a final class with only a private constructor, so it cannot be instantiated.
 */
package com.yandex.plus.analytics.dwh;

public final class DwhAnalyticsResources {

    private DwhAnalyticsResources() {
        // Empty
    }
}
