/*
 * A payment outcome: either idle, or an error carrying its PayError.
 */
package app.pay.results

import com.yandex.plus.home.pay.PayError

sealed interface PaymentResult {
    object Idle : PaymentResult

    data class Error(val payError: PayError) : PaymentResult
}
