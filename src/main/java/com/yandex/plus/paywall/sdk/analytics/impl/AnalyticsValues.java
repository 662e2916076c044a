/*
 * Supplies a static helper that turns a null string into the marker "no_value".
 */
package com.yandex.plus.paywall.sdk.analytics.impl;

public abstract class AnalyticsValues {

    /**
     * Returns any non-null input unchanged, so only null maps to the marker: null gives "no_value"
     * and "abc" gives "abc".
     */
    public static final String valueOrNoValue(String str) {
        return str == null ? "no_value" : str;
    }
}
