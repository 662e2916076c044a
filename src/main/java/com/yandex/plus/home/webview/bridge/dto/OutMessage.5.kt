package com.yandex.plus.home.webview.bridge.dto

import android.net.Uri
import com.yandex.plus.home.webview.bridge.dto.common.PresentationOptionsDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.UriSerializer

@Serializable
sealed interface OutMessage {

    @Serializable
    @SerialName("OPEN_STORIES_LIST")
    data class OpenStoriesList(
        val trackId: String? = null,
        val urls: List<StoryUrl>
    ) : OutMessage {

        @Serializable
        data class StoryUrl(
            val url: String,
            val active: Boolean,
            val data: String? = null,
            @SerialName("id")
            val storyId: String? = null,
        )
    }

    @Serializable
    @SerialName("OPEN_LINK")
    data class OpenUrl(
        val trackId: String? = null,
        @Serializable(UriSerializer::class)
        val url: Uri,
        val urlType: UrlType,
        val openType: OpenType,
        val needAuth: Boolean,
        @SerialName("presentationOptions")
        val options: PresentationOptionsDto? = null,
    ) : OutMessage {

        @Serializable
        enum class UrlType {
            /**
             * Enum constants go out as these lowercase names, not as DEEPLINK or WEBLINK.
             */
            @SerialName("deeplink")
            DEEPLINK,

            @SerialName("weblink")
            WEBLINK
        }

        @Serializable
        enum class OpenType {
            @SerialName("in")
            IN,

            @SerialName("out")
            OUT
        }
    }
}
