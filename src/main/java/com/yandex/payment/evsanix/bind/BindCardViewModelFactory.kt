/*
 * Builds BindCardViewModel for a ViewModelProvider, giving every new instance the same use case,
 * event reporter and payment API.
 */
package com.yandex.payment.evsanix.bind

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.payment.sdk.PaymentFlow
import com.yandex.payment.evsanix.usecases.ToggleUseCase
import com.yandex.xplat.payment.sdk.EventReporter

internal class BindCardViewModelFactory(
    private val fetchBindCardScreenUseCase: ToggleUseCase,
    private val eventReporter: EventReporter,
    private val paymentApi: PaymentFlow
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches the exact class, which makes the unchecked cast hold; any other class throws
        // IllegalStateException.
        return when (modelClass) {
            BindCardViewModel::class.java -> BindCardViewModel(fetchBindCardScreenUseCase, eventReporter, paymentApi) as T
            else -> error("Unknown view model")
        }
    }
}
