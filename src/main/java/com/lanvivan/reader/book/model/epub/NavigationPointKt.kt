/*
 * Builds a Chapter from a navigation point, taking its TOC point's id.
 */
package com.lanvivan.reader.book.model.epub

import app.toc.Chapter

fun NavigationPoint.toNavigationModel() = Chapter(
    id,
    title,
    tocPoint.id,
    nestingDepth,
    tag,
    src
)
