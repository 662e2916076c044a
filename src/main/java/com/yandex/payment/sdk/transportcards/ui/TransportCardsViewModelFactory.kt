/*
 * Dagger injects the map from ViewModel classes to their providers, and it is handed unchanged to
 * BaseViewModelFactory.
 */
package com.yandex.payment.sdk.transportcards.ui

import androidx.lifecycle.ViewModel
import di.BaseViewModelFactory
import javax.inject.Inject
import javax.inject.Provider

class TransportCardsViewModelFactory @Inject constructor(
    creators: MutableMap<Class<out ViewModel>, Provider<ViewModel>>,
) : BaseViewModelFactory(creators)
