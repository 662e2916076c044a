/*
 * Holds one bank entry for display, with favorite and installed flags.
 */
package com.yandex.payment.evsanix.usecases

data class BankInfo(
    val bankName: String,
    val logoUrl: String,
    val scheme: String,
    val isFavorite: Boolean,
    val isInstalled: Boolean,
    val urlTemplate: String
)
