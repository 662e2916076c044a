package reader.geometry

import android.content.res.Resources
import android.graphics.Rect
import com.lanvivan.feature.reader2.webview.model.js.JsRect

/**
 * Maps between the reader page script's geometry, in CSS pixels, and the views' device pixels; one
 * CSS pixel is `density` device pixels.
 */
object PointRectMapper {

    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    /** A rectangle the script reports (origin and size) as a view rectangle, truncated. */
    @JvmStatic
    fun toRect(rect: JsRect): Rect = Rect(
        (rect.left * density).toInt(),
        (rect.top * density).toInt(),
        ((rect.left + rect.width) * density).toInt(),
        ((rect.top + rect.height) * density).toInt(),
    )
}
