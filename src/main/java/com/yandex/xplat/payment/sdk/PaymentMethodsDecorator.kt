package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred

/**
 * Changes the list of available payment methods (adds, removes or reorders them) before it is
 * shown; the result may arrive later.
 */
interface PaymentMethodsDecorator {
    fun decorate(methods: AvailableMethods): Deferred<AvailableMethods>
}
