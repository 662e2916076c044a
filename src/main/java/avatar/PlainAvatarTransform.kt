package avatar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import kotlin.math.min

/**
 * A ring of the border colour: the output is a square of the shorter side plus the margin and the
 * ring on each edge, the picture drawn inside them.
 */
class PlainAvatarTransform : AvatarTransform {

    override fun transform(bitmap: Bitmap, params: AvatarTransform.BorderParams): Bitmap {
        val inset = params.margin + params.width
        val size = min(bitmap.width, bitmap.height) + 2 * inset
        val output = Bitmap.createBitmap(size, size, bitmap.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint().apply { isAntiAlias = true }
        canvas.drawBitmap(bitmap, inset.toFloat(), inset.toFloat(), paint)

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = params.width.toFloat()
        paint.color = params.color
        // The stroke is centred on its path, so the circle runs half a ring inside the edge.
        canvas.drawCircle(size / 2f, size / 2f, (size - params.width) / 2f, paint)
        return output
    }
}
