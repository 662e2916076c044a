package com.yandex.messaging.internal.view.attach

import android.net.Uri

/**
 * A file picked to send: its uri, the ids of the message file it was taken from (when forwarded
 * from another chat), its name, size in bytes, MIME type and image dimensions (0x0 when not an
 * image), and whether it is to go as a file rather than as an image. Written from its callers
 * (AttachUriHelper, AttachInfoMappers, FileAttachFetcher, the chat input).
 */
data class AttachInfo(
    val uri: Uri,
    val existingId: String?,
    val originalChatId: String?,
    val fileName: String,
    val size: Long,
    val mimeType: String?,
    val width: Int,
    val height: Int,
    val forceAsFile: Boolean = false,
) {
    fun isImage(): Boolean = isImageMimeType(mimeType)

    /** An image sent as a file goes as it is, without the image compression. */
    fun isCompressionSkipped(): Boolean = forceAsFile

    /** A GIF is sent as it is, on its own, not in a gallery. */
    fun isAnimated(): Boolean = mimeType == "image/gif"

    companion object {
        @JvmStatic
        fun isImageMimeType(mimeType: String?): Boolean = mimeType?.startsWith("image/") == true

        @JvmStatic
        fun isImage(mimeType: String?): Boolean = isImageMimeType(mimeType)
    }
}
