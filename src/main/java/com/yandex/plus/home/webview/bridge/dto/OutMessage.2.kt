package com.yandex.plus.home.webview.bridge.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed interface OutMessage {

    /**
     * message has no default, so decoding fails when it is absent; trackId may be omitted.
     */
    @Serializable
    @SerialName("CRITICAL_ERROR")
    public data class CriticalError(
        val trackId: String? = null,
        val message: String
    ) : OutMessage

    @Deprecated("Is not used by frontend, maybe can be removed")
    @Serializable
    @SerialName("GET_PRODUCTS_REQUEST")
    public data class GetProductsRequest(
        val trackId: String? = null
    ) : OutMessage

    @Serializable
    @SerialName("OPEN_LOG_OUT_REQUEST")
    public data class LogoutRequest(
        val trackId: String? = null,
    ) : OutMessage

    @Serializable
    @SerialName("MINI_STORY_IS_READY")
    public data class MiniStoryIsReadyEvent(
        val trackId: String? = null
    ) : OutMessage

}
