package sections

import androidx.compose.ui.geometry.Rect

/**
 * What a horizontal section reports to its screen: an item shown, an item clicked (each with its
 * position in the section and its window bounds) and the "show all" action of the header.
 */
interface SectionCallbacks<T> {
    fun onItemShown(item: T, position: Int, bounds: Rect)

    fun onShowAllClick()

    fun onItemClick(item: T, position: Int, bounds: Rect)
}
