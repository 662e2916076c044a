package com.lanvivan.reader.book.model.document.content.footnote

import app.layout.model.Item2

interface FootnoteSource {

    /**
     * Suspends until the footnote text for the given item is available.
     */
    suspend fun loadFootnote(item: Item2): String
}
