package com.yandex.payment.sdk.core.utils;

import com.yandex.xplat.common.Interceptor;
import com.yandex.xplat.payment.sdk.EventReporter;
import com.yandex.xplat.payment.sdk.Reporter;

/**
 * Контракт, через который выдаются зависимости SDK другим компонентам.
 */
public interface SdkDependencies {

    /**
     * Each getter returns the dependency that other SDK components receive through this contract.
     */
    Interceptor getCommonComponent();

    Reporter getPaymentComponent();

    EventReporter getEventReporter();
}
