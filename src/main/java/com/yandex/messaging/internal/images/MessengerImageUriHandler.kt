package com.yandex.messaging.internal.images

/**
 * Builds the URI under which the messenger's image loader asks for an image the messenger stores
 * (a message's image or sticker, a user's or chat's avatar): `messenger-image://<id>`, the id as
 * the server gave it. An absent id gives an empty string: there is nothing to load.
 */
object MessengerImageUriHandler {
    const val SCHEME = "messenger-image"

    @JvmStatic
    fun createUri(fileId: String?): String = if (fileId.isNullOrEmpty()) "" else "$SCHEME://$fileId"
}
