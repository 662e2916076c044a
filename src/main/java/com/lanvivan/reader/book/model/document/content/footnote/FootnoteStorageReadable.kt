package com.lanvivan.reader.book.model.document.content.footnote

import app.layout.model.Item2
import com.lanvivan.reader.book.model.Footnote

/**
 * Read access to stored footnotes: null when nothing is stored for the item.
 */
interface FootnoteStorageReadable {
    suspend fun getFootnotes(item: Item2): List<Footnote>?
}
