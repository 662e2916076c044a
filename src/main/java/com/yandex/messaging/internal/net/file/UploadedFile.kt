package com.yandex.messaging.internal.net.file

/**
 * A file the file storage has taken: the id the storage gave it and what was uploaded (name, size
 * in bytes, an image's width and height in pixels and whether it is animated).
 */
class UploadedFile(
    private val fileId: String,
    private val info: Info,
) {
    fun fileId(): String = fileId

    fun info(): Info = info

    class Info(
        val fileName: String?,
        val size: Long,
        val width: Int,
        val height: Int,
        private val animated: Boolean,
    ) {
        fun isAnimated(): Boolean = animated
    }
}
