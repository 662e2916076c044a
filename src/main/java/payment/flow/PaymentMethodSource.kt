/*
 * Records where a payment method came from: an existing method, or a new card whose method is
 * built on the spot.
 */
package payment.flow

import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.utils.i_2
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.a

internal interface PaymentMethodSource {
    val method: PaymentMethod

    fun isNewCard(): Boolean {
        return this is FromNewCard
    }

    companion object {

        /**
         * Pairs a fresh CardIdGenerator id with the card, passes the pair through i_2.q, and keeps
         * the card next to the resulting method.
         */
        fun fromNewCard(card: NewCard): PaymentMethodSource {
            val method = i_2.q(
                a(
                    CardIdGenerator.generateId(),
                    card
                )
            )

            return FromNewCard(method, card)
        }
    }

    data class FromMethod(
        override val method: PaymentMethod,
    ) : PaymentMethodSource

    data class FromNewCard(
        override val method: PaymentMethod,
        val card: NewCard? = null,
    ) : PaymentMethodSource

}
