package com.lanvivan.reader.book.model.document.content.block

import app.layout.model.Item2
import com.lanvivan.reader.book.model.Block

/**
 * Write access to block storage; clear drops what is stored.
 */
internal interface BlockStorageWritable {
    suspend fun putBlocks(item: Item2, blocks: List<Block>)

    fun clear()
}
