/*
 * Builds and caches the media-browser tree served to browser clients: a "my_audiobooks" node from
 * the user's added books, a "tid" node listing sub-topics, and browsable shelf nodes taken from
 * the audiobook topic's showcase. start() launches three jobs in the supplied scope: one collects
 * added books, one loads the audiobook topic's shelves and sub-topics, and one may start playback
 * of the newest added book. Results go into shared maps that getChildren, getBookById and
 * getTopicChildren read, while three replaying flows are combined into the root list. reset()
 * cancels those jobs and clears most caches, so start() has to run again to repopulate the tree.
 */
package com.lanvivan.app.audio2.browser

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.lanvivan.app.R
import app.audio.playback.playAudiobook
import app.audio.tracking.PlayerErrorHandler
import app.audio.tracking.PlayerRuntimeException
import app.audio.tracking.ReturnSignal
import app.book.model.Audiobook
import app.book.model.BookShelf
import app.book.model.ShowcaseNavigation
import platform.bundleOfPairs
import platform.launchSafeWith
import app.playback2.AudioSessionManager
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.SearchRepository
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import showcase.GetShowcaseUsecase
import com.lanvivan.core.model.search.SearchFilter
import com.lanvivan.utils.ageRestrictionLabel
import sync.progress2.Cursor2
import interop.toV2Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

/**
 * notifyChildrenChanged receives the parent media id whose children changed, such as "root" or
 * "my_audiobooks".
 */
class MediaBrowserTree(
    private val context: Context,
    private val search2Repository: SearchRepository,
    private val getAudiobooksUsecase: GetAudiobooksUsecase,
    private val getShowcaseUsecase: GetShowcaseUsecase,
    private val audio2ServiceConnection: AudioSessionManager,
    private val coroutineScope: CoroutineScope,
    private val errorHandler: PlayerErrorHandler,
    private val notifyChildrenChanged: (String) -> Unit,
) {
    companion object {
        /**
         * Matches by substring, so the check is true wherever "all_books" appears in the id, not
         * only at the start where allBooksId puts it.
         */
        fun String.isAllBooksId(): Boolean {
            return contains("all_books")
        }

        /**
         * Also a substring match; ids from topicMediaId start with "topic", but any other id
         * containing that word matches too.
         */
        fun String.isTopicId(): Boolean {
            return contains("topic")
        }
    }

    interface MediaBrowserTreeFactory {
        fun create(coroutineScope: CoroutineScope, errorHandler: PlayerErrorHandler, notifyChildrenChanged: (String) -> Unit): MediaBrowserTree
    }

    /**
     * Its children are stored under "my_audiobooks" by publishBooks, and it appears in the root
     * only while booksRefreshFlow holds it.
     */
    private val myAudiobooksItem = MediaBrowserCompat.MediaItem(
        MediaDescriptionCompat.Builder()
            .setMediaId("my_audiobooks")
            .setTitle(context.getString(R.string.audio_section_my_audiobooks_title))
            .build(),
        MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
    )

    /**
     * Its children are the sub-topics stored by loadTopicSection, and it enters the root list once
     * topicBooksFlow emits it.
     */
    private val tidItem = MediaBrowserCompat.MediaItem(
        MediaDescriptionCompat.Builder()
            .setMediaId("tid")
            .setTitle(context.getString(R.string.audio_section_collection_topics))
            .build(),
        MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
    )

    /**
     * Keyed by the topic's params.slug; getTopicIcon supplies the fallback for slugs that are not
     * listed here.
     */
    private val topicIcons: HashMap<String, Int> = hashMapOf(
        "samorazvitie" to R.drawable.textbook2_category_2,
        "fantastika-i-fentezi" to R.drawable.novel2_category_2,
        "zdorove" to R.drawable.healthylifestyle_category_2,
        "trillery-i-horrory" to R.drawable.horror_category_2,
        "proza" to R.drawable.prose_category_2,
        "psihologiya" to R.drawable.psychology_category_2,
        "romantika" to R.drawable.romantic_category_2,
        "fentezi" to R.drawable.fantasy_category_2,
        "non-fikshn" to R.drawable.non_fiction_category_2,
        "klassika" to R.drawable.classic_category_2,
        "detektivy" to R.drawable.detectives_category_2,
        "istoriya" to R.drawable.history_category_2,
        "young-adult" to R.drawable.y_a_category_2,
        "biznes" to R.drawable.business_category_2,
        "biografii" to R.drawable.biography_category_2,
        "shkolnaya-programma" to R.drawable.schoolchildren_category_2,
    )

    /**
     * A slug missing from topicIcons gets the horror drawable.
     */
    private fun getTopicIcon(topic: ShowcaseNavigation) = topicIcons.getOrDefault(topic.params.slug, R.drawable.horror_category_2)

    /**
     * The id is built from the title, e.g. "Proza" gives "topicProza", so two topics with the same
     * title share one id and the later one wins in topicsById.
     */
    private fun topicMediaId(topic: ShowcaseNavigation): String {
        return "topic" + topic.title
    }

    /**
     * Holds the jobs started by start() so reset() can cancel them.
     */
    private val jobs = mutableListOf<Job>()

    /**
     * Every job started here goes through this wrapper, which hands reportError to launchSafeWith
     * as its error callback.
     */
    private fun launchSafely(block: suspend CoroutineScope.() -> Unit) = coroutineScope.launchSafeWith(block, ::reportError)

    private fun reportError(error: Throwable) {
        errorHandler.handleError(error)
    }

    /**
     * Keyed by parent media id ("my_audiobooks", "tid" or a shelf uuid); getChildren returns an
     * empty list for any id not stored here.
     */
    private val childrenByParentId: HashMap<String, List<MediaBrowserCompat.MediaItem>> = hashMapOf()
    /**
     * Fallback for getBookById; cacheBooks decides when an entry is replaced.
     */
    private val booksById: HashMap<String, Audiobook> = hashMapOf()
    /**
     * Filled only by cacheTopics and read by getTopicChildren; reset() does not clear it.
     */
    private val topicsById: HashMap<String, ShowcaseNavigation> = hashMapOf()

    /**
     * Replay of 1 lets combinedChildrenFlow see the latest value of each flow; null means there
     * are no added books, which removes the "my_audiobooks" node from the root.
     */
    private val booksRefreshFlow = MutableSharedFlow<MediaBrowserCompat.MediaItem?>(replay = 1)
    private val topicBooksFlow = MutableSharedFlow<MediaBrowserCompat.MediaItem>(replay = 1)
    private val topicCollectionsFlow = MutableSharedFlow<List<MediaBrowserCompat.MediaItem>>(replay = 1)

    /**
     * topicBooksFlow keeps its replayed tidItem and topicsById is kept, but until start() runs
     * again the cleared flows hold no value, so getAddedBooksOnce suspends. The method ends by
     * notifying the root and reporting a PlayerRuntimeException.
     */
    fun reset() {
        jobs.forEach { it.cancel() }
        jobs.clear()

        topicCollectionsFlow.resetReplayCache()
        booksRefreshFlow.resetReplayCache()

        childrenByParentId.clear()
        booksById.clear()
        notifyChildrenChanged("root")
        reportError(PlayerRuntimeException())
    }

    /**
     * Each call adds three jobs to jobs; reset() cancels everything collected there.
     */
    fun start() {
        errorHandler.resetErrorState()
        notifyChildrenChanged("root")
        jobs += launchSafely { observeAddedBooks() }
        jobs += launchSafely { reloadAudiobookCollections() }
        jobs += launchSafely { updateNowPlaying() }
    }

    /**
     * Fetches up to two search pages and caches the books so getBookById can resolve them later.
     * The request type in extras picks the reply: the categories type gives one "search" node
     * carrying the result count, the category-items type gives playable items with narrators, and
     * any other value or null extras gives an empty list.
     */
    suspend fun search(uuid: String, extras: Bundle?): MutableList<MediaBrowserCompat.MediaItem>? {
        val books = searchAudiobooks(uuid)

        cacheBooks(books)

        return when (extras?.getString("yandex.auto.uma.SEARCH_REQUEST_TYPE_KEY")) {
            "yandex.auto.uma.UMA_SEARCH_REQUEST_TYPE_CATEGORIES_LIST" -> mutableListOf(createSearchCategoryItem(books.size))
            "yandex.auto.uma.UMA_SEARCH_REQUEST_TYPE_CATEGORY_MEDIA_ITEMS" -> books.toBookMediaItems(includeNarrators = true).toMutableList()
            else -> mutableListOf()
        }
    }

    /**
     * A non-empty query reads one page and picks the book with the largest card.createdAt,
     * counting a missing card as 0; an empty query falls back to the newest added book. Finding
     * nothing throws ReturnSignal.INSTANCE.
     */
    suspend fun findBookForSearch(query: String): Audiobook {
        val book: Audiobook? = if (query.isNotEmpty()) {
            val books = fetchSearchPages(query, pages = 1)
            books.maxByOrNull { it.card?.createdAt ?: 0L }
        } else {
            findLatestAddedBook()
        }
        return book ?: throw ReturnSignal.INSTANCE
    }

    /**
     * For "all_booksX" the section is "X"; if the id lacks "all_books", substringAfter returns the
     * whole id. Pages 1 and 2 of 50 are loaded, so at most 100 books.
     */
    suspend fun loadAllBooksChildren(mediaId: String): List<MediaBrowserCompat.MediaItem> {
        val str = mediaId.substringAfter("all_books")
        val books = loadAllBooksPaged(str)

        cacheBooks(books)

        return books.toBookMediaItems()
    }

    /**
     * The use case is asked first; the cache is used only when it returns null.
     */
    suspend fun getBookById(uuid: String): Audiobook? {
        return getAudiobooksUsecase.loadAudiobook(uuid) ?: booksById[uuid]
    }

    /**
     * Suspends until all three flows have emitted at least once.
     */
    suspend fun getAddedBooksOnce(): List<MediaBrowserCompat.MediaItem> = combinedChildrenFlow.first()

    fun getChildren(parentMediaId: String): List<MediaBrowserCompat.MediaItem> = childrenByParentId[parentMediaId].orEmpty()

    /**
     * Example: no added books (null), tidItem and two shelves give [tid, shelf1, shelf2].
     */
    private val combinedChildrenFlow = combine(booksRefreshFlow, topicBooksFlow, topicCollectionsFlow) { books, topic, subItems ->
        listOfNotNull(books, topic) + subItems
    }

    private suspend fun loadAllBooksByPage(sectionId: String, page: Int): List<Audiobook> {
        val params = AudiobookRepository.Params(
            kind = AudiobookRepository.ListKind.SECTION,
            url = sectionId
        )
        // Each page holds at most 50 books.
        return getAudiobooksUsecase.getAudiobookPage(params, page, 50).toV2Single().await()
    }

    /**
     * Each page runs in its own async; results are flattened in range order, not completion order,
     * and a failing page cancels the rest and rethrows.
     */
    private suspend fun <T> runPagesInParallel(pageRange: IntRange = 1..2, block: suspend (Int) -> List<T>): List<T> {
        return coroutineScope {
            pageRange
                .map { page -> async { block(page) } }
                .awaitAll()
                .flatten()
        }
    }

    /**
     * With pages = 2 the post-increment check runs 0<2 and 1<2, loading two pages, then 2<2 stops;
     * an End cursor stops earlier.
     */
    private suspend fun fetchSearchPages(query: String, pages: Int): MutableList<Audiobook> {
        val result = mutableListOf<Audiobook>()
        var cursor: Cursor2 = Cursor2.Start
        var loadedPages = 0
        // Stops at the last page or after the requested number of pages
        while (cursor != Cursor2.End && loadedPages++ < pages) {
            val page = search2Repository.searchWithRetry(query, false, cursor, SearchFilter.AUDIOBOOKS)
            // Search results of other types are dropped.
            result += page.page.filterIsInstance<Audiobook>()
            cursor = page.cursor
        }
        return result
    }

    private suspend fun searchAudiobooks(query: String): List<Audiobook> {
        return fetchSearchPages(query, pages = 2)
    }

    /**
     * Newest first, books without createdAt last, invisible books removed; republishing happens
     * only when the ordered uuid list changes, so field changes on the same books are ignored.
     */
    private suspend fun observeAddedBooks() {
        getAudiobooksUsecase.observeSubsetAudiobooks(AudiobookRepository.Subset.ADDED)
            .map { items -> items.sortedByDescending { it.card?.createdAt }.filter { audiobook -> audiobook.isVisible } }
            .distinctUntilChanged { old, new -> old.map { it.uuid } == new.map { it.uuid } }
            .collect { publishBooks(it) }
    }

    /**
     * first() throws if no topic has contentType "audiobook", and that failure reaches the error
     * callback. Both loads run concurrently and this returns after both finish.
     */
    private suspend fun reloadAudiobookCollections() = coroutineScope {
        val audiobookTopic = getShowcaseUsecase.getNavigationTopics().toV2Single().await()
            .first { it.params.contentType == "audiobook" }

        launch { updateTopicBooks(audiobookTopic) }
        launch { loadTopicSection(audiobookTopic) }
    }

    /**
     * The topics are cached and tid's children stored before tidItem is emitted, so a client that
     * sees the node can already browse it.
     */
    private suspend fun loadTopicSection(audiobookTopic: ShowcaseNavigation) {
        val topics = getShowcaseUsecase.getSubTopics(audiobookTopic).toV2Single().await()
        cacheTopics(topics)

        childrenByParentId[tidItem.mediaId!!] = topics.toTopicMediaItems()
        topicBooksFlow.emit(tidItem)
    }

    /**
     * On an empty list the old "my_audiobooks" children stay in the map; only the root node is
     * hidden. On a non-empty list the node's own children are announced before the root.
     */
    private fun publishBooks(items: List<Audiobook>) {
        if (items.isEmpty()) {
            booksRefreshFlow.tryEmit(null)
        } else {
            cacheBooks(items)
            childrenByParentId[myAudiobooksItem.mediaId!!] = items.toBookMediaItems()
            notifyChildrenChanged(myAudiobooksItem.mediaId!!)
            booksRefreshFlow.tryEmit(myAudiobooksItem)
        }
        notifyChildrenChanged("root")
    }

    /**
     * An entry is replaced only when absent or when its card is null, so a cached book with a card
     * is not overwritten by a later copy.
     */
    private fun cacheBooks(books: List<Audiobook>) {
        books.forEach { audiobook ->
            if (booksById[audiobook.uuid]?.card == null) {
                booksById[audiobook.uuid] = audiobook
            }
        }
    }

    /**
     * Stores the shelf's children and caches its books, so getChildren(shelf.uuid) works after
     * this runs.
     */
    private fun cacheCollections(collections: List<BookShelf>) {
        collections.forEach { shelf ->
            cacheBooks(shelf.books)

            // Each shelf becomes a browsable node. An "all books" entry is appended only when the
            // shelf has a link to all its books (the subtitle holds the section's all-url).
            childrenByParentId[shelf.uuid] = shelf.books.toBookMediaItems().appendAllBooksItem(shelf.subtitle)
        }
    }

    private suspend fun updateTopicBooks(topicNavigation: ShowcaseNavigation) {
        val items = loadTopicCollections(topicNavigation)

        topicCollectionsFlow.emit(items)
    }

    /**
     * Reads showcase page 1 and keeps only BookShelf sections; used both for the root shelves and
     * for getTopicChildren.
     */
    private suspend fun loadTopicCollections(topicNavigation: ShowcaseNavigation): List<MediaBrowserCompat.MediaItem> {
        val showcase = getShowcaseUsecase.getTopicShowcase(topicNavigation, 1).toV2Single().await()
        val collections = showcase.sections.filterIsInstance<BookShelf>()
        cacheCollections(collections)
        return collections.toCollectionMediaItems()
    }

    private fun cacheTopics(topics: List<ShowcaseNavigation>) {
        topics.forEach { topic ->
            topicsById[topicMediaId(topic)] = topic
        }
    }

    private fun List<BookShelf>.toCollectionMediaItems(): List<MediaBrowserCompat.MediaItem> {
        return map { shelf ->
            MediaBrowserCompat.MediaItem(
                MediaDescriptionCompat.Builder()
                    .setMediaId(shelf.uuid)
                    .setTitle(shelf.title)
                    .build(),
                MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
            )
        }
    }

    /**
     * Narrators are added as the subtitle only when requested, as search does; a null cover url
     * gives no icon. Extras carry the age label and durationMillis under the metadata duration
     * key.
     */
    private fun List<Audiobook>.toBookMediaItems(includeNarrators: Boolean = false): List<MediaBrowserCompat.MediaItem> {
        return map { book ->
            MediaBrowserCompat.MediaItem(
                MediaDescriptionCompat.Builder()
                    .setMediaId(book.uuid)
                    .setTitle(book.title)
                    .setIconUri(book.cover.url?.let { Uri.parse(it) })
                    .apply { if (includeNarrators) setSubtitle(book.narrators.joinToString { it.name }) }
                    .setExtras(
                        bundleOfPairs(
                            "yandex.auto.uma.METADATA_AGE_RESTRICTION" to book.ageRestrictionLabel,
                            android.media.MediaMetadata.METADATA_KEY_DURATION to book.durationMillis
                        )
                    )
                    .build(),
                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
            )
        }
    }

    private fun List<ShowcaseNavigation>.toTopicMediaItems(): List<MediaBrowserCompat.MediaItem> {
        return map { topic ->
            MediaBrowserCompat.MediaItem(
                MediaDescriptionCompat.Builder()
                    .setMediaId(topicMediaId(topic))
                    .setTitle(topic.title)
                    .setIconUri(context.getResourceUri(getTopicIcon(topic)))
                    .apply { applyListStyle() }
                    .build(),
                MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
            )
        }
    }

    /**
     * A null subtitle means the shelf gets no "all books" node.
     */
    private fun List<MediaBrowserCompat.MediaItem>.appendAllBooksItem(nextUuid: String?): List<MediaBrowserCompat.MediaItem> {
        return if (nextUuid != null) this + createAllBooksItem(nextUuid) else this
    }

    /**
     * Uses the default range, so pages 1 and 2.
     */
    private suspend fun loadAllBooksPaged(uuid: String): List<Audiobook> = runPagesInParallel { loadAllBooksByPage(uuid, it) }

    /**
     * Example: "abc" gives "all_booksabc", which loadAllBooksChildren turns back into "abc".
     */
    private fun allBooksId(uuid: String) = "all_books$uuid"

    private fun createAllBooksItem(uuid: String): MediaBrowserCompat.MediaItem {
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(allBooksId(uuid))
            .setTitle(context.getString(R.string.audio_section_all_books_title))
            .apply { applyGridStyle() }
            .build()
        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
    }

    /**
     * The count passed in is the number of search results, stored in the extras.
     */
    private fun createSearchCategoryItem(size: Int): MediaBrowserCompat.MediaItem {
        val description = MediaDescriptionCompat.Builder()
            .setMediaId("search")
            .setTitle(context.getString(R.string.audio_section_search))
            .setExtras(
                bundleOfPairs(
                    "yandex.auto.uma.SEARCH_CATEGORY_SIZE" to size
                )
            )
            .build()
        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
    }

    /**
     * Reads the playback state once at start; if it is buffering, playing or paused, current
     * playback is left alone. Null transportControls mean nothing is played.
     */
    private suspend fun updateNowPlaying() {
        val currentState = audio2ServiceConnection.playbackState.value
        if (currentState.state == PlaybackStateCompat.STATE_BUFFERING ||
            currentState.state == PlaybackStateCompat.STATE_PLAYING ||
            currentState.state == PlaybackStateCompat.STATE_PAUSED
        ) {
            return
        }

        val audiobook = findLatestAddedBook() ?: return
        audio2ServiceConnection.transportControls?.playAudiobook(audiobook)
    }

    /**
     * Takes one snapshot of the added subset, without the visibility filter used in
     * observeAddedBooks; a missing card counts as createdAt 0.
     */
    private suspend fun findLatestAddedBook(): Audiobook? {
        return getAudiobooksUsecase.observeSubsetAudiobooks(AudiobookRepository.Subset.ADDED).first()
            .maxByOrNull { it.card?.createdAt ?: 0L }
    }

    /**
     * Only ids cached by loadTopicSection resolve; each call reloads the showcase and re-caches
     * its shelves. Unknown ids are logged when ERROR passes the minimum priority and give an empty
     * list.
     */
    suspend fun getTopicChildren(mediaId: String): List<MediaBrowserCompat.MediaItem> {
        val topic = topicsById[mediaId]
        return if (topic != null) {
            loadTopicCollections(topic)
        } else {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "MediaBrowserRepository", "invalid mediaId. mediaId = $mediaId", null)
            }
            emptyList()
        }
    }
}
