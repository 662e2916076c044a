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
)
