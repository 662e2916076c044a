/*
 * Declares the write side of footnote storage, which stores a footnote list for each item.
 */
package com.lanvivan.reader.book.model.document.content.footnote

import app.layout.model.Item2
import com.lanvivan.reader.book.model.Footnote

/**
 * Write access to footnote storage.
 */
interface FootnoteStorageWritable {
    suspend fun putFootnotes(item: Item2, footnotes: List<Footnote>)
}
