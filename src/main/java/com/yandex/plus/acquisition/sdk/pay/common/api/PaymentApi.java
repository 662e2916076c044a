/*
 * Declares a single payment operation written in the Kotlin suspend style: a trailing Continuation
 * parameter and an Object return that carries either the result or the suspension marker.
 */
package com.yandex.plus.acquisition.sdk.pay.common.api;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;

public interface PaymentApi {

    /**
     * The product, family service set, extra info map, order tag, batching flag and analytics
     * params travel together into one call, and the raw Set and Map types leave their element
     * types unchecked.
     */
    Object processPayment(String productId,
                          Set familyServices,
                          Map extraInfo,
                          String orderTag,
                          boolean appendToBatch,
                          PlusAcquisitionPaymentAnalytics.Params analyticsParams,
                          Continuation completion);
}
