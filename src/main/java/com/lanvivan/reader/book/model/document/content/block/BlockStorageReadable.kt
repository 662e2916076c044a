package com.lanvivan.reader.book.model.document.content.block

import app.layout.model.Item2
import com.lanvivan.reader.book.model.Block

/**
 * Read access to stored blocks: null when nothing is stored for the item.
 */
internal interface BlockStorageReadable {
    suspend fun getBlocks(item: Item2): List<Block>?
}
