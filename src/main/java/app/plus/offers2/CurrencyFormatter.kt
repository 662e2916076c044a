/*
 * Formats money for display: formatPrice puts the formatAmount text before a currency symbol,
 * joined by a no-break space, and takes the symbol from a fixed code-to-symbol table.
 */
package app.plus.offers2

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object CurrencyFormatter {

    fun formatPrice(amount: BigDecimal, currencyCode: String): String {
        val symbol = currencySymbol(currencyCode)
        return "${formatAmount(amount)}\u00A0$symbol"
    }

    /**
     * Strips trailing zeros; whole amounts use a no-break space as the thousands separator,
     * other amounts are shown with two decimals.
     */
    fun formatAmount(amount: BigDecimal): String {
        val stripped = amount.stripTrailingZeros()
        // A scale of zero or less after stripping means there is no fractional part, e.g. 1500.00
        // becomes 1.5E+3 with scale -2 and prints as "1 500"; 12.50 becomes 12.5 with scale 1 and
        // prints with two decimals as 12.50.
        val isInteger = stripped.scale() <= 0
        val symbols = DecimalFormatSymbols(Locale.ROOT).apply {
            groupingSeparator = '\u00A0' // no-break space
        }
        val formatter = if (isInteger) {
            DecimalFormat("#,###", symbols)
        } else {
            DecimalFormat("0.00")
        }
        return formatter.format(stripped)
    }

    private fun currencySymbol(currencyCode: String): String {
        // Unknown codes fall back to the code itself, so "EUR" is shown as "EUR".
        return when (currencyCode) {
            "RUB" -> "\u20BD" // ₽
            "USD" -> "$"
            "KZT" -> "\u20B8" // ₸
            "UAH" -> "\u20B4" // ₴
            "AMD" -> "\u058F" // ֏
            "ILS" -> "\u20AA" // ₪
            "AZN" -> "\u20BC" // ₼
            "MDL" -> "L"
            else -> currencyCode
        }
    }
}
