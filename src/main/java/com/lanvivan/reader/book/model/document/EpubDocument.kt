/*
 * Assembles an EPUB-backed Document from one EpubSource plus marker and bookmark sources. Items go
 * into an ItemStorage. A DocumentContentFetcher splits and transforms item content, and a
 * DocumentContentSource caches what it fetches in memory. The block, marker, bookmark and resource
 * providers all share that one storage, and blocks and resources share the content source.
 * updateEpubSource swaps the source for this object and forwards it to several of these parts.
 * release clears the two caches.
 */
package com.lanvivan.reader.book.model.document

import com.lanvivan.reader.book.model.document.content.DocumentContentFetcher
import com.lanvivan.reader.book.model.document.content.DocumentContentMemoryStorage
import com.lanvivan.reader.book.model.document.content.DocumentContentSource
import com.lanvivan.reader.book.model.document.content.block.BlockProvider
import com.lanvivan.reader.book.model.document.content.block.BlocksProviderImpl
import com.lanvivan.reader.book.model.document.content.transformer.ItemContentTransformerImpl
import com.lanvivan.reader.book.model.document.marker.MarkerProvider
import com.lanvivan.reader.book.model.document.marker.MarkerProviderImpl
import com.lanvivan.reader.book.model.document.resource.ResourceProvider
import com.lanvivan.reader.book.model.document.resource.ResourceProviderImpl
import com.lanvivan.reader.book.model.document.userBookmark.BookmarkProvider
import com.lanvivan.reader.book.model.document.userBookmark.BookmarkProviderImpl
import com.lanvivan.reader.book.model.epub.EpubSource

import kotlinx.coroutines.rx2.await

import data.repo.MarkerSource

import bookmark.BookmarkSource

import reader.blocks.split.AsyncItemSplitter
import reader.blocks.split.BlockAssembler
import reader.blocks.split.ThreadPartDelimiter

internal class EpubDocument(
    epubSource: EpubSource,
    markerSource: MarkerSource,
    bookmarkSource: BookmarkSource,
) : Document, EpubSourceChangeable {

    /**
     * Mutable so updateEpubSource can replace it. Metadata and getLoadingBlocksOptions read this
     * property and so always see the current source.
     */
    override var epubSource: EpubSource = epubSource
    override val metadata: Document.Metadata = object : Document.Metadata {
        // The title reported is the source's rootPath.
        override fun getTitle(): String = this@EpubDocument.epubSource.rootPath

        override suspend fun getLanguage(): String {
            // Each call loads the table of contents again and suspends until the Rx result
            // arrives. Language and uuid are loaded separately.
            return this@EpubDocument.epubSource.loadTableOfContents().await().language
        }

        override suspend fun getDocumentUuid(): String {
            return this@EpubDocument.epubSource.loadTableOfContents().await().documentUuid
        }
    }
    /**
     * Initializers below use the constructor parameter; later sources reach these parts only
     * through updateEpubSource.
     */
    override val itemStorage = ItemStorage(epubSource)
    private val contentTransformer = ItemContentTransformerImpl(epubSource.contentModificationOptions)
    private val contentFetcher = DocumentContentFetcher(
        epubSource, itemStorage, AsyncItemSplitter(BlockAssembler(), ThreadPartDelimiter()), contentTransformer
    )
    /**
     * One cache shared by blockProvider and resourceProvider, so content fetched for one is reused
     * by the other.
     */
    private val contentSource = DocumentContentSource(contentFetcher, DocumentContentMemoryStorage())
    override val blockProvider: BlockProvider = BlocksProviderImpl(epubSource, itemStorage, contentSource)
    override val markerProvider: MarkerProvider = MarkerProviderImpl(epubSource, itemStorage, markerSource)
    override val bookmarkProvider: BookmarkProvider = BookmarkProviderImpl(epubSource, itemStorage, bookmarkSource)
    /**
     * contentSource is passed in two parameter slots, filling two roles for the resource provider.
     */
    override val resourceProvider: ResourceProvider = ResourceProviderImpl(
        epubSource,
        itemStorage,
        contentSource,
        contentSource
    )

    /**
     * Stores the new source first, then forwards it to the item storage, the fetcher and the
     * block, resource and marker providers.
     */
    override fun updateEpubSource(epubSource: EpubSource) {
        this.epubSource = epubSource

        itemStorage.updateEpubSource(epubSource)
        contentFetcher.updateEpubSource(epubSource)
        blockProvider.updateEpubSource(epubSource)
        resourceProvider.updateEpubSource(epubSource)
        markerProvider.updateEpubSource(epubSource)
    }

    override suspend fun getChapterStartProgress(chapterId: String): Double {
        // Throws NoSuchElementException when no chapter has this id; otherwise returns the start
        // of that chapter's progress range.
        return itemStorage.getChapters().first { it.id == chapterId }.progress.start
    }

    override fun getLoadingBlocksOptions(): Document.LoadingBlocksOptions {
        // Copies the current source's loading settings into the Document type on every call.
        return with(epubSource.loadingBlocksOptions) {
            Document.LoadingBlocksOptions(
                charactersInBlock = charactersInBlock,
                backwardLoadingBlocks = backwardLoadingBlocks,
                forwardLoadingBlocks = forwardLoadingBlocks,
            )
        }
    }

    override fun release() {
        // Empties the item cache and the in-memory content cache.
        itemStorage.clearCache()
        contentSource.clearCache()
    }
}
