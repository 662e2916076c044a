package com.yandex.messaging.files

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An image file picked to be sent: its size in bytes, its width and height in pixels, its content
 * uri, MIME type and display name.
 */
@Parcelize
class ImageFileInfo(
    val size: Long,
    val dimensions: Pair<Int, Int>,
    val uri: String,
    val mimeType: String?,
    val name: String?,
) : Parcelable {

    companion object {
        /** An image known only by its uri: no size, dimensions, type or name were read. */
        @JvmStatic
        fun fromUri(uri: String): ImageFileInfo = ImageFileInfo(0, Pair(0, 0), uri, null, null)
    }
}
