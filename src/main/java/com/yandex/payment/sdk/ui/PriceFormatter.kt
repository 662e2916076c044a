/*
 * Turns amounts and currency codes into the pay-sum string shown in the UI. A total from settings,
 * with the markup card total taking priority, is parsed as a number when possible and dropped to
 * whole units when it has no cents. The currency code becomes a symbol, falling back to the raw
 * code.
 */
package com.yandex.payment.sdk.ui

import android.content.Context
import com.yandex.payment.sdk.core.data.PaymentSettings
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import java.util.Currency

/*
 * Форматирование сумм и валют для UI.
 */

fun formatSumWithCurrency(
    context: Context,
    amount: Double,
    currencyCode: String,
    eventReporter: EventReporter?,
): String = context.getString(
    AppResources.string.paymentsdk_prebuilt_pay_sum_format,
    formatAmount(amount),
    currencySymbol(currencyCode, eventReporter),
)

/**
 * Собирает строку суммы из settings с учётом markup.
 */
fun formatPayButtonTotal(
    context: Context,
    settings: PaymentSettings,
    eventReporter: EventReporter?,
): String = formatTotalWithCurrency(context, settings.resolveTotal(), settings.currency, eventReporter)

/**
 * Если total - число, форматирует его вместе с валютой.
 * Иначе подставляет total в формат как есть.
 */
fun formatTotalWithCurrency(
    context: Context,
    total: String,
    currencyCode: String,
    eventReporter: EventReporter?,
): String {
    // For example "99.9" becomes "99.90" plus the symbol, while a non-numeric total goes into the
    // format string verbatim.
    val amount = total.toDoubleOrNull()
    return if (amount != null) {
        formatSumWithCurrency(context, amount, currencyCode, eventReporter)
    } else {
        context.getString(
            AppResources.string.paymentsdk_prebuilt_pay_sum_format,
            total,
            currencySymbol(currencyCode, eventReporter),
        )
    }
}

fun currencySymbol(currencyCode: String, eventReporter: EventReporter?): String {
    if (currencyCode == "RUB") return "\u20BD"

    return try {
        // Unknown codes make getInstance throw; the code itself is then shown, and an invalid-code
        // event is reported if a reporter is given.
        Currency.getInstance(currencyCode)?.symbol ?: currencyCode
    } catch (e: IllegalArgumentException) {
        eventReporter?.report(AnalyticsEvents.tracker.invalidCurrencyCode())
        currencyCode
    }
}

fun formatAmount(amount: Double): String =
    if ((amount * 100).toInt() % 100 == 0) {
        String.format("%.0f", amount)
    } else {
        String.format("%.2f", amount)
    }

// Сумма из markup, если она задана, иначе сумма из settings
fun PaymentSettings.resolveTotal(): String {
    val markupTotal = payMethodMarkup?.card
    return if (markupTotal != null) markupTotal else amount
}
