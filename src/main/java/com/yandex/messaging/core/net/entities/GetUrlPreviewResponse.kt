package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.internal.entities.UrlPreviewMessageDto
import com.yandex.messaging.internal.entities.UrlPreviewUserDto

/**
 * The answer to get_url_preview. Fields written from their callers (UrlPreview.fromResponse reads
 * url, preview, chat, message and user; UrlPreviewProvider compares with getNoResponse()).
 */
@JsonClass(generateAdapter = true)
class GetUrlPreviewResponse(
    @Json(name = "url") val url: String?,
    @Json(name = "preview") val preview: UrlPreviewDto?,
    @Json(name = "chat") val chat: UrlPreviewChatDto?,
    @Json(name = "message") val message: UrlPreviewMessageDto?,
    @Json(name = "user") val user: UrlPreviewUserDto?,
) {
    companion object {
        private val NO_RESPONSE = GetUrlPreviewResponse(null, null, null, null, null)

        /**
         * The one "no preview" answer; callers compare with it.
         */
        @JvmStatic
        fun getNoResponse(): GetUrlPreviewResponse = NO_RESPONSE
    }
}
