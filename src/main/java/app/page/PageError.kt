/*
 * A loaded page that also holds a throwable, private to the class.
 */
package app.page

class PageError(
	pos: Int,
	ratio: Double,
	recycle: Int,
	private val throwable: Throwable
) : LoadedPage(pos, ratio, recycle)
