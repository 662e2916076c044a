/*
 * Turns book blocks and their footnotes into one HTML string, optionally Base64-encoded for
 * passing to the page.
 */
package com.lanvivan.reader.book.webview.html

import android.util.Base64
import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.Footnote

class HtmlBlockBuilder(private val blocks: List<Block>,
                       private val footnotes: List<Footnote>,
                       private val encoded: Boolean) : HtmlBuilder() {
    override fun build() : String {
        return blocks.flatMap { it.paragraphs }.joinToString("")
                .plus(footnotes.toHtml())
                .let { if (encoded) Base64.encodeToString(it.toByteArray(), Base64.DEFAULT) else it}
    }
}
