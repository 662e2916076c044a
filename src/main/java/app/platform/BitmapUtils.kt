package app.platform

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.annotation.ColorInt
import java.io.File
import java.io.FileOutputStream

/**
 * Creates a new bitmap and fills it with a solid color.
 *
 * @param color the color to draw with
 */
fun createSolidBitmap(@ColorInt color: Int): Bitmap {
    // A 2x2 bitmap is enough for a solid fill that is scaled to any size.
    return Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
}

/**
 * Decodes a [String] representing a base 64 encoded bitmap.
 *
 * @param base64String the [String] representing a base 64 encoded bitmap
 * @return decoded bitmap
 */
fun decodeBase64Bitmap(base64String: String): Bitmap {
    // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException.
    val bytes = Base64.decode(base64String, 0)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

/**
 * Saves a bitmap as a PNG file.
 */
fun Bitmap.saveAsPng(file: File): File {
    // use closes the stream even when compress fails. PNG is lossless, so the quality value 100
    // has no effect.
    FileOutputStream(file).use {
        compress(Bitmap.CompressFormat.PNG, 100, it)
    }
    return file
}
