/*
 * Bitmap helpers: one renders a view into a caller-supplied bitmap and reports success or any
 * throwable through callbacks; the other makes an ARGB_8888 bitmap filled with a color resource.
 */
package app.reader.progress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View

private val mainHandler = Handler(Looper.getMainLooper())

fun View.drawViewToBitmap(
    bitmap: Bitmap,
    onCreated: (Bitmap) -> Unit,
    onError: (Throwable) -> Unit
) {
    // Catching Throwable means an exception thrown inside onCreated also reaches onError.
    try {
        val canvas = Canvas(bitmap)

        draw(canvas)

        onCreated(bitmap)
    } catch (e: Throwable) {
        onError(e)
    }
}

fun createSolidBitmap(context: Context, width: Int, height: Int, colorRes: Int): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    // The rectangle covers the whole bitmap, so every pixel takes the resolved color.
    Canvas(bitmap).drawRect(0f, 0f, width.toFloat(), height.toFloat(), Paint().apply {
        color = context.getColor(colorRes)
    })

    return bitmap
}
