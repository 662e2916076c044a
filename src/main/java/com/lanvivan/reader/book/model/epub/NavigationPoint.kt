/*
 * Holds one table-of-contents entry, linked to its TOC point and nesting depth.
 */
package com.lanvivan.reader.book.model.epub

data class NavigationPoint constructor(
    val id: String,
    val title: String,
    val tocPoint: TocPoint,
    val tag: String?,
    val nestingDepth: Int,
    val src: String
)
