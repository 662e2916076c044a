package com.yandex.plus.home.webview.bridge.dto

import com.yandex.plus.home.webview.bridge.dto.common.OfferTypeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface OutMessage {

    /**
     * All fields default to null, so a message encodes and decodes with any subset present.
     */
    @Serializable
    @SerialName("SUCCESS_SCREEN_BUTTON_TAPPED")
    data class SuccessScreenButtonTapped(
        val trackId: String? = null,
        val offerType: OfferTypeDto? = null,
    ) : OutMessage

    @Serializable
    @SerialName("SHOW_SERVICE_INFORMATION")
    data class ShowServiceInfo(
         val trackId: String? = null,
        val message: String? = null,
    ) : OutMessage

    @Serializable
    @SerialName("SHOW_PURCHASE_BUTTON")
    data class ShowPurchaseButton(
         val trackId: String? = null,
    ) : OutMessage
    @Serializable
    @SerialName("SHOW_PREV_STORY")
    data class ShowPrevStoryEvent(
        val trackId: String? = null,
    ) : OutMessage

}
