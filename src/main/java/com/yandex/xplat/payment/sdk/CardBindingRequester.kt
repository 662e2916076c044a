/*
 * Builds card tokenize requests, sends them through the backend's bindNewCard call and wraps each
 * returned Deferred with an analytics event via EventReporter. Each call draws a fresh request id
 * from the injected requestId function. There are two entry points: binding by a token alone, and
 * binding by full card details.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.MapJSONItem

internal open class CardBindingRequester(private val requestId: () -> String,
                                         private val diehardBackendAPI: PaymentApiClient,
                                         private val eventReporter: EventReporter) : CardBinder {
    override fun addCardByToken(token: String?, context: MapJSONItem): Deferred<BindingResponse> {
        val requestId = requestId()
        // Only cvn is filled here, and it carries the token; every other card field stays null.
        val binding = TokenizeRequest(requestId, "card",
                                      CardData(
                                           pan = null,
                                           expirationMonth = null,
                                           expirationYear = null,
                                           holderName = null,
                                           cvn = token),
                                      context
        )
        return eventReporter.reportDeferred(AnalyticsEvents.builder().bindCardByToken(), diehardBackendAPI.bindNewCard(binding))
    }

    override fun addCard(card: CardDetails, context: MapJSONItem): Deferred<BindingResponse> {
        val requestId = requestId()
        val binding = TokenizeRequest(requestId, "card",
            CardData(
                pan = card.pan,
                expirationYear = card.expirationYear,
                expirationMonth = card.expirationMonth,
                holderName = card.holderName,
                cvn = card.cvn),
            context
        )
        // Analytics gets a masked number that keeps the BIN instead of the full PAN, while the
        // request itself carries the full card details.
        val maskedPan = maskCardNumberKeepBin(card.pan)
        return eventReporter.reportDeferred(AnalyticsEvents.builder().bindCard(maskedPan), diehardBackendAPI.bindNewCard(binding))
    }
}
