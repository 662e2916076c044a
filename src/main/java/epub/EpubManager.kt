package epub

import app.reader.book.ItemWithContent
import app.reader.book.ParsedBookMetadata
import com.lanvivan.feature.cfi.CfiItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The open book's EPUB: its parsed metadata, its chapters, and the opening of its files.
 */
interface EpubManager {

    /** The metadata of the open book once parsed; null before and after [clear]. */
    val currentSourceFlow: StateFlow<ParsedBookMetadata?>

    /** Whether the open book is read from its downloaded file (true) or from the server (false). */
    val currentSourceTypeFlow: Flow<Boolean>

    suspend fun clear()

    /** The metadata of the open book, parsed on first use. */
    suspend fun getOrLoadSource(): ParsedBookMetadata

    /** Waits until the metadata of the open book has been parsed. */
    suspend fun awaitSource(): ParsedBookMetadata

    suspend fun findChapterForCfi(cfi: CfiItem): String

    suspend fun loadChapterLinks(): List<ItemWithContent>

    suspend fun openEpub(path: String): Any?

    // The names the callers use for the same.

    suspend fun loadMetadata(): ParsedBookMetadata = getOrLoadSource()

    suspend fun getMetadata(): ParsedBookMetadata = getOrLoadSource()

    suspend fun getItemsWithContent(): List<ItemWithContent> = loadChapterLinks()
}
