/*
 * Holds the highlight rects and reading position shown by the overlay; None carries no rects, and
 * Disappearing and Infinite differ only in type.
 */
package illumination

import android.graphics.Rect
import android.graphics.RectF
import com.lanvivan.feature.cfi.Cfi

sealed class IlluminationState {

    abstract val rects: List<Rect>

    abstract val cfi: Cfi?

    val rectFs by lazy { rects.toRectFs() }

    data object None : IlluminationState() {
        override val rects = emptyList<Rect>()
        override val cfi = null
    }

    data class Disappearing(
        override val rects: List<Rect>,
        override val cfi: Cfi?,
    ) : IlluminationState()

    data class Infinite(
        override val rects: List<Rect>,
        override val cfi: Cfi?,
    ) : IlluminationState()

    private fun List<Rect>.toRectFs(): List<RectF> {
        return map { rect -> RectF(rect) }
    }
}
