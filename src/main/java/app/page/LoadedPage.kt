package app.page

/**
 * A comic page as loaded for display: its position in the book, its aspect ratio and the recycle
 * generation it was loaded in.
 */
abstract class LoadedPage(
	val pos: Int,
	val ratio: Double,
	val recycle: Int,
)
