/*
 * Adds logos to selection options by matching them against the bank apps given to a payment
 * callback, then resumes a suspended coroutine with the resulting state. Only one of onSuccess or
 * onError resumes the continuation per call, and a continuation may be resumed just once, so the
 * callback must fire only once.
 */
package com.yandex.payment.evsanix.select

import com.yandex.payment.evsanix.BankNameForMethod
import com.yandex.payment.evsanix.StringMethod
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.PaymentCallback
import paymentflow.BankApps.BankAppWithIcon
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes with the state whose SBP token options of an unknown bank get the icon of a matching
 * bank app; on error the state is resumed unchanged.
 */
internal class BankLogoCallback(
    private val options: List<SelectionOption>,
    private val continuation: Continuation<SelectionState>,
    private val state: SelectionState
) : PaymentCallback<List<BankAppWithIcon>> {
    override fun onSuccess(value: List<BankAppWithIcon>) {
        mapBankLogos(value)
    }

    override fun onError(error: PaymentKitError) {
        continuation.resume(state)
    }

    private fun mapBankLogos(availableBanks: List<BankAppWithIcon>) {
        val newMethods = options.map {
            val scheme = it.scheme

            // Only options that have the SBP token kind, a non-null scheme and the unknown-bank
            // marker in their name are considered. All other options pass through unchanged.
            if (it.kind == StringMethod.SBP_TOKEN.value && scheme != null && it.name.contains(BankNameForMethod.UNKNOWN.value)) {
                // The first bank app whose scheme contains this option's scheme wins. If no app
                // matches, or the match has a null icon URI, the option is kept as it is.
                availableBanks.firstOrNull { bankAppWithIcon -> bankAppWithIcon.scheme.contains(scheme) }
                    ?.iconUri
                    ?.toString()
                    ?.let { logoUrl ->
                        it.copy(logoUrl = logoUrl)
                    } ?: it
            } else {
                it
            }
        }

        // The options keep their order and count, and only logoUrl can differ.
        continuation.resume(state.copy(methods = newMethods))
    }
}
