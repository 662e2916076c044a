/*
 * Wraps isYandexBankAvailable as a function object, so it can be passed wherever a PaymentMethod
 * predicate is expected.
 */
package com.yandex.payment.evsanix.select

import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.utils.isYandexBankAvailable

private object IsMethodEnabledFilter : (PaymentMethod) -> Boolean {

    override fun invoke(it: PaymentMethod): Boolean {
        return isYandexBankAvailable(it)
    }
}
