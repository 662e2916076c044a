/*
 * Holds a cover image's URL with an optional ratio and background colour, and compares instances
 * by value across all three fields.
 */
package app.books2

class CoverFragment(
	val url: String,
	val ratio: Double?,
	val backgroundColorHex: String?,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CoverFragment) return false

		if (url != other.url) return false
		// The cast makes Kotlin use Double.equals, so NaN matches NaN and 0.0 differs from -0.0,
		// which agrees with hashCode.
		if (ratio as Any? != other.ratio) return false
		if (backgroundColorHex != other.backgroundColorHex) return false

		return true
	}

	override fun hashCode(): Int {
		var result = url.hashCode()
		result = 31 * result + (ratio?.hashCode() ?: 0)
		result = 31 * result + (backgroundColorHex?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "CoverFragment(url=$url, ratio=$ratio, backgroundColorHex=$backgroundColorHex)"
	}
}
