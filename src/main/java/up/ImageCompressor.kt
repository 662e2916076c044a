/*
 * Describes turning an image Uri into compressed bytes, by default at quality 90 and max size
 * 1280, plus a check on whether given dimensions need compressing.
 */
package up

import android.net.Uri

interface ImageCompressor {
    companion object {
        private const val DEFAULT_QUALITY = 90
        private const val DEFAULT_MAX_SIZE = 1280
    }

    data class CompressResult(
        val bytes: ByteArray,
        val extensionWasChanged: Boolean,
    )

    fun compressImage(
        imageUri: Uri,
        imageName: String = "",
        maxSize: Int = DEFAULT_MAX_SIZE,
        quality: Int = DEFAULT_QUALITY,
    ): CompressResult
    fun needsCompression(width: Int, height: Int): Boolean
}
