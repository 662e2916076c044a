/*
 * Implemented by parts that can switch to another EpubSource.
 */
package com.lanvivan.reader.book.model.document

import com.lanvivan.reader.book.model.epub.EpubSource

interface EpubSourceChangeable {

    fun updateEpubSource(epubSource: EpubSource)
}
