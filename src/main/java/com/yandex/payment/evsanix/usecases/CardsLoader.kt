/*
 * Suspending loader of a payment method list plus the index to preselect, or null.
 */
package com.yandex.payment.evsanix.usecases

import com.yandex.payment.sdk.core.data.PaymentMethod

internal interface CardsLoader {

    suspend fun loadCards(): CardsResult?

    class CardsResult(val cards: List<PaymentMethod?>, val selectedIndex: Int)
}
