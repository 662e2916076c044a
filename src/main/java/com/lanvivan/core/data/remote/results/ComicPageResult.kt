/*
 * Holds one page's position, colours, content image and preview image, and does not extend Result.
 */
package com.lanvivan.core.data.remote.results

data class ComicPageResult(
    val position: Int,
    val placeholder: String,
    val backgroundColor: String,
    val content: ComicImageResult,
    val preview: ComicImageResult
)
