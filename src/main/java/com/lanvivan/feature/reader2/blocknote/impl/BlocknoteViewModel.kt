/*
 * Backs a book's notebook screen, which lists that book's quotes, notes and bookmarks. It loads
 * bookmarks and quotes once, merges them newest first into `markers`, and publishes a filtered
 * copy as `ViewState.allMarkers`. Changes made elsewhere arrive through `observeChanges` and are
 * applied silently. Local edits and deletes go through the use cases and are then applied with
 * notification. Each assignment to `markers` is followed by `applyFilters`, so the visible list
 * always reflects the current filters.
 */
package com.lanvivan.feature.reader2.blocknote.impl

import androidx.lifecycle.SavedStateHandle
import app.book.model.Book2
import app.book.model.Bookmarkable
import app.book.model.Shareable
import app.book.model.UserBookmark
import books.applyUpdate
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.bookmark.BookmarkUsecase
import com.lanvivan.core.domain.usecase.bookmark.DeleteBookmarkUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.reader.marker.Color
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle
import app.quotes.GetQuotesUsecase
import app.quotes.RemoveQuoteUsecase
import app.quotes.SaveQuoteUsecase
import utils.plusAssign
import utils.toIndexOrNull
import utils.unreachable
import utils.withReplacedAt
import utils.withoutIndex

@HiltViewModel
class BlocknoteViewModel @Inject constructor(
    private val getQuotesUsecase: GetQuotesUsecase,
    private val saveQuoteUsecase: SaveQuoteUsecase,
    private val removeQuoteUsecase: RemoveQuoteUsecase,
    private val getBookmarkUsecase: BookmarkUsecase,
    private val removeBookmarkUsecase: DeleteBookmarkUsecase,
    private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
    savedStateHandle: SavedStateHandle
) : LoadableStateViewModel() {

    /**
     * Read from the saved-state key "book" during init; construction throws if it is absent.
     */
    private val book: Book2

    /**
     * Null until the first load succeeds. While it is null, book edits are ignored, removals and
     * upserts return false, and the filtered list is empty.
     */
    private var markers: List<MarkerItem>? = null

    /**
     * Set to COMPLETED only after a successful marker load.
     */
    private var loadState by loadStateDelegate()

    init {
        book = savedStateHandle.get<Book2>("book")
            ?: throw IllegalStateException("No book is specified for BlocknoteActivity intent")

        observeChanges(Book2::class.java, ChangeType.EDITED) { (newBook) ->
            markers?.let { markers ->
                // Re-binds the markers to the edited book; null means nothing changed
                val updated = markers.applyUpdate(newBook)
                if (updated != null) {
                    this.markers = updated
                    updateState { it.applyFilters() }
                }
            }
        }

        // Edits broadcast by other screens replace a marker with the same uuid4 without
        // re-notifying; edits to unknown uuids are dropped.
        observeChanges(MarkerItem::class.java, ChangeType.EDITED) { (marker) -> upsertMarker(marker, false) }

        // Removals broadcast elsewhere are applied locally with notify false, so they are not
        // broadcast again.
        observeChanges(MarkerItem::class.java, ChangeType.REMOVED) { (marker) -> removeMarkerById(marker.uuid4, false) }

        // After 1.5 s, a still-null filterText becomes an empty string; text the user has already
        // set is kept.
        disposables += Single.timer(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ -> updateState { s -> s.copy(filterText = s.filterText ?: "") } }

        load()
    }

    /**
     * filterText starts as null; the timer in init later turns it into an empty string.
     */
    override fun createInitialViewState() =
        ViewState(isLoading = false, filterMarkerType = MarkerItem.Type.UNDEFINED, filterText = null)

    sealed class ViewModelEvent : StateViewModel.UiEvent {
        class QuoteEvent(val quote: Quote) : ViewModelEvent()
        class ErrorEvent(val throwable: Throwable) : ViewModelEvent()
    }

    /**
     * Both sources must succeed, or the state gets the error and no markers are stored. Bookmarks
     * take only the first emission of their observable, so later bookmark changes do not reach
     * this list.
     */
    override fun loadMarkers() {
        val bookmarksObservable = getBookmarkUsecase.observeBookmarks(book.uuid, book.isSerial)
            .firstOrError()
            .map {
                it.map { bookmark -> MarkerItem(bookmark) }
            }

        val quotesObservable = getQuotesUsecase.getMyQuotesForBook(book.uuid, book.isHtml)
            .map {
                it.map { quote -> MarkerItem(quote) }
            }

        // The zip waits for both lists, then sorts by date, newest first. For example, a bookmark
        // at 10:00 and a quote at 12:00 come out as quote, bookmark.
        disposables += Single.zip(bookmarksObservable, quotesObservable) { bookmarksList, quotesList ->
            (bookmarksList + quotesList).sortedWith(compareByDescending { it.date })
        }.doOnSubscribe {
            // Each load starts by clearing the previous error.
            updateState { s -> s.copy(isLoading = true, error = null) }
            }
            .subscribe({ loadedMarkers ->
                loadState = LoadableStateViewModel.SimpleLoadState.COMPLETED
                markers = loadedMarkers
                // `applyFilters` reads the `markers` field, so it must be assigned before this
                // update.
                updateState { s -> s.copy(isLoading = false).applyFilters() }
            }, { e ->
                updateState { s -> s.copy(isLoading = false, error = e) }
            })
    }

    fun getBook(): Book2 {
        return book
    }

    /**
     * Returns a cold Single; the lookup runs only when the caller subscribes.
     */
    fun loadEpisode(serialUuid: String, episodeUuid: String) =
        rxSingle {
            getSerialEpisodesUsecase.findSerialEpisode(serialUuid, episodeUuid)
        }

    /**
     * allMarkers holds the filtered markers, not the full list; the full list lives in the view
     * model's `markers` field.
     */
    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable? = null,
        val allMarkers: List<MarkerItem> = listOf(),
        val filterMarkerType: MarkerItem.Type,
        val filterColor: Color? = null,
        val filterText: String?,
        val isPickingColors: Boolean = false
    ) : LoadableStateViewModel.ViewState

    /**
     * Wraps a quote or a bookmark. The type is computed once: a quote with a null or empty comment
     * is QUOTE, a quote with a comment is NOTE, and a bookmark is BOOKMARK.
     */
    data class MarkerItem(val element: Bookmarkable) : Shareable {

        val type = when (element) {
            is Quote -> when {
                element.comment.isNullOrEmpty() -> Type.QUOTE
                else -> Type.NOTE
            }
            is UserBookmark -> Type.BOOKMARK
        }

        val date get() = when (element) {
            is UserBookmark -> element.createdAt
            is Quote -> element.createdAt
        }

        val uuid4 get() = element.uuid

        /**
         * Equality and hashing depend only on the wrapped element, because type is derived from
         * it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MarkerItem) return false
            return element == other.element
        }

        override fun hashCode(): Int = element.hashCode()

        enum class Type {
            QUOTE, NOTE, BOOKMARK, UNDEFINED
        }

        /**
         * For a Book2, a quote is re-bound through withBook and dropped if that yields null. A
         * bookmark is kept unchanged only when its bookUuid matches the book's uuid. Any other
         * value gives null.
         */
        override fun filterByValue(value: Any): MarkerItem? {
            if (value is Book2) {
                return when (element) {
                    is Quote -> element.withBook(value)?.let { copy(element = it) }
                    is UserBookmark -> if (element.bookUuid == value.uuid) this else null
                }
            }
            return null
        }
    }

    // Narrows the full marker list down to the ones matching the color and text filters
    private fun ViewState.applyFilters(): ViewState {
        // A null color matches everything. Otherwise only quotes whose color equals the color code
        // match, so bookmarks are hidden by any color filter.
        fun MarkerItem.matchesColor(state: ViewState): Boolean {
            val filterColor = state.filterColor ?: return true
            val element = element
            return element is Quote && element.color == filterColor.colorCode
        }

        // Case-insensitive; a null or empty filter matches everything. A quote matches on its
        // content or its comment, so the filter "sea" matches a comment "Seaside".
        fun MarkerItem.matchesText(state: ViewState): Boolean {
            val filterText = state.filterText

            if (filterText.isNullOrEmpty()) return true

            val element = element
            return when (element) {
                is Quote -> element.content.contains(filterText, true) ||
                        element.comment?.contains(filterText, true) == true
                is UserBookmark -> element.content.contains(filterText, true)
            }
        }

        // Filtering always starts from the full `markers` list, not the previous result, so
        // loosening a filter brings back markers it had hidden.
        return copy(
            allMarkers = (markers.orEmpty())
                .filter { it.matchesColor(this) && it.matchesText(this) }
        )
    }

    /**
     * Removes the first marker with this uuid4 and returns whether one was found. Notification
     * uses the marker before the list is replaced.
     */
    private fun removeMarkerById(id: String, notify: Boolean): Boolean =
        markers?.let {
            when (val index = it.indexOfFirst { marker -> marker.uuid4 == id }.toIndexOrNull()) {
                null -> false
                else -> {
                    if (notify) notifyRemoved(it[index])
                    markers = it.withoutIndex(index)
                    updateState { s -> s.applyFilters() }
                    true
                }
            }
        } ?: false

    /**
     * Only replaces an existing marker with the same uuid4 and returns false if there is none; it
     * never inserts.
     */
    private fun upsertMarker(newMarker: MarkerItem, notify: Boolean): Boolean =
        markers?.let {
            when (val index = it.indexOfFirst { oldMarker -> oldMarker.uuid4 == newMarker.uuid4 }.toIndexOrNull()) {
                null -> false
                else -> {
                    if (notify) notifyEdited(newMarker)
                    markers = it.withReplacedAt(index, newMarker)
                    updateState { s -> s.applyFilters() }
                    true
                }
            }
        } ?: false

    /**
     * Only valid for quote markers; any other element reaches unreachable().
     */
    fun onMarkerNoteRequested(marker: MarkerItem) {
        when (val element = marker.element) {
            is Quote -> startEditingQuote(element)
            else -> unreachable()
        }
    }

    /**
     * Clears the editing flag locally and notifies, without saving anything through the use case.
     */
    fun clearEditedQuote() {
        findEditingQuote()?.let { quote ->
            upsertMarker(MarkerItem(quote.copy(isEditing = false)), true)
        }
    }

    /**
     * Only one quote may be in editing state at a time. A second request is logged, only when
     * logTag is set and ERROR passes the minimum priority, and then ignored.
     */
    fun startEditingQuote(quote: Quote) {
        if (findEditingQuote() != null) {
            val tag = logTag
            if (tag != null) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, tag, "Only one quote can be edited at the moment", null)
                }
            }
            return
        }
        val newQuote = quote.copy(isEditing = true)
        // The edit event is sent only if the quote is present in `markers`.
        if (upsertMarker(MarkerItem(newQuote), true)) {
            sendEvent(ViewModelEvent.QuoteEvent(newQuote))
        }
    }

    /**
     * Persists the new comment and color for the quote being edited and clears its editing flag;
     * nothing happens if no quote is being edited.
     */
    fun saveEditedQuote(newComment: String?, newColor: Int) {
        findEditingQuote()?.let {
            saveQuote(it.copy(isEditing = false), newComment, newColor)
        }
    }

    /**
     * Saves the quote with only isHidden changed; the defaults keep its comment and color.
     */
    fun hideQuote(marker: MarkerItem) {
        when (val element = marker.element) {
            is Quote -> saveQuote(element, newIsHidden = true)
            else -> unreachable()
        }
    }

    fun showQuote(marker: MarkerItem) {
        when (val element = marker.element) {
            is Quote -> saveQuote(element, newIsHidden = false)
            else -> unreachable()
        }
    }

    /**
     * Only closes the color picker; the active filterColor stays, and clearFilters resets it.
     */
    fun clearColorFilter() {
        updateState { it.copy(isPickingColors = false) }
    }

    fun setColorFilter(color: Color?) {
        updateState { it.copy(filterColor = color).applyFilters() }
    }

    fun startPickingColors() {
        updateState {
            it.copy(isPickingColors = true)
        }
    }

    /**
     * Stores the type filter without re-filtering, because `applyFilters` checks only color and
     * text.
     */
    fun setFilterMarkerType(markerType: MarkerItem.Type) {
        updateState { it.copy(filterMarkerType = markerType) }
    }

    fun setFilterText(text: String) {
        updateState { it.copy(filterText = text).applyFilters() }
    }

    /**
     * Quotes not in `markers` are ignored. The update is sent with isEditing false, and the saved
     * quote then replaces the local marker and is broadcast; failures become ErrorEvent.
     */
    fun saveQuote(oldQuote: Quote, newComment: String? = oldQuote.comment, newColor: Int = oldQuote.color, newIsHidden: Boolean = oldQuote.isHidden) {
        if (markers.orEmpty().none { it.uuid4 == oldQuote.uuid }) return

        disposables += saveQuoteUsecase.update(
            quote = oldQuote.copy(isEditing = false),
            newComment = newComment,
            newColor = newColor,
            newIsHidden = newIsHidden
        )
            .subscribe({ quote -> upsertMarker(MarkerItem(quote), true) }, { e -> sendEvent(ViewModelEvent.ErrorEvent(e)) })
    }

    /**
     * Resets only the color filter; the text filter stays in force.
     */
    fun clearFilters() {
        updateState {
            it.copy(filterColor = null).applyFilters()
        }
    }

    /**
     * Picks the use case by element type. The marker leaves the local list only after the delete
     * succeeds, and a failure leaves it in place and sends an ErrorEvent.
     */
    fun deleteMarker(marker: MarkerItem) {
        if (markers.orEmpty().none { it.uuid4 == marker.uuid4 }) return

        when (marker.element) {
            is Quote -> disposables += removeQuoteUsecase.execute(marker.uuid4)
                .subscribe({ removeMarkerById(marker.uuid4, true) }, { e -> sendEvent(ViewModelEvent.ErrorEvent(e)) })
            is UserBookmark -> disposables +=
                removeBookmarkUsecase.remove(marker.uuid4).subscribe(
                    {
                        removeMarkerById(marker.uuid4, true)
                    },
                    {
                        sendEvent(ViewModelEvent.ErrorEvent(it))
                    }
                )
        }
    }

    /**
     * Returns the first quote in `markers` that has the editing flag, or null when there is none
     * or nothing is loaded yet.
     */
    private fun findEditingQuote(): Quote? = markers?.map { it.element }?.filterIsInstance<Quote>()?.firstOrNull { it.isEditing }
}
