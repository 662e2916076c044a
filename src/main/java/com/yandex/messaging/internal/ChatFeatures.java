package com.yandex.messaging.internal;

/**
 * Five independent feature flags.
 */
public interface ChatFeatures {

    boolean isEnabledA();

    boolean isEnabledB();

    boolean isEnabledC();

    boolean isEnabledD();

    boolean isEnabledE();
}
