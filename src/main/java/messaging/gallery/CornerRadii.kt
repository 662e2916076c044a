package messaging.gallery

/**
 * The radii of a rounded rectangle's four corners, clockwise from the top left. The gallery grid
 * also uses it to hold, for each outer corner, the position of the item that owns that corner.
 */
class CornerRadii(
    var topLeft: Int,
    var topRight: Int,
    var bottomRight: Int,
    var bottomLeft: Int,
) {
    fun topLeft(): Int = topLeft

    fun topRight(): Int = topRight

    /** The same corners with left and right swapped, as a right-to-left layout shows them. */
    fun mirrored(): CornerRadii = CornerRadii(topRight, topLeft, bottomLeft, bottomRight)
}
