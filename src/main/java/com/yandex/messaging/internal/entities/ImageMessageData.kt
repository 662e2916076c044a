package com.yandex.messaging.internal.entities

/**
 * The payload of a message carrying one image: the stored file (its id, name, size and source),
 * the image's size in pixels when known and whether it is animated (a GIF).
 */
class ImageMessageData(
    fileName: String? = null,
) : MediaFileMessageData(fileName) {
    @JvmField var width: Int? = null
    @JvmField var height: Int? = null
    @JvmField var animated: Boolean = false

    /** The file's size in bytes. */
    @JvmField var fileSize: Long = 0L
}
