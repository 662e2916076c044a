package com.lanvivan.reader.book.model.document.content.footnote

import app.layout.model.Item2
import com.lanvivan.reader.book.model.Footnote

interface FootnoteSource {
    /**
     * Suspends until the footnotes of the given item are available.
     */
    suspend fun getFootnotes(item: Item2): List<Footnote>
}
