package app.book.model

import java.io.Serializable

/**
 * A ratio of 0.0 is the default when none is given.
 */
data class Image2(
    val small: String? = null,
    val large: String? = null,
    val placeholder: String? = null,
    val ratio: Double = 0.0,
    val backgroundColorHex: String? = null,
) : Serializable {

    /** The image's address to show: the large one, or the small one when there is no large. */
    val url: String?
        get() = large ?: small

    // Only tells whether each image URL is present, not the URL itself
    override fun toString(): String =
        "Image(small.exists=${small != null}, large.exists=${large != null}, " +
            "placeholder.exists=${placeholder != null}, ratio=$ratio, backgroundColorHex=$backgroundColorHex)"
}
