package com.lanvivan.reader.book.model.document.content

import app.layout.model.Item2
import app.layout.model.ItemLayoutParams
import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.Footnote

/**
 * Returns the blocks, footnotes and layout params together as one triple, in that order, straight
 * from fetchItemBlocks.
 */
internal suspend fun DocumentContentFetcher.fetch(item: Item2): Triple<List<Block>, List<Footnote>, ItemLayoutParams?> = fetchItemBlocks(item)
