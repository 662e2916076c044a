/*
 * Declares one suspend-style operation that processes a smart offer with analytics params and a
 * base logging payload; the outcome comes back through the Continuation or the Object return.
 */
package com.yandex.plus.acquisition.sdk.pay.common.api;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface SmartOfferPaymentApi {

    Object processSmartOffer(PlusAcquisitionSmartOffer offer,
                             PlusAcquisitionPaymentAnalytics.Params analyticsParams,
                             Map loggingBasePayload,
                             Continuation completion);
}
