package com.yandex.messaging.internal.entities

/**
 * The payload of a message carrying one file: the stored file's id, name, size and source, and
 * the message type the sender gives it.
 */
class FileMessageData(
    @JvmField var fileName: String? = null,
    /** The file's size in bytes. */
    @JvmField var size: Long = 0L,
) : MessageData() {
    /** The id the file storage gave the uploaded file; null until the upload is done. */
    @JvmField var fileId: String? = null

    /** Where the file came from, as the uploader marks it; null when not known. */
    @JvmField var fileSource: Int? = null
}
