package app.ui.gradient

/**
 * A data class that holds the drawing parameters for the gradient divider decoration.
 *
 * @param width The width of the RecyclerView.
 * @param scrollY The vertical scroll offset of the RecyclerView.
 */
internal data class DrawParams(
    val width: Int = 0,
    val scrollY: Int = 0
)
