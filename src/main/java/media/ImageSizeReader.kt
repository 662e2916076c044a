package media

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri

/**
 * Reads the pixel size of the image behind a content or file uri from its header only, without
 * decoding it. Written from its callers (AttachUriHelper, and under other package names
 * SystemAttachmentsController and FileAttachFetcher): an unreadable image gives 0x0.
 */
object ImageSizeReader {

    /** The byte size of the file behind the uri, or -1 when it can't be opened or tells none. */
    @JvmStatic
    fun getFileSize(context: Context, uri: Uri): Long = try {
        context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
    } catch (e: Exception) {
        -1L
    }

    @JvmStatic
    fun getImageSize(context: Context, uri: Uri): Point {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        return try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            if (options.outWidth > 0 && options.outHeight > 0) Point(options.outWidth, options.outHeight) else Point(0, 0)
        } catch (e: Exception) {
            Point(0, 0)
        }
    }
}
