/*
 * One comic page: its position, placeholder, background colour, and content plus preview images.
 */
package com.lanvivan.core.data.remote.model

data class ComicPageModel(
    val position: Int,
    val placeholder: String,
    val backgroundColor: String,
    val content: ComicImageModel,
    val preview: ComicImageModel,
)
