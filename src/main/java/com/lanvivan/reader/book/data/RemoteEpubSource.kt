/*
 * Serves the parts of a remote EPUB book through the metadata and document usecases. Every loader
 * starts from loadBook, which fetches and parses the book metadata once and caches it in
 * loadedBook for later calls. Item paths are resolved against the OPF directory and read through
 * the document usecase. CFI lookups run against the parsed document. Most loaders pass failures
 * through withErrorMapping, which turns NoNetworkException into
 * LoadingException.NetworkAvailabilityException.
 */
package com.lanvivan.reader.book.data

import cfi.toSpineCfi
import com.lanvivan.reader.book.model.epub.EpubSource
import com.lanvivan.reader.book.model.epub.Spine
import com.lanvivan.reader.book.model.epub.toNavigationModel
import app.error2.NoNetworkException
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import loading2.LoadingException
import model.Book
import rxinterop.rx
import app.usecase2.BookMetadataUsecase
import app.usecase2.GetDocumentContentUsecase
import java.io.InputStream

class RemoteEpubSource(
    private val book: Book,
    private val bookMetadataUsecase: BookMetadataUsecase,
    private val getDocumentContentUsecase: GetDocumentContentUsecase,
    bookEndText: String,
) : EpubSource {

    /**
     * This stays null until a fetch succeeds. The check happens when loadBook is called, so two
     * calls made before the first fetch succeeds will each fetch the metadata.
     */
    private var loadedBook: ParsedBookMetadata? = null

    /**
     * The same fixed options object is returned on every read of loadingBlocksOptionsValue.
     */
    private val loadingBlocksOptions = EpubSource.LoadingBlocksOptions(32000, 1, 1)
    private val contentModificationOptions = EpubSource.ContentModificationOptions(
        true,
        false,
        bookEndText = bookEndText
    )

    /**
     * The book's uuid serves as the root path.
     */
    override val rootPath: String get() = book.uuid

    /**
     * This source always reports itself as not ready.
     */
    override val isReady = false

    override val loadingBlocksOptionsValue: EpubSource.LoadingBlocksOptions
        get() = loadingBlocksOptions

    /**
     * The table of contents is built from the navPoints of the cached metadata.
     */
    override fun loadTableOfContents() =
        loadBook()
            .map { metadata ->
                metadata.navPoints.map { it.toNavigationModel() }
            }
            .withErrorMapping()

    /**
     * The error mapping sits before the map here, so it converts failures from loading the
     * metadata only.
     */
    override fun loadMetadata(): Single<EpubSource.Metadata> {
        return loadBook()
            .withErrorMapping()
            .map { metadata -> EpubMetadata(metadata, this) }
    }

    override fun loadSpine(): Single<Spine> {
        return loadBook()
            .map { metadata ->
                Spine(metadata.spine)
            }
            .withErrorMapping()
    }

    /**
     * The stream is opened synchronously inside map. For example, opfDir "OEBPS" and filename
     * "ch1.xhtml" resolve to "OEBPS/ch1.xhtml", while an empty opfDir leaves the name as
     * "ch1.xhtml".
     */
    override fun loadItem(filename: String): Single<InputStream> {
        return loadBook()
            .map { metadata ->
                getDocumentContentUsecase.openDocumentStream(
                    metadata.opfPath,
                    if (metadata.opfDir.isEmpty()) filename else "${metadata.opfDir}/$filename"
                )
            }
            .withErrorMapping()
    }

    /**
     * This resolves the path the same way as loadItem, but the content load is asynchronous, so
     * flatMap chains it after the metadata.
     */
    override fun loadFileText(filename: String): Single<String> {
        return loadBook()
            .flatMap { metadata ->
                getDocumentContentUsecase.loadDocumentContent(
                    metadata.opfPath,
                    if (metadata.opfDir.isEmpty()) filename else "${metadata.opfDir}/$filename"
                ).rx()
            }
            .withErrorMapping()
    }

    override val contentModificationOptionsValue: EpubSource.ContentModificationOptions
        get() = contentModificationOptions

    /**
     * Converts the given cfi for the item with id itemId, using the parsed document.
     */
    override fun loadPageByCfi(itemId: String, cfi: String): Single<String> {
        return loadBook()
            .map { metadata ->
                metadata.document.toSpineCfi(
                    cfi,
                    itemId,
                )
            }
            .withErrorMapping()
    }

    /**
     * This always throws, so callers must load items one at a time through loadItem.
     */
    override fun loadItems(fileNames: Set<String>): Nothing {
        throw UnsupportedOperationException(
            "Can not load multiple items in remote. See supportsGettingAllContentAtOnce."
        )
    }

    /**
     * Suspends until the metadata Single completes and rethrows its failure. No error mapping is
     * applied, so a NoNetworkException arrives unchanged.
     */
    override suspend fun loadBookMetadata(): ParsedBookMetadata {
        return loadBook().await()
    }

    // The parsed metadata is requested once and cached for later calls.
    private fun loadBook(): Single<ParsedBookMetadata> {
        // The field is copied to a local value so the null check can smart-cast it.
        val book = loadedBook
        return if (book != null) {
            Single.just(book)
        } else {
            // The cache is written only on success, so a failed fetch leaves it null and the next
            // call retries.
            bookMetadataUsecase.getBookMetadata(this.book).rx()
                .map { ParsedBookMetadata(it) }
                .doOnSuccess { loadedBook = it }
        }
    }

    /**
     * Errors of any other type are passed through unchanged.
     */
    private fun <T> Single<T>.withErrorMapping(): Single<T> {
        return this.onErrorResumeNext {
            return@onErrorResumeNext if (it is NoNetworkException) {
                Single.error(
                    LoadingException.NetworkAvailabilityException(it)
                )
            } else {
                Single.error(it)
            }
        }
    }

    /**
     * The title comes from the book, and documentId is the OPF path from the parsed metadata.
     */
    class EpubMetadata(
        metadata: ParsedBookMetadata,
        source: RemoteEpubSource
    ) : EpubSource.Metadata {

        override val title: String = source.book.title
        override val documentId: String = metadata.opfPath
    }

    companion object
}
