package app.page

import android.graphics.Bitmap

/**
 * A page known before its image: position, aspect ratio and placeholder colour, with the
 * placeholder (or preview) bitmap shown meanwhile, if any.
 */
class PageInfo(
	pos: Int,
	ratio: Double,
	color: Int,
	val bitmap: Bitmap? = null,
) : LoadedPage(pos, ratio, color)
