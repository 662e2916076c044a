/*
 * Holds the book's spine as HTML TOC points, in list order.
 */
package com.lanvivan.reader.book.model.epub

class Spine constructor(
    val points: List<HtmlTocPoint>
)
