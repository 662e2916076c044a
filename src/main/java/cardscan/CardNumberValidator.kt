/*
 * Checks a card number by running it through a chain of checks from the payment SDK; the number
 * counts as valid only when the chain's result is null.
 */
package cardscan

import com.yandex.xplat.payment.sdk.A0_2
import com.yandex.xplat.payment.sdk.I_2
import com.yandex.xplat.payment.sdk.S_2
import com.yandex.xplat.payment.sdk.r1_2
import com.yandex.xplat.payment.sdk.s1_2
import com.yandex.xplat.payment.sdk.v0_2

object CardNumberValidator {
    fun isValidCardNumber(number: String): Boolean {
        val validator = v0_2()
            .c(A0_2())
            .c(s1_2())
            .c(r1_2.a(S_2.c(number).e()))

        return validator.b(
            I_2.d(number)
        ) == null
    }
}
