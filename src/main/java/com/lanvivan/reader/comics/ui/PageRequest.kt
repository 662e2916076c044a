/*
 * Carries the page position, target size and loading flags for one page load.
 */
package com.lanvivan.reader.comics.ui

import geometry.Size

data class PageRequest(
    val pagePosition: Int,
    val size: Size,
    val isContentImage: Boolean,
    val loadWithSugar: Boolean = true
)
