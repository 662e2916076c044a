package reader.blocks.split

import app.layout.model.ItemLayoutParams

/**
 * Joins the parts an item was split into (in document order) into the item's blocks and footnotes,
 * spread over the item's progress span [chunkStart, chunkEnd].
 */
interface ItemAssembler {
    fun assemble(
        itemId: String,
        chunkStart: Double,
        chunkEnd: Double,
        tempBlocksWithSize: List<TempBlocksWithRelatedData>,
        params: ItemLayoutParams?,
    ): BlocksWithRelatedData
}
