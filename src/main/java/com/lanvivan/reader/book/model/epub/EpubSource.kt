/*
 * Gives access to an epub's content: metadata, table of contents, spine, file text, the text at a
 * cfi and file-change notifications, mostly as RxJava Singles. It also carries options for how
 * content is modified and how it is loaded in blocks.
 */
package com.lanvivan.reader.book.model.epub

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Source of epub content.
 */
interface EpubSource {

    val rootPath: String

    fun isReady(): Boolean

    fun loadMetadata(): Single<Metadata>

    fun loadTableOfContents(): Single<Pair<String?, List<NavigationPoint>>>
    fun loadSpine(): Single<Spine>

    fun loadFileText(filename: String): Single<String>

    suspend fun getCoverPath() : String?

    val contentModificationOptions: ContentModificationOptions

    val loadingBlocksOptions: LoadingBlocksOptions

    data class ContentModificationOptions(
        val supportLazyImagesLoading: Boolean,

        /**
         * If true then images src will be absolute instead of relative (src = "../Images/cover.jpg")
         */
        val supportAbsoluteImagesPaths: Boolean,

        val addPageBreaks: Boolean = true,

        val addEmptyAlternateTextForImage: Boolean = true,

        val bookEndText: String,
    )

    /**
     * Sets the number of characters in each block and how many blocks to load behind and ahead.
     */
    data class LoadingBlocksOptions(
        val charactersInBlock: Int,
        val backwardLoadingBlocks: Int,
        val forwardLoadingBlocks: Int
    )

    interface Metadata {
        val title: String
        val description: String
    }

    fun loadItem(filename: String): Single<NavigationPoint?>

    /**
     * Returns the text found at a cfi within one spine item; the bookmark provider stores it as
     * the bookmark's text.
     */
    fun loadPageByCfi(
        itemId: String,
        cfi: String
    ): Single<String>

    fun observeFileChanges(fileNames: Set<String>): Observable<Pair<String, String>>

    companion object
}
