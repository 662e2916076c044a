/*
 * Models the two kinds of color list entries: action items that carry a drawable resource id and
 * may be disabled, and swatches that are always enabled. isEnabled is fixed at construction, while
 * isSelected is a var that the adapter flips when selection moves.
 */
package app.attachments.colors

import com.yandex.attachments.imageviewer.R

sealed class ColorItem(open val isEnabled: Boolean) {
    /** this is set publicly because this is updated outside this class **/
    abstract var isSelected: Boolean

    class ActionItem @JvmOverloads constructor(
        var index: Int = 0,
        override val isEnabled: Boolean = false,
        val itemClickedCallback: (ColorItem) -> Unit
    ) : ColorItem(isEnabled) {
        override var isSelected: Boolean = false
    }

    class ColorSwatch(
        val color: Int,
        val altColor: Int,
        val colorClickedCallback: (ColorItem) -> Unit,
        val colorName: String
    ) : ColorItem(true) {
        override var isSelected: Boolean = false
        /**
         * Holds a color resource id, not a resolved color value, unlike color and altColor.
         */
        var shadowColor: Int = R.color.attach_text_sticker_transparent_shadow
    }
}
