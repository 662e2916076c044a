package app.page

/**
 * A comic page as loaded for display: its position in the book, its aspect ratio and the colour
 * its placeholder is drawn in until the image comes.
 */
abstract class LoadedPage(
	val pos: Int,
	val ratio: Double,
	val color: Int,
)
