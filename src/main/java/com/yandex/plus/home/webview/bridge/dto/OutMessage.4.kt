package com.yandex.plus.home.webview.bridge.dto

import com.yandex.plus.home.webview.bridge.dto.common.PresentationOptionsDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Messages sent from the app to the web view bridge.
@Serializable
sealed interface OutMessage {

    /**
     * Сообщение-запрос на открытие умного уведомления с указанным url
     */
    @Serializable
    @SerialName("OPEN_SMART")
    data class OpenSmart(
        val trackId: String? = null,
        val url: String,
        val broadcastId: String? = null,
        @SerialName("presentationOptions")
        val options: PresentationOptionsDto? = null,
    ) : OutMessage

    /**
     * Сообщение-запрос на открытие историй с указанным url
     */
    @Serializable
    @SerialName("OPEN_STORIES")
    data class OpenStories(
        val trackId: String? = null,
        val url: String,
        @SerialName("id")
        val storyId: String? = null,
        val data: String? = null,
    ) : OutMessage
}
