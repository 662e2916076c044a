/*
 * Reads the local stores for books, audiobooks, comicbooks and bookmarks, and reports their
 * contents or counts as maps keyed by InitUuidResourceType. Every method queries the stores again
 * on each call and builds a new map, so no state is kept apart from the injected stores.
 * countPendingInitUuids is built on getCreatedIds, and observeInitUuids gives a live total by
 * combining one flow per store.
 */
package app.sync6

import app.util6.nullIfEmptyCollection
import com.lanvivan.core.data.local.store.AudiobookStore
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.local.store.BookmarkStoreLocal
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.sync.InitUuidResourceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import javax.inject.Inject

class PendingInitUuidCollector @Inject constructor(
    private val bookStoreLocal: BookStoreLocal,
    private val audiobookStoreLocal: AudiobookStore,
    private val comicbookStoreLocal: ComicbookStoreLocal,
    private val bookmarkStoreLocal: BookmarkStoreLocal,
) {
    /**
     * Covers only Books, Audio and Comics. A type is added only when nullIfEmptyCollection returns
     * non-null, so the map can be empty.
     */
    fun getInitUuidLists(): Map<InitUuidResourceType, List<ConflictUuid>> = buildMap {
        bookStoreLocal.getAllBooks().nullIfEmptyCollection()
            ?.let { put(InitUuidResourceType.Books, it) }
        audiobookStoreLocal.loadAll().nullIfEmptyCollection()
            ?.let { put(InitUuidResourceType.Audio, it) }
        comicbookStoreLocal.getAllComicbooks().nullIfEmptyCollection()
            ?.let { put(InitUuidResourceType.Comics, it) }
    }

    /**
     * Unlike getInitUuidLists, this always has all four keys, even when a list is empty.
     */
    fun getUpdatedIds(): Map<InitUuidResourceType, List<InitUuidItem>> = buildMap {
        put(InitUuidResourceType.Books, bookStoreLocal.getBookEntities())
        put(InitUuidResourceType.Audio, audiobookStoreLocal.listAllAudiobooks())
        put(InitUuidResourceType.Comics, comicbookStoreLocal.getComicbookEntities())
        put(InitUuidResourceType.Bookmarks, bookmarkStoreLocal.getBookmarkUuids())
    }

    fun getCreatedIds(): Map<InitUuidResourceType, Int> = buildMap {
        put(InitUuidResourceType.Books, bookStoreLocal.countBooks())
        put(InitUuidResourceType.Audio, audiobookStoreLocal.countAll())
        put(InitUuidResourceType.Comics, comicbookStoreLocal.countComicbooks())
        put(InitUuidResourceType.Bookmarks, bookmarkStoreLocal.countBookmarks())
    }

    /**
     * Adds up the four counts from getCreatedIds. For example, 2 books, 0 audio, 1 comic and 3
     * bookmarks give 6. Each call runs all four count queries.
     */
    fun countPendingInitUuids(): Int {
        return getCreatedIds().values.sum()
    }

    // Only resource types that have at least one entry are kept
    fun getNonEmptyIds(): Map<InitUuidResourceType, List<*>> = buildMap {
        put(InitUuidResourceType.Books, bookStoreLocal.getBookUuids())
        put(InitUuidResourceType.Audio, audiobookStoreLocal.listAllCards())
        put(InitUuidResourceType.Comics, comicbookStoreLocal.getComicbookUuids())
        put(InitUuidResourceType.Bookmarks, bookmarkStoreLocal.getAllBookmarks())
    }
        .filterValues { it.isNotEmpty() }

    /**
     * Always has all four keys, including any whose count is zero.
     */
    fun getDeletedIds(): Map<InitUuidResourceType, Int> = buildMap {
        put(InitUuidResourceType.Books, bookStoreLocal.countUnsynced())
        put(InitUuidResourceType.Audio, audiobookStoreLocal.countAllCards())
        put(InitUuidResourceType.Comics, comicbookStoreLocal.countUnread())
        put(InitUuidResourceType.Bookmarks, bookmarkStoreLocal.countDirty())
    }

    fun observeInitUuids(): Flow<Int> {
        val flows = arrayOf<Flow<Int>>(
            bookStoreLocal.observeAllBooks(),
            audiobookStoreLocal.observeAll(),
            comicbookStoreLocal.observeAllComicbooks(),
            bookmarkStoreLocal.observeAllBookmarks()
        )
        // combine emits nothing until every flow has emitted at least once. After that it emits
        // the sum of the latest values whenever any flow emits. For example, latest values 2, 0, 1
        // and 3 give 6.
        return combine(*flows) { l -> l.sum() }
    }
}
