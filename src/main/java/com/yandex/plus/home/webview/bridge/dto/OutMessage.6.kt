package com.yandex.plus.home.webview.bridge.dto

import com.yandex.plus.home.webview.bridge.dto.common.PurchaseTypeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface OutMessage {

    /**
     * Every message carries trackId; it defaults to null, so a message can be built without one.
     */
    val trackId: String?

    @Serializable
    @SerialName("READY")
    data class Ready(
        override val trackId: String? = null,
    ) : OutMessage

    @Serializable
    @SerialName("OPTION_STATUS_REQUEST")
    data class OptionStatusRequest(
        override val trackId: String? = null,
        val optionId: String,
    ) : OutMessage

    @Serializable
    @SerialName("PURCHASE_PRODUCT_REQUEST")
    data class PurchaseProductRequest(
        override val trackId: String? = null,
        val purchaseType: PurchaseTypeDto,
        val productId: String,
        val target: String? = null,
        val forceSelectCard: Boolean? = null,
    ) : OutMessage

    @Serializable
    @SerialName("PURCHASE_BUTTON_SHOWN")
    data class PurchaseButtonShown(
        override val trackId: String? = null,
        val purchaseType: PurchaseTypeDto,
        val productId: String,
    ) : OutMessage
}
