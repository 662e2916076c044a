/*
 * Serves one EPUB book's files, spine, navigation points and metadata as Rx Singles, all built
 * from a single parsed metadata object. That object is parsed lazily on a dedicated single-thread
 * scheduler the first time something subscribes, then cached, so every later request reuses the
 * same parse. The spine and navigation list are derived from it once and cached as well. File
 * reads resolve each name against the OPF directory and run on the IO scheduler, and results are
 * delivered on IO threads.
 */
package com.lanvivan.reader.book.data

import app.book.model.Book2
import app.reader.progress.ReaderUtils
import reader.toSpineCfi
import app.usecase2.BookFilesUsecase
import com.lanvivan.reader.book.model.epub.EpubSource
import com.lanvivan.reader.book.model.epub.Spine
import com.lanvivan.reader.book.model.epub.toNavigationModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.await
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream

/**
 * Data access for epub ePub. Stores loaded content in cache.
 */
class CachedEpubSource(
    private val book: Book2,
    private val bookFilesUsecase: BookFilesUsecase,
    bookEndText: String
) : EpubSource {

    /**
     * Preloads one block at the start and one at the end of the content.
     */
    override val loadingBlocksOptions = EpubSource.LoadingBlocksOptions(
        blockSize = 32_000,
        preloadStartBlocks = 1,
        preloadEndBlocks = 1
    )
    private val preloadEnabled = true

    override val contentModificationOptions = EpubSource.ContentModificationOptions(
        addEmptyAlternateTextForImage = true,
        addPageBreaks = false,
        bookEndText = bookEndText
    )

    /**
     * A single thread serializes the metadata parse and keeps it off the caller's thread.
     */
    private val metadataScheduler: Scheduler = ReaderUtils.newSingleThreadScheduler("BookMetadata")
    private val ioScheduler: Scheduler = Schedulers.io()

    override val rootPath: String = book.uuid

    /**
     * Must stay above spineSingle and navigationPointsSingle, because their initializers read
     * openedEpubSingle during construction and would otherwise see this field still null.
     */
    private val openedEpubLazy = lazy { loadOpenedEpubSingle() }

    val openedEpubSingle: Single<ParsedBookMetadata>
        get() = openedEpubLazy.value

    /**
     * cache() builds the Spine once per source, and observeOn placed after it moves each
     * subscriber's delivery onto IO threads.
     */
    private val spineSingle: Single<Spine> = openedEpubSingle.map(this::createSpine)
        .cache()
        .observeOn(ioScheduler)

    private val navigationPointsSingle = openedEpubSingle.map { it.navPoints.map(::toNavigationModel) }
        .cache()
        .observeOn(ioScheduler)

    override fun loadFileText(filename: String): Single<String> {
        return loadFileBytes(filename).map(this::decodeUtf8)
    }

    private fun loadFileBytes(fileName: String): Single<ByteArray> {
        // Switches to IO before flatMap, because the cached metadata may arrive on the metadata
        // thread, and subscribeOn then keeps the blocking read on IO as well.
        return openedEpubSingle.observeOn(ioScheduler)
            .flatMap { metadata ->
                Single.fromCallable { readFileBytes(metadata, fileName) }
                    .subscribeOn(ioScheduler)
            }
    }

    private fun readFileBytes(metadata: ParsedBookMetadata, fileName: String): ByteArray {
        // For example, opfDir "OEBPS" and fileName "text/ch1.xhtml" resolve to
        // "OEBPS/text/ch1.xhtml" when the separator is '/'.
        val fileRelativePath = resolvePath(metadata.opfDir, fileName)
        return bookFilesUsecase.readFile(book, fileRelativePath)
    }

    private fun resolvePath(parent: String, child: String): String = File(parent).resolve(child).path

    private fun decodeUtf8(bytes: ByteArray): String = String(bytes)

    private fun toInputStream(bytes: ByteArray): InputStream = ByteArrayInputStream(bytes)

    override fun loadMetadata() = navigationPointsSingle

    override suspend fun getCoverPath(): ParsedBookMetadata {
        return openedEpubSingle.await()
    }

    override fun loadTableOfContents(): Single<EpubSource.Metadata> {
        return openedEpubSingle.observeOn(ioScheduler).map(this::createMetadata)
    }

    private fun createMetadata(metadata: ParsedBookMetadata): EpubSource.Metadata {
        return EpubMetadata(metadata, this)
    }

    override fun loadSpine(): Single<Spine> {
        return spineSingle
    }

    private fun createSpine(metadata: ParsedBookMetadata): Spine {
        return Spine(metadata.spine)
    }

    /**
     * Always true, because preloadEnabled is a constant.
     */
    override val isReady: Boolean
        get() = preloadEnabled

    override fun loadItem(filename: String): Single<InputStream> {
        return loadFileBytes(filename).map(this::toInputStream)
    }

    override fun observeFileChanges(fileNames: Set<String>): Observable<Pair<String, String>> {
        return openedEpubSingle.observeOn(ioScheduler)
            .flatMapObservable { fetchFilesObservable(fileNames, it) }
    }

    private fun fetchFilesObservable(
        fileNames: Set<String>,
        metadata: ParsedBookMetadata
    ): Observable<Pair<String, String>> {
        // Keys are resolved paths and values are the caller's names; if two names resolve to the
        // same path, the last one wins.
        val pathMap = fileNames
            .associateBy { resolvePath(metadata.opfDir, it) }
        return bookFilesUsecase.fetchFiles(book, pathMap.keys)
            .map { (path, bytes) -> pathMap.getValue(path) to String(bytes) }
    }

    private class EpubMetadata(meta: ParsedBookMetadata, source: CachedEpubSource) :
        EpubSource.Metadata {

        override val title: String = meta.opfPath
        override val author: String = source.book.language
    }

    override fun loadPageByCfi(itemId: String, cfi: String): Single<String> {
        return openedEpubSingle.observeOn(ioScheduler)
            .map { toSpineCfi(it.document, cfi, itemId) }
    }

    private fun loadOpenedEpubSingle(): Single<ParsedBookMetadata> {
        // cache() runs openEpub at most once and replays its result to every subscriber; a failure
        // is cached too, so later subscribers get the same error and the parse is not retried.
        return Single.fromCallable { openEpub() }
            .subscribeOn(metadataScheduler)
            .cache()
    }

    private fun openEpub(): ParsedBookMetadata {
        return ParsedBookMetadata(bookFilesUsecase.loadMeta(book))
    }

    companion object {
        const val MAX_PARALLEL_LOADS = 8
    }
}
