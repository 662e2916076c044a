package com.yandex.plus.home.webview.bridge.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Messages sent from the native side to the home web view.
@Serializable
sealed interface OutMessage {

    /**
     * Nullable and defaulted to null in every subtype, so a message can be built and serialized
     * without a track id.
     */
    val trackId: String?

    @Serializable
    @SerialName("BANK_STATE_REQUEST")
    data class BankStateRequest(
        override val trackId: String? = null
    ) : OutMessage

    /**
     * The SerialName value is the type discriminator in the JSON, so renaming it changes the wire
     * format.
     */
    @Serializable
    @SerialName("CHANGE_OPTION_STATUS_REQUEST")
    data class ChangeOptionStatusRequest(
        override val trackId: String? = null,
        val optionId: String,
        val newStatus: Boolean
    ) : OutMessage

    @Serializable
    @SerialName("CLOSE_CURRENT_WEBVIEW")
    data class CloseCurrentWebView(
        override val trackId: String? = null
    ) : OutMessage

    @Serializable
    @SerialName("CLOSE_STORIES")
    data class CloseStories(
        override val trackId: String? = null
    ) : OutMessage

}
