package com.yandex.messaging.internal.entities

/**
 * The payload of a message carrying one stored file (an image or a file): the file's id, name
 * and source, which the timeline and the message sharer read without knowing the kind.
 */
open class MediaFileMessageData(
    @JvmField var fileName: String? = null,
) : MediaMessageData() {
    /** The id the file storage gave the uploaded file; null until the upload is done. */
    @JvmField var fileId: String? = null

    /** Where the file came from, as the uploader marks it; null when not known. */
    @JvmField var fileSource: Int? = null
}
