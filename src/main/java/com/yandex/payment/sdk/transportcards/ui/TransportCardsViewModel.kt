/*
 * Holds the transport-cards screen's injected dependencies and runs work in viewModelScope, so the
 * coroutines it launches are cancelled when the ViewModel is cleared.
 */
package com.yandex.payment.sdk.transportcards.ui

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cards.BindingModel
import cards.CardsConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yandex.payment.sdk.flex.api.models.FlexAction
import com.yandex.xplat.payment.sdk.EventReporter
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

internal class TransportCardsViewModel @Inject constructor(
    private val cardsConfig: CardsConfig?,
    private val actionsHandlers: Map<FlexAction, @JvmSuppressWildcards Any>,
    private val eventReporter: EventReporter,
    @Named("flexOkHttp") private val okHttpClient: OkHttpClient,
    @Named("flexHost") private val host: String,
) : ViewModel() {

    fun onStart() {
    }

    fun onStop() {
    }

    fun async(
        activity: AppCompatActivity,
        container: ViewGroup,
        callDiagnosticsFuturistic: Boolean,
        appendDeviceIdsAndHeaders: Boolean,
        deeplink: String,
        body: String,
        errorBinding: BindingModel,
    ) {
        viewModelScope.launch {
            // Gson decodes the JSON body into a map with string keys; JSON numbers arrive as
            // Double values and nested objects as maps.
            val map: Map<String, Any> = Gson().fromJson(body, object : TypeToken<Map<String, Any>>() {}.type)
            val config = cardsConfig
        }
    }

    companion object
}
