package reader.blocks.split

import app.layout.model.Item2

/**
 * Splits a book item's HTML into blocks of about [charactersInBlock] characters, using up to
 * [parallelismLimit] parallel tasks.
 */
interface ItemSplitter {
    fun split(item: Item2, parallelismLimit: Int, charactersInBlock: Int): BlocksWithRelatedData
}
