package com.lanvivan.reader.book.model.document.content.block

import com.lanvivan.reader.book.model.Block
import app.layout.model.Item2
import io.reactivex.Observable

/**
 * Internal source that turns layout items into their blocks.
 */
interface BlockSource {
    suspend fun getBlocks(item: Item2): List<Block>

    /**
     * Emits each item paired with its blocks; the emission order may differ from [items].
     */
    suspend fun getBlocksByItems(items: List<Item2>): Observable<Pair<Item2, List<Block>>>
}
