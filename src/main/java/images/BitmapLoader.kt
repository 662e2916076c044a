package images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.FileNotFoundException

/**
 * Decodes a picked image scaled down by a power of two until it holds at most [maxPixels] pixels
 * (ImageRequestBodyFactory sends such a thumbnail instead of a large original). Written from its
 * caller.
 */
object BitmapLoader {
    fun extractThumbnail(context: Context, uri: String, maxPixels: Long): Bitmap {
        val resolver = context.contentResolver
        val parsed = Uri.parse(uri)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(parsed)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            ?: throw FileNotFoundException(uri)
        var sampleSize = 1
        while (bounds.outWidth.toLong() * bounds.outHeight / (sampleSize.toLong() * sampleSize) > maxPixels) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        return resolver.openInputStream(parsed)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw FileNotFoundException(uri)
    }
}
