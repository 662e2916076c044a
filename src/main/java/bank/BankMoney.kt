/*
 * Holds a monetary amount together with its currency code and a ready-made display string.
 */
package bank

import java.math.BigDecimal

data class BankMoney(
    val amount: BigDecimal,
    val currency: String,
    val formattedAmount: String
) {
    companion object {
        private val EMPTY = BankMoney(
            amount = BigDecimal.ZERO,
            currency = "",
            formattedAmount = ""
        )
    }
}
