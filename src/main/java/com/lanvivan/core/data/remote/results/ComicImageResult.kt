/*
 * Describes one image by size, width, height, content type and uris, and does not extend Result.
 */
package com.lanvivan.core.data.remote.results

data class ComicImageResult(
    val size: Long,
    val width: Int,
    val height: Int,
    val contentType: String,
    val uris: UrisResult
)
