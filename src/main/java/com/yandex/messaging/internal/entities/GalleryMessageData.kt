package com.yandex.messaging.internal.entities

import com.yandex.messaging.core.net.entities.proto.message.PlainMessage

/**
 * The payload of a gallery message: several images sent together, with an optional caption.
 */
class GalleryMessageData : MediaMessageData() {
    @JvmField var items: Array<PlainMessage.Item> = emptyArray()

    /** The file id of the first image, which stands for the gallery in previews. */
    val previewId: String?
        get() = items.firstOrNull()?.image?.fileInfo?.id2

    /** Where the first image's file came from, as the uploader marks it; null when not known. */
    fun previewFileSource(): Int? = items.firstOrNull()?.image?.fileInfo?.source
}
