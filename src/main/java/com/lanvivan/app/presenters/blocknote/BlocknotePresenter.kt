/*
 * Loads a book's bookmarks and quotes into one list sorted newest first, filters it by color and
 * text, and handles sharing, note editing and deletion of those entries. start stores the book,
 * subscribes to event bus changes for the book and for markers, schedules a one-off text filter
 * reset, then calls load(). The markers field holds the full list, and every change passes through
 * replaceMarker or removeMarker, which rebuild viewState through applyFilters. Note editing is
 * tracked by the isEditing flag on a quote: startQuoteEditing sets it and opens the note, and
 * updateQuoteNote saves the note and clears it.
 */
package com.lanvivan.app.presenters.blocknote

import com.lanvivan.app.base.BaseLoadablePresenter
import com.lanvivan.app.base.BaseSubscriber
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.addDisposable
import com.lanvivan.common.addSubscription
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.reportError
import com.lanvivan.core.domain.usecase.book.GetBookUseCase
import com.lanvivan.core.domain.usecase.bookmark.GetBookmarksUsecase
import com.lanvivan.core.domain.usecase.bookmark.RemoveBookmarkUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Book2
import app.layout.model.Bookmark
import com.lanvivan.core.model.MarkerContent
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.Updatable
import com.lanvivan.reader.book.model.marker.Color
import com.lanvivan.utils.rx.toV2
import com.lanvivan.utils.takeIfFound
import com.lanvivan.utils.withRemoved
import com.lanvivan.utils.withReplaced
import app.events2.EventBus
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.quotes.GetQuotesUsecase
import app.quotes.RemoveQuoteUsecase
import app.quotes.SaveQuoteUsecase
class BlocknotePresenter @Inject constructor(
    private val getQuotesUsecase: GetQuotesUsecase,
    private val saveQuoteUsecase: SaveQuoteUsecase,
    private val removeQuoteUsecase: RemoveQuoteUsecase,
    private val getBookmarkUsecase: GetBookmarksUsecase,
    private val removeBookmarkUsecase: RemoveBookmarkUsecase,
    private val getBooksUsecase: GetBookUseCase,
) : BaseLoadablePresenter<BlocknotePresenter.ViewState, BlocknotePresenter.BlocknoteEvent>() {

    /**
     * Stays null until the first successful load, so replaceMarker, removeMarker and
     * getEditedQuote return false or null and incoming bus events change nothing before then.
     */
    private var markers: List<MarkerItem>? = null
    /**
     * Set by start; loadInternal reads it, so start must run before any load or a lateinit access
     * error is thrown.
     */
    lateinit var book: Book2

    /**
     * Set to COMPLETED only in the success branch of loadInternal; a failed load leaves it as it
     * was.
     */
    private var loadState: BaseLoadablePresenter.SimpleLoadState by simpleLoadStateDelegate()

    init {
        // A null filterText and a null filterColor both let every marker through applyFilters.
        viewState = ViewState(filterMarkerType = MarkerItem.Type.UNDEFINED, filterText = null, isLoading = false)
    }

    fun start(book: Book2) {
        this.book = book

        // When a book is edited, the list is replaced only if withReplaced returns a list; a null
        // result leaves markers and viewState untouched.
        subscriptions.addSubscription(
            EventBus.observe(Book2::class.java, ChangeType.EDITED, this)
                .subscribe(BaseSubscriber { (book) ->
                    markers?.withReplaced(book)?.let {
                        markers = it
                        viewState = applyFilters(viewState)
                    }
                })
        )

        // Edits and removals arriving from the bus use notify = false, so notifyChanged and
        // notifyRemoved are not called again for changes already published.
        subscriptions.addSubscription(
            EventBus.observe(MarkerItem::class.java, ChangeType.EDITED, this)
                .subscribe(BaseSubscriber { (marker) ->
                    replaceMarker(marker, false)
                })
        )

        subscriptions.addSubscription(
            EventBus.observe(MarkerItem::class.java, ChangeType.REMOVED, this)
                .subscribe(BaseSubscriber { (marker) ->
                    removeMarker(marker.uuid2, false)
                })
        )

        // Resets the text filter shortly after start
        disposables.addDisposable(
            Single.timer(1500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // After 1500 ms on the main thread, the text filter becomes "", which matches
                    // everything just as null does, and the list is re-filtered.
                    viewState = applyFilters(viewState.copy(filterText = ""))
                }
        )

        load()
    }

    /**
     * Shares only markers wrapping a Quote; a bookmark or any other element leads to reportError
     * instead.
     */
    fun shareQuote(marker: MarkerItem) {
        val quote = marker.element
            .takeIf { it is Quote }
            ?.let { it as Quote }

        if (quote != null) {
            // Note and color keep the quote's current values through updateQuote's defaults; only
            // the shared flag changes.
            updateQuote(quote, shared = true)
        } else {
            reportError()
        }
    }

    fun unshareQuote(marker: MarkerItem) {
        val quote = marker.element
            .takeIf { it is Quote }
            ?.let { it as Quote }

        if (quote != null) {
            updateQuote(quote, shared = false)
        } else {
            reportError()
        }
    }

    fun editQuote(marker: MarkerItem) {
        val quote = marker.element
            .takeIf { it is Quote }
            ?.let { it as Quote }

        if (quote != null) {
            startQuoteEditing(quote)
        } else {
            reportError()
        }
    }

    /**
     * Clears the isEditing flag on the quote currently marked as edited, in the local list only,
     * and notifies through replaceMarker's default notify = true; nothing is saved and no event is
     * sent.
     */
    fun startEditingQuote() {
        val quote = getEditedQuote()

        if (quote != null) {
            replaceMarker(
                MarkerItem(
                    quote.copy(isEditing = false)
                )
            )
        }
    }

    /**
     * Refuses to mark a second quote while one already has isEditing set; it logs only when TAG is
     * non-null and ERROR passes Logger.minPriority, then returns without opening anything.
     */
    fun startQuoteEditing(quote: Quote) {
        if (getEditedQuote() != null) {
            TAG?.let { tag ->
                if (Logger.Priority.ERROR >= Logger.minPriority) {
                    Logger.log(Logger.Priority.ERROR, tag, "Only one quote can be edited at the moment", null)
                }
            }
            return
        }

        val editedQuote = quote.copy(isEditing = true)

        // OpenNoteEvent is sent only when the quote's uuid was found in markers and the flagged
        // copy was stored.
        if (replaceMarker(MarkerItem(editedQuote))) {
            sendEvent(BlocknoteEvent.OpenNoteEvent(editedQuote))
        }
    }

    /**
     * Saves the note and color for the quote being edited, passing a copy with isEditing cleared;
     * if no quote is being edited, nothing happens.
     */
    fun updateQuoteNote(note: String?, colorCode: Int) {
        val quote = getEditedQuote()

        if (quote != null) {
            updateQuote(quote.copy(isEditing = false), note, colorCode)
        }
    }

    fun cancelPicking() {
        viewState = viewState.copy(isPickingColors = false)
    }

    fun filterByColor(color: Color?) {
        viewState = applyFilters(
            viewState.copy(
                filterColor = color,
                isPickingColors = false,
            )
        )
    }

    fun startPickingColors() {
        viewState = viewState.copy(isPickingColors = true)
    }

    /**
     * Only stores the type; allMarkers is not recomputed here, and applyFilters does not look at
     * filterMarkerType.
     */
    fun filterByType(markerType: MarkerItem.Type) {
        viewState = viewState.copy(filterMarkerType = markerType)
    }

    fun filterByText(text: String) {
        viewState = applyFilters(
            viewState.copy(
                filterText = text
            )
        )
    }

    /**
     * Drops the color filter and re-filters; the text filter stays as it was.
     */
    fun reapplyFilters() {
        viewState = applyFilters(viewState.copy(filterColor = null))
    }

    /**
     * Takes the first emission for the episode uuid and converts it to an RxJava 2 Single.
     */
    fun fetchBookByEpisode(episodeUuid: String): Single<Book2> =
        getBooksUsecase.getBook(episodeUuid).first().toSingle().toV2()

    /**
     * Both sources must succeed for zip to emit; an error from either sets loadMarkersThrowable
     * and clears isLoading. The merged list is sorted newest first, so a bookmark dated 5 and a
     * quote dated 9 come out as quote, then bookmark.
     */
    override fun loadInternal() {
        val bookmarks = getBookmarkUsecase.getBookmarks(book.uuid, book.bookmarksKey)
            .firstOrError()
            .map { it.map { MarkerItem(it) } }
        val quotes = getQuotesUsecase.getQuotes(book.uuid)
            .toV2()
            .map { it.map { MarkerItem(it) } }

        disposables.addDisposable(
            Single.zip(bookmarks, quotes) { bookmarksList, quotesList ->
                (bookmarksList + quotesList).sortedByDescending { it.date }
            }.doOnSubscribe {
                // Marks loading and clears any earlier error each time the zipped Single is
                // subscribed.
                viewState = viewState.copy(isLoading = true, loadMarkersThrowable = null)
            }.subscribe({
                loadState = BaseLoadablePresenter.SimpleLoadState.COMPLETED

                markers = it

                viewState = applyFilters(viewState.copy(isLoading = false))
            }, {
                viewState = viewState.copy(isLoading = false, loadMarkersThrowable = it)
            })
        )
    }

    /**
     * Returns the first quote in markers whose isEditing flag is set, or null when none is or
     * nothing is loaded.
     */
    private fun getEditedQuote(): Quote? =
        markers
            ?.firstOrNull { it.element is Quote && (it.element as Quote).isEditing }
            ?.element
            ?.let {
                it as Quote
            }

    /**
     * Looks the marker up by uuid2 and returns false when the list is not loaded or the uuid is
     * absent. When notify is set, the old item is passed to notifyRemoved before the list is
     * rebuilt without it.
     */
    private fun removeMarker(uuid: String, notify: Boolean): Boolean {
        val markers = markers ?: return false
        val index = markers.indexOfFirst { it.uuid2 == uuid }.takeIfFound() ?: return false

        if (notify) {
            notifyRemoved(markers[index])
        }

        this.markers = markers.withRemoved(index)
        viewState = applyFilters(viewState)
        return true
    }

    /**
     * Swaps the item at the index of the matching uuid2, so its position in the sorted list is
     * kept even if its date differs; the view is re-filtered afterwards.
     */
    private fun replaceMarker(marker: MarkerItem, notify: Boolean = true): Boolean {
        val markers = markers ?: return false
        val index = markers.indexOfFirst { it.uuid2 == marker.uuid2 }.takeIfFound() ?: return false

        if (notify) {
            notifyChanged(marker)
        }

        this.markers = markers.withReplaced(index, marker)
        viewState = applyFilters(viewState)
        return true
    }

    /**
     * Markers not in the current list are ignored. Quote removals are tracked in subscriptions and
     * bookmark removals in disposables; on success the item is removed locally with notify = true,
     * and on failure the error is sent as ShowToastEvent. Elements of any other type do nothing.
     */
    fun deleteMarker(marker: MarkerItem) {
        if (markers?.indexOfFirst { it.uuid2 == marker.uuid2 }?.takeIfFound() == null) {
            return
        }

        when (marker.element) {
            is Quote -> subscriptions.addSubscription(
                removeQuoteUsecase.removeQuote(marker.uuid2).subscribe(
                    {
                        removeMarker(marker.uuid2, true)
                    },
                    {
                        sendEvent(BlocknoteEvent.ShowToastEvent(it))
                    }
                )
            )
            is Bookmark -> disposables.addDisposable(
                removeBookmarkUsecase.removeBookmark(marker.uuid2).subscribe(
                    {
                        removeMarker(marker.uuid2, true)
                    },
                    {
                        sendEvent(BlocknoteEvent.ShowToastEvent(it))
                    }
                )
            )
        }
    }

    /**
     * Parameters default to the quote's current note, color and shared flag, so callers pass only
     * what changes. The saved quote returned by the use case replaces the marker, which also
     * notifies.
     */
    fun updateQuote(oldQuote: Quote,
                    note: String? = oldQuote.note,
                    colorCode: Int = oldQuote.colorCode,
                    shared: Boolean = oldQuote.isShared) {
        if (markers?.indexOfFirst { it.uuid2 == oldQuote.uuid }?.takeIfFound() == null) {
            return
        }

        subscriptions.addSubscription(
            saveQuoteUsecase.saveQuote(oldQuote.copy(isEditing = false),
                colorCode = colorCode,
                note = note,
                shared = shared
            ).subscribe({
                replaceMarker(MarkerItem(it))
            }, {
                sendEvent(BlocknoteEvent.ShowToastEvent(it))
            })
        )
    }

    /**
     * Filters the loaded list against the state passed in, not the current viewState, applying
     * only the color and text filters.
     */
    private fun applyFilters(state: ViewState): ViewState {
        return state.copy(
            allMarkers = (markers ?: Collections.emptyList())
                .filter { it.matchesColor(state) && it.matchesText(state) }
        )
    }

    /**
     * With a color set, only quotes whose colorCode equals the filter's colorCode pass, so every
     * bookmark is excluded.
     */
    private fun MarkerItem.matchesColor(state: ViewState): Boolean =
            state.filterColor == null || (element is Quote && element.colorCode == state.filterColor.colorCode)

    /**
     * Matching ignores case: a quote passes if its text or note contains the filter text, a
     * bookmark if its content does; any other element type throws.
     */
    private fun MarkerItem.matchesText(state: ViewState): Boolean =
            state.filterText.isNullOrEmpty() || when (val element = element) {
                is Quote -> state.filterText.let { element.text.contains(it, true) || (element.note?.contains(it, true) ?: false) }
                is Bookmark -> element.content.contains(state.filterText, true)
                else -> throw NoWhenBranchMatchedException()
            }

    /**
     * allMarkers is the filtered list shown to the view, while the presenter keeps the unfiltered
     * list in markers.
     */
    data class ViewState(val allMarkers: List<MarkerItem> = Collections.emptyList(),
                         val filterMarkerType: MarkerItem.Type,
                         val filterColor: Color? = null,
                         val filterText: String?,
                         val isPickingColors: Boolean = false,
                         override val isLoading: Boolean,
                         val loadMarkersThrowable: Throwable? = null) : BaseLoadablePresenter.LoadableViewState

    sealed class BlocknoteEvent : Presenter.ViewEvent {
        class OpenNoteEvent(val quote: Quote) : BlocknoteEvent()

        class ShowToastEvent(val throwable: Throwable) : BlocknoteEvent()
    }

    companion object

    /**
     * Wraps one quote or bookmark so both can share a single list; equality and hash use only the
     * wrapped element.
     */
    class MarkerItem(val element: MarkerContent) : Updatable {

        /**
         * Computed once at construction: a quote with a non-empty note is NOTE, so a note of "" or
         * null gives QUOTE; other element types throw.
         */
        val type = when (element) {
            is Quote -> if (element.note.isNullOrEmpty()) Type.QUOTE else Type.NOTE
            is Bookmark -> Type.BOOKMARK
            else -> throw NoWhenBranchMatchedException()
        }

        val date
            get() = when (element) {
                is Bookmark -> element.addedAt
                is Quote -> element.createdAt
                else -> throw NoWhenBranchMatchedException()
            }

        val uuid2: String
            get() = element.uuid

        /**
         * Only Book2 values are handled. A quote delegates to its own updateFor and wraps the
         * result; a bookmark returns this item unchanged when its bookUuid equals the book's uuid,
         * and null otherwise. Any other value gives null.
         */
        override fun updateFor(value: Any): MarkerItem? {
            return when (value) {
                is Book2 -> element.run {
                    when (this) {
                        is Quote -> updateFor(value)?.let { copyWithElement(it) }
                        is Bookmark -> this@MarkerItem.takeIf { bookUuid == value.uuid }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                else -> null
            }
        }

        fun copyWithElement(element: MarkerContent): MarkerItem = MarkerItem(element)

        /**
         * type, date and uuid2 are all derived from element, so comparing element alone covers
         * everything the item holds.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MarkerItem) return false

            if (element != other.element) return false

            return true
        }

        override fun hashCode(): Int {
            return element.hashCode()
        }

        override fun toString(): String {
            return "MarkerItem(element=$element)"
        }

        enum class Type {
            QUOTE, NOTE, BOOKMARK, UNDEFINED
        }

    }

}
