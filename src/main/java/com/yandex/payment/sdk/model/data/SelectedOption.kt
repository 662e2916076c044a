/*
 * Records which payment choice was made. b wraps an existing PaymentOption as Type.OPTION with no
 * card, while a turns a NewCard into a PaymentOption through h0_2.a and keeps the card, marked
 * NEW_CARD.
 */
package com.yandex.payment.sdk.model.data

import com.yandex.payment.sdk.core.utils.c_2
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.h0_2
import com.yandex.xplat.payment.sdk.u3_2

class SelectedOption(
    val type: Type,
    val option: PaymentOption,
    private val c: NewCard?
) {
    /**
     * Returns the card given at construction, which is null for selections built by b.
     */
    fun a(): NewCard? {
        return c
    }

    enum class Type {
        OPTION, NEW_CARD
    }

    companion object {
        fun a(card: NewCard): SelectedOption {
            val paymentMethod = h0_2.a(u3_2.a.c(), card)
            val option = PaymentOption(
                paymentMethod.d(),
                paymentMethod.a(),
                paymentMethod.i(),
                c_2.a(paymentMethod.b()),
                null,
                null
            )
            return SelectedOption(Type.NEW_CARD, option, card)
        }

        fun b(option: PaymentOption): SelectedOption {
            return SelectedOption(Type.OPTION, option, null)
        }
    }
}
