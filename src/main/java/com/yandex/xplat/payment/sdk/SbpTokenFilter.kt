package com.yandex.xplat.payment.sdk

/**
 * Выбираем те методы оплаты, для которых используется SBP.
 */
internal object SbpTokenFilter : (PaymentMethod) -> Boolean {
    /**
     * Only methods of type SbpToken pass.
     */
    override fun invoke(value: PaymentMethod): Boolean {
        return value.type == PaymentMethodType.SbpToken
    }
}
