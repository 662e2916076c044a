/*
 * Composes payment-method decorators: each added decorator runs in insertion order on the output
 * of the one before it, and an empty chain returns the input unchanged.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.resolve
import com.yandex.xplat.common.slice

/**
 * Decorator that can compose other decorators
 */
class MethodsDecorationChain: PaymentMethodsDecorator {
    private val decorators: MutableList<PaymentMethodsDecorator> = mutableListOf()

    override fun decorate(methods: AvailableMethods): Deferred<AvailableMethods> {
        return applyDecoratorsFrom(decorators, methods)
    }

    fun addDecorator(decorator: PaymentMethodsDecorator): MethodsDecorationChain {
        decorators.add(decorator)
        return this
    }

    /**
     * Recursion applies the first decorator, then calls itself on the rest via slice(1, size), so
     * a chain of A then B yields B applied to A's result.
     */
    private fun applyDecoratorsFrom(decorators: List<PaymentMethodsDecorator>, methods: AvailableMethods): Deferred<AvailableMethods> {
        if (decorators.size == 0) return resolve(methods)
        return decorators[0].decorate(methods).flatThen { methodsAfterDecoration ->
            applyDecoratorsFrom(decorators.slice(1, decorators.size), methodsAfterDecoration)
        }
    }
}
