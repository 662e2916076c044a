package readermodel

import geometry.Size2

/**
 * One image of a page: its pixel [size], its file size and type, where to load it from, the
 * [placeholder] shown until it loads and the colour behind it.
 */
data class ComicsPageImage(
    val size: Size2,
    val sizeBytes: Long,
    val contentType: String,
    val uri: String,
    val placeholder: String,
    val backgroundColor: Int,
) {
    /** Height to width: 1.5 for a 1000 x 1500 image, 0 for an image of no width. */
    val scale: Double
        get() = if (size.width > 0) size.height.toDouble() / size.width else 0.0
}
