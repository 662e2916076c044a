package com.lanvivan.reader.book.model.document.content.block

import com.lanvivan.reader.book.model.Block
import app.layout.model.Item2

/**
 * Internal source that turns layout items into their blocks.
 */
internal interface BlockSource {
    /**
     * Takes several items at once and returns one combined list of their blocks.
     */
    suspend fun getBlocks2(items: List<Item2>): List<Block>

    suspend fun getBlocksForItem(item: Item2): List<Block>
}
