/*
 * Bundles the reader's dependencies (image loading, position storage, the document,
 * LorleVikRepository storage and event tracking) into one data class with read-only properties,
 * giving structural equality and copy.
 */
package com.lanvivan.reader.book

import com.lanvivan.reader.book.feature.numeration.LorleVikRepository
import com.lanvivan.reader.book.model.document.Document
import tracking.ReaderTracker
import image.ImageLoader
import position.PositionStore

data class BookReaderConfiguration(
    val imageLoader: ImageLoader,
    val progressHistoryManager: PositionStore,
    val bookDocument: Document,
    val lorleVikStorage: LorleVikRepository,
    val eventTracker: ReaderTracker
)
