/*
 * Narrows the server's available payment methods to what the AvailablePaymentMethods filter
 * allows. decorate copies the incoming methods into a builder and filters the method list. Each
 * wallet and SBP flag is set to the filter flag AND the server flag, and the built result is
 * returned in a Deferred.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.filterItems
import com.yandex.xplat.common.toDeferred
import com.yandex.xplat.common.toNullable

internal open class MethodFilter(private val filter: AvailablePaymentMethods) : PaymentMethodsDecorator {
    override fun decorate(methods: AvailableMethods): Deferred<AvailableMethods> {
        val builder = methods.toBuilder()
        builder.methods(
                methods.paymentMethods.filterItems {
                    val yaBankCardType = it.partnerInfo?.yaBankCardType.toNullable()
                    // Yandex bank cards are checked first, so the stored-card flag never applies
                    // to them. For example, with isStoredCardAvailable false, a Yandex bank card
                    // of a listed type still stays. Methods of any other type are always kept.
                    when {
                        yaBankCardType != null
                                && it.partnerInfo?.isYabankCard == true ->
                            filter.isYandexBankAccountAvailable && filter.availableYaBankCardTypes.contains(yaBankCardType)
                        it.type == PaymentMethodType.Card -> filter.isStoredCardAvailable
                        it.type == PaymentMethodType.SbpToken -> filter.isSbpTokensAvailable
                        else -> true
                    }
                }
        )
                .applePay(filter.isApplePayAvailable && methods.isApplePayAvailable)
                .googlePay(filter.isGooglePayAvailable && methods.isGooglePayAvailable)
                .sbpQr(filter.isSbpAvailable && methods.isSpbQrAvailable)
                .newSbpToken(filter.isNewSbpTokenAvailable && methods.isNewSbpTokenAvailable)

        return builder.build().toDeferred()
    }
}
