package com.lanvivan.reader.book.model.document.content

import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.Footnote

import documents.DocumentMetadata
import documents.DocumentSource

/**
 * Returns the blocks, footnotes and metadata together as one triple, in that order, straight from
 * fetchContent.
 */
internal suspend fun DocumentContentFetcher.fetch(fb2sax: DocumentSource): Triple<List<Block>, List<Footnote>, DocumentMetadata> = fetchContent(fb2sax)
