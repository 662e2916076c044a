/*
 * Holds the selection rectangles and their optional Cfi position, with float copies available
 * through rectFs. A selection is Disappearing with a consumed flag, Infinite, or None.
 */
package app.reader.selection2

import android.graphics.Rect
import android.graphics.RectF
import com.lanvivan.feature.cfi.Cfi

sealed class SelectionRects(open val rects: List<Rect>, open val cfi: Cfi?) {

    /**
     * Computed lazily on first access. An eager base-class initializer would read the subclass's
     * overridden rects before the subclass had set them.
     */
    private val lazyRects: List<RectF> by lazy {
        toRectFs(this)
    }

    val rectFs: List<RectF>
        get() = this.lazyRects

    data class Disappearing(
        override val rects: List<Rect>,
        override val cfi: Cfi?,
        val isConsumed: Boolean,
    ) : SelectionRects(rects, cfi)

    data class Infinite(
        override val rects: List<Rect>,
        override val cfi: Cfi?,
    ) : SelectionRects(rects, cfi)

    /**
     * Has no rectangles and a null cfi, so rectFs is empty.
     */
    data object None : SelectionRects(listOf(), null) {
        override fun toString(): String = "None"
    }

    private fun toRectFs(selectionRects: SelectionRects): List<RectF> {
        return selectionRects.rects.map { RectF(it) }
    }
}
