/*
 * Describes one image by byte size, pixel dimensions, content type, uri and path.
 */
package com.lanvivan.core.data.remote.model

data class ComicImageModel(
    val size: Long,
    val width: Int,
    val height: Int,
    val contentType: String,
    val uri: String,
    val path: String,
)
