/*
 * Media item metadata, with the cover as a URI or a bitmap; every field defaults to empty, zero or
 * null.
 */
package meldedor

import android.graphics.Bitmap

data class MeldedorMediaMetadata(
    val id: String = "",
    val albumId: String = "",
    val title: String = "",
    val subtitle: String = "",
    val durationMs: Long = 0,
    val coverUri: String = "",
    val coverBitmap: Bitmap? = null
)
