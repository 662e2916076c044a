/*
 * A loaded page with an optional bitmap. EMPTY is a shared sentinel at position Int.MIN_VALUE with
 * ratio 0 and no bitmap.
 */
package app.page

import android.graphics.Bitmap

open class PageBitmap(
	pos: Int,
	ratio: Double,
	recycle: Int,
	val bitmap: Bitmap?,
) : LoadedPage(pos, ratio, recycle) {

	override fun toString() = "PageBitmap(pos=$pos, ratio=$ratio, ${if (bitmap != null) "NotNull" else "Null"})"

	companion object {
		val EMPTY = PageBitmap(Int.MIN_VALUE, 0.0, 0, null)
	}
}
