/*
 * Keeps one ScreenConfig, made from a default Builder when the class loads, and exposes it through
 * the single INSTANCE because the private constructor allows no other.
 */
package com.yandex.payment.sdk.model;

public final class SdkComponentHolder {
    public static final SdkComponentHolder INSTANCE = new SdkComponentHolder();
    private static volatile ScreenConfig component = new ScreenConfig.Builder().build();

    public final ScreenConfig getComponent() {
        return component;
    }

    private SdkComponentHolder() {
    }
}
