/*
 * Carries the success page's theme, LIGHT or DARK, and a list of invoice id strings.
 */
package com.yandex.plus.pay.internal.model

data class BelveRenWebSuccessScreenParams(
    val pageTheme: PageTheme,
    val invoiceIds: List<String>
) {
    enum class PageTheme {
        LIGHT, DARK;
    }
}
