/*
 * Loads and caches the parsed metadata of the current book, and serves its chapter files from
 * either a downloaded-file source or a remote source. A flow of the book's download status is
 * eagerly mapped to whichever source is active. Loading waits for that source, runs under a mutex,
 * and publishes its result in a state flow. Chapter lookups, path resolution and file reads all
 * suspend until that metadata is present, so getOrLoadSource must run at some point before they
 * can finish.
 */
package app.epub.parser

import app.reader.book.ItemWithContent
import app.reader.book.ParsedBookMetadata
import app.util.awaitNotNull
import book.content.FileBookContentSource
import book.content.MetadataBookContentSource
import books.BookManager
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.utils.notifier.DownloadStatusNotifier
import com.lanvivan.feature.cfi.CfiItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EpubManager @Inject constructor(
    private val bookManager: BookManager,
    private val coroutineScope: CoroutineScope,
    private val downloadStatusNotifier: DownloadStatusNotifier,
    private val epubSourceRemote: MetadataBookContentSource,
    private val epubSourceLocal: FileBookContentSource
) : epub.EpubManager {

    companion object;

    /**
     * Serializes loading and clearing, so a caller that waits for the lock finds any metadata the
     * previous holder cached.
     */
    private val loadMutex = Mutex()

    /**
     * Null means not yet loaded or cleared, and awaitSource suspends until it becomes non-null.
     */
    private val currentSource = MutableStateFlow<ParsedBookMetadata?>(null)

    override val currentSourceFlow: StateFlow<ParsedBookMetadata?> =
        currentSource.asStateFlow()

    /**
     * Cold flow: it waits for the current book, then emits true while its download progress
     * reports complete, and false otherwise.
     */
    override val currentSourceTypeFlow: Flow<Boolean> = flow {
        val book = bookManager.awaitCurrentBook()
        emitAll(downloadStatusNotifier.progressFlow(book).map { it.isComplete })
    }

    // Switches between the local and the remote content source depending on the download status.
    private val activeEpubSource = currentSourceTypeFlow.map { isLocal ->
        val priority = Logger.Priority.DEBUG
        // The message is logged only when DEBUG meets the logger's minimum priority.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "EpubManager", "switch epub source: use local $isLocal", null)
        }
        when (isLocal) {
            true -> epubSourceLocal
            false -> epubSourceRemote
        }
    }.stateIn(coroutineScope, SharingStarted.Eagerly, null)

    override suspend fun clear() {
        loadMutex.withLock {
            currentSource.value = null
        }
    }

    override suspend fun getOrLoadSource(): ParsedBookMetadata = loadMutex.withLock {
        // A cached value is returned as is; otherwise metadata is fetched from the source active
        // at that moment, and the lock is held throughout.
        currentSource.value ?: run {
            currentSource.value = null
            val book = bookManager.getCurrentBook()
            val bookUuid = book.uuid

            val awaitedSource = awaitActiveSource()
            val epub = awaitedSource.getMetadata(bookUuid)

            currentSource.value = epub
            epub
        }
    }

    override suspend fun awaitSource(): ParsedBookMetadata = currentSource.awaitNotNull()

    override suspend fun findChapterForCfi(cfi: CfiItem): String {
        val source = awaitSource()
        // Even CFI step index to zero-based item index.
        val index = (cfi.nodes.last().toInt() / 2)
        // For a last CFI step of 6, the index is 3, so items[2], the third item, is returned.
        return source.items[index - 1].id
    }

    override suspend fun loadChapterLinks(): List<ItemWithContent> {
        val source = awaitSource()
        // Each item's file is resolved and read through the active source in turn.
        return source.items.map { chapter ->
            val htmlLink = resolveChapterUrl(chapter.sourceFileName)
            ItemWithContent(chapter, htmlLink)
        }
    }

    /**
     * Skips the null that the eagerly started state flow holds before the download-status flow
     * first emits.
     */
    private suspend fun awaitActiveSource() = activeEpubSource.filterNotNull().first()

    private suspend fun resolvePath(rawSource: String): String {
        val rootPath = awaitSource().rootPath
        // A rootPath "OEBPS" with path "ch1.xhtml" gives "OEBPS/ch1.xhtml", and an empty rootPath
        // leaves the path unchanged.
        return if (rootPath.isEmpty()) rawSource else "$rootPath/$rawSource"
    }

    override suspend fun openEpub(path: String): Any? {
        val rawSource = resolvePath(path)
        val chapterId = awaitSource().documentUuid
        val bookUuid = bookManager.getCurrentBook().uuid

        // The source is picked at call time, so reads may go remote before the download completes
        // and local afterwards.
        return awaitActiveSource().getBookFileStream(bookUuid, chapterId, rawSource)
    }

    suspend fun resolveChapterUrl(path: String): String {
        val rawSource = resolvePath(path)
        val chapterId = awaitSource().documentUuid
        val bookUuid = bookManager.getCurrentBook().uuid

        return awaitActiveSource().getBookFileText(bookUuid, chapterId, rawSource)
    }
}
