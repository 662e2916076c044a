/*
 * Decides corner radii for gallery grid cells: each corner gets baseSize, except the outer corners
 * of the whole grid, which take the current radii capped at maxSize. setLayoutMode chooses which
 * item positions own those outer corners, and computeSpacing matches a position against them,
 * using mirrored() on the targets when isWide is set.
 */
package messaging.gallery

import kotlin.math.min

class GridSpacing(private val baseSize: Int,
                  private val maxSize: Int) {

    private var layoutMode = 0
    /**
     * Every corner starts at maxSize until setCurrent replaces it.
     */
    private var current = CornerRadii(maxSize, maxSize, maxSize, maxSize)

    // Item positions that own each outer corner of the grid
    private var target = CornerRadii(-1, -1, -1, -1)

    fun computeSpacing(position: Int, isWide: Boolean): CornerRadii {
        // A new object on each call, so radii returned for different positions are never shared.
        val radii = CornerRadii(baseSize, baseSize, baseSize, baseSize)
        val target = if (isWide) {
            this.target.mirrored()
        } else {
            this.target
        }
        // One position can own several corners; in mode 1 all four targets are 0, so position 0
        // gets all four capped radii.
        if (position == target.bottomRight) {
            radii.bottomRight = min(current.bottomRight, maxSize)
        }
        if (position == target.bottomLeft) {
            radii.bottomLeft = min(current.bottomLeft, maxSize)
        }
        if (position == target.topRight) {
            radii.topRight = min(current.topRight, maxSize)
        }
        if (position == target.topLeft) {
            radii.topLeft = min(current.topLeft, maxSize)
        }
        return radii
    }

    fun setLayoutMode(mode: Int) {
        layoutMode = mode
        // Modes above 10, and 0 or negative ones, reuse the ten-item layout; until this is called
        // every target is -1, so no position matches.
        target = when (mode) {
            1 -> CornerRadii(0, 0, 0, 0)
            2 -> CornerRadii(0, 1, 1, 0)
            3 -> CornerRadii(0, 0, 2, 1)
            4 -> CornerRadii(0, 1, 3, 2)
            5 -> CornerRadii(0, 1, 4, 2)
            6 -> CornerRadii(0, 2, 5, 3)
            7 -> CornerRadii(0, 1, 6, 4)
            8 -> CornerRadii(0, 1, 7, 5)
            9 -> CornerRadii(0, 2, 8, 6)
            10 -> CornerRadii(0, 1, 9, 7)
            else -> CornerRadii(0, 1, 9, 7)
        }
    }

    fun setCurrent(current: CornerRadii) {
        this.current = current
    }
}
