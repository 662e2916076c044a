package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.plus
import com.yandex.xplat.common.resolve

/**
 * Adds new methods to [AvailableMethods]
 *
 * @param methodsToAdd list of methods that should be added to existing methods
 */
internal class AddMethodsDecorator(private val methodsToAdd: List<PaymentMethod>): PaymentMethodsDecorator {
    override fun decorate(methods: AvailableMethods): Deferred<AvailableMethods> {
        // Existing methods come first, followed by the added ones. Duplicates are not removed.
        val allMethods = ArrayList<PaymentMethod>()
            .plus(methods.paymentMethods)
            .plus(methodsToAdd)
        // Only the payment method list is replaced; every other field is copied through the
        // builder.
        val decoratedMethods = methods
            .toBuilder()
            .setPaymentMethods(allMethods)
            .build()

        return resolve(decoratedMethods)
    }
}
