/*
 * Loads a book's bookmarks and quotes once, merges them newest first into one list of MarkerItem,
 * and exposes a color- and text-filtered copy of that list through ViewState. The private markers
 * field holds the full unfiltered list. Loading, saves, deletes and ChangeBus events each replace
 * markers and then recompute the visible list with applyFilters inside setState. Quote changes go
 * through saveQuoteUsecase and reach the list only after the save succeeds. At most one quote is
 * in the editing state at a time, marked by its isEditing flag inside markers.
 */
package com.lanvivan.reader.book.feature.blocknote

import androidx.lifecycle.SavedStateHandle
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.core.domain.usecase.bookmark.BookmarkUsecase
import com.lanvivan.core.domain.usecase.bookmark.DeleteBookmarkUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.reader.marker.Color
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle
import model.Book
import app.book.model.Bookmarkable
import app.book.model.Shareable
import app.book.model.UserBookmark
import app.book.model.applyUpdate
import app.book.model.Book2
import app.notifier.ChangeBus
import sync.progress2.PagedList
import app.quotes.GetQuotesUsecase
import app.quotes.RemoveQuoteUsecase
import app.quotes.SaveQuoteUsecase
import utils.plusAssign
import utils.toIndexOrNull
import utils.unsupported
import utils.withReplacedAt
import utils.withoutIndex

/**
 * Until the first load succeeds, markers is null, so updateQuote, upsertMarker, removeMarkerByUuid
 * and deleteMarker return without doing anything.
 */
@HiltViewModel
class BlocknoteViewModel @Inject internal constructor(
    private val getQuotesUsecase: GetQuotesUsecase,
    private val saveQuoteUsecase: SaveQuoteUsecase,
    private val removeQuoteUsecase: RemoveQuoteUsecase,
    private val getBookmarkUsecase: BookmarkUsecase,
    private val removeBookmarkUsecase: DeleteBookmarkUsecase,
    private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
    savedStateHandle: SavedStateHandle
) : LoadableStateViewModel<BlocknoteViewModel.ViewState, BlocknoteViewModel.ViewEvent>() {

    companion object {}

    sealed class ViewEvent : StateViewModel.UiEvent {
        class ShowQuoteEditor(val quote: Quote) : ViewEvent()
        class ShowError(val throwable: Throwable) : ViewEvent()
    }

    /**
     * allMarkers holds only the markers that pass the current color and text filters, as computed
     * by applyFilters.
     */
    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable? = null,
        val allMarkers: List<MarkerItem> = emptyList(),

        val filterMarkerType: MarkerItem.Type,
        val filterColor: Color? = null,
        val filterText: String?,
        val isPickingColors: Boolean = false,
    ) : LoadableStateViewModel.ViewState

    /**
     * Construction throws an IllegalStateException when the saved state has no "book" entry.
     */
    val book = savedStateHandle.get<Book>("book") ?: error("No book is specified for BlocknoteActivity intent")

    /**
     * Full list, newest first after loading; filtering never shrinks it.
     */
    private var markers: List<MarkerItem>? = null

    private var loadState: LoadableStateViewModel.SimpleLoadState by createLoadStateDelegate()

    init {
        // An edited book is run through applyUpdate on the whole list, keeping only MarkerItem
        // results. The handler does nothing while markers is still null.
        compositeSubscription += ChangeBus.observe(Book::class.java, ChangeType.EDITED, this).subscribe { change -> val book = change?.first ?: return@subscribe
            markers = markers?.applyUpdate(book)?.filterIsInstance<MarkerItem>() ?: return@subscribe
            setState { applyFilters() }
        }

        // Edits made elsewhere replace the matching marker with canNotify false, so the change is
        // not published again. Markers that are not in the loaded list are ignored.
        compositeSubscription += ChangeBus.observe(MarkerItem::class.java, ChangeType.EDITED, this).subscribe { change -> val marker = change?.first ?: return@subscribe
            upsertMarker(marker, canNotify = false)
        }

        compositeSubscription += ChangeBus.observe(MarkerItem::class.java, ChangeType.REMOVED, this).subscribe { change -> val marker = change?.first ?: return@subscribe
            removeMarkerByUuid(marker.uuid, canNotify = false)
        }

        // 1.5 seconds after creation a null text filter becomes ""; text typed before then is kept
        compositeDisposable += Single.timer(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                clearTextFilter()
            }

        loadMore()
    }

    /**
     * filterText starts as null, which matchesText treats the same as an empty filter.
     */
    override fun createInitialState(): ViewState = ViewState(
        isLoading = false,
        filterMarkerType = MarkerItem.Type.UNDEFINED,
        filterText = null
    )

    /**
     * observeBookmarks is cut to its first emission so it can be zipped with the quote Single. The
     * serial and html flags are false when book is not a Book2.
     */
    override fun load() {
        val bookmarks = getBookmarkUsecase.observeBookmarks(book.uuid, (book as? Book2)?.isSerial == true)
            .firstOrError()
            .map(::bookmarksToMarkerItems)

        val quotes = getQuotesUsecase.getMyQuotesForBook(book.uuid, (book as? Book2)?.isHtml == true)!!
            .map(::quotesToMarkerItems)

        // zip emits only after both sources succeed. A failure in either one goes to onLoadError,
        // and doOnSubscribe shows loading before any work starts.
        compositeDisposable += Single.zip(bookmarks, quotes, ::mergeSortedMarkers)
            .doOnSubscribe { setLoadingState() }
            .subscribe(::onMarkersLoaded, ::onLoadError)
    }

    /**
     * Wraps the suspend lookup in an Rx Single; the lookup runs on each subscription.
     */
    fun fetchSerialEpisodes(serialUuid: String, episodeUuid: String) = rxSingle {
        getSerialEpisodesUsecase.findSerialEpisode(serialUuid, episodeUuid)
    }

    /**
     * Only quotes can be hidden. Any other element type goes to unsupported().
     */
    fun hideMarker(marker: MarkerItem) {
        when (val logic = marker.element) {
            is Quote -> updateQuote(logic, newIsHidden = true)
            else -> unsupported()
        }
    }

    fun showMarker(marker: MarkerItem) {
        when (val logic = marker.element) {
            is Quote -> updateQuote(logic, newIsHidden = false)
            else -> unsupported()
        }
    }

    fun editMarker(marker: MarkerItem) {
        when (val logic = marker.element) {
            is Quote -> startEditingQuote(logic)
            else -> unsupported()
        }
    }

    /**
     * Writes the quote that is being edited back to the list with isEditing cleared, without
     * calling saveQuoteUsecase. upsertMarker notifies the edit.
     */
    fun createNote() {
        val quoteToSave = findEditedQuote() ?: return
        upsertMarker(MarkerItem(quoteToSave.copy(isEditing = false)))
    }

    /**
     * The quote is first marked editing in the list. The editor event is sent only if upsertMarker
     * found the quote among the loaded markers.
     */
    fun startEditingQuote(quote: Quote) {
        if (findEditedQuote() != null) return loge("Only one quote can be edited at the moment")

        val editedQuote = quote.copy(isEditing = true)
        if (upsertMarker(MarkerItem(editedQuote)))
            sendEvent(ViewEvent.ShowQuoteEditor(editedQuote))
    }

    /**
     * The list entry keeps isEditing true until onQuoteSaved replaces it, so if the save fails the
     * quote stays in editing.
     */
    fun saveComment(newComment: String?, newColor: Int) {
        val quoteToSave = findEditedQuote() ?: return
        updateQuote(quoteToSave.copy(isEditing = false), newComment, newColor)
    }

    /**
     * Only closes the picker and leaves filterColor unchanged. clearFilters resets the color.
     */
    fun clearColorFilter() = setState { copy(isPickingColors = false) }

    fun setColorFilter(color: Color?) =
        setState { copy(filterColor = color, isPickingColors = false).applyFilters() }

    fun enablePickingColors() = setState { copy(isPickingColors = true) }

    /**
     * Stores the type without recomputing allMarkers.
     */
    fun setMarkerTypeFilter(markerType: MarkerItem.Type) =
        setState { copy(filterMarkerType = markerType) }

    fun setTextFilter(text: String) =
        setState { copy(filterText = text).applyFilters() }

    /**
     * Text typed before the timer fires is kept; only null becomes "".
     */
    private fun clearTextFilter() = setState { copy(filterText = filterText ?: "").applyFilters() }

    private fun setLoadingState() = setState { copy(isLoading = true, error = null) }

    /**
     * markers is assigned before setState so that applyFilters filters the new list.
     */
    private fun onMarkersLoaded(markers: List<MarkerItem>) {
        loadState = LoadableStateViewModel.SimpleLoadState.COMPLETED
        this.markers = markers
        setState { copy(isLoading = false).applyFilters() }
    }

    private fun onLoadError(throwable: Throwable) {
        setState { copy(isLoading = false, error = throwable) }
    }

    /**
     * A bookmark dated 10:00 and a quote dated 11:00 come out with the quote first. Entries with
     * equal dates keep their order, with bookmarks before quotes.
     */
    private fun mergeSortedMarkers(bookmarksList: List<MarkerItem>, quotesList: List<MarkerItem>) =
        (bookmarksList + quotesList).sortedByDescending { it.date }

    private fun quotesToMarkerItems(it: PagedList<Quote>) =
        it.map { MarkerItem(it) }

    private fun bookmarksToMarkerItems(it: List<UserBookmark>) =
        it.map { MarkerItem(it) }

    /**
     * The default arguments keep the old values, so hideMarker changes only isHidden. The quote
     * returned by the usecase replaces the marker. On failure a ShowError event is sent and the
     * list is unchanged.
     */
    fun updateQuote(
        oldQuote: Quote,
        newComment: String? = oldQuote.comment,
        newColor: Int = oldQuote.color,
        newIsHidden: Boolean = oldQuote.isHidden
    ) {
        val markers = markers ?: return
        markers.indexOfFirst { it.uuid == oldQuote.uuid }.toIndexOrNull() ?: return
        compositeDisposable += saveQuoteUsecase.update(
            oldQuote.copy(isEditing = false),
            newColor = newColor, newComment = newComment, newIsHidden = newIsHidden
        ).subscribe(
            ::onQuoteSaved,
            { sendEvent(ViewEvent.ShowError(it)) }
        )
    }

    private fun onQuoteSaved(quote: Quote) {
        upsertMarker(MarkerItem(quote))
    }

    /**
     * Filters the full markers field, not state.allMarkers, so loosening a filter brings back
     * entries that were dropped. Example: with a red filter and text "sea", a red quote whose
     * comment holds "Sea" is kept and every bookmark is dropped.
     */
    private fun ViewState.applyFilters(): ViewState {
        val filteredMarkers = (markers ?: emptyList())
            .filter { marker ->
                marker.matchesColor(this) &&
                        marker.matchesText(this)
            }
        return copy(allMarkers = filteredMarkers)
    }

    fun clearFilters() = setState { copy(filterColor = null).applyFilters() }

    private fun MarkerItem.matchesColor(state: ViewState): Boolean {
        val color = state.filterColor ?: return true
        // Bookmarks never match while a color filter is set.
        return element is Quote && element.color == color.colorCode
    }

    private fun MarkerItem.matchesText(state: ViewState): Boolean {
        val filterText = state.filterText
        // Matching ignores case. Quotes match on content or comment, bookmarks match on content
        // only.
        if (filterText.isNullOrEmpty()) return true

        return when (element) {
            is Quote -> element.content.contains(filterText, true)
                    || element.comment?.contains(filterText, true) == true
            is UserBookmark -> element.content.contains(filterText, true)
            else -> false
        }
    }

    /**
     * Only replaces an existing entry. It returns false, and inserts nothing, when the list is not
     * loaded or the uuid is absent. The notification is sent before the list is swapped.
     */
    private fun upsertMarker(newMarker: MarkerItem, canNotify: Boolean = true): Boolean {
        val markersValue = markers ?: return false
        val oldMarkerIndex = markersValue.indexOfFirst { it.uuid == newMarker.uuid }.toIndexOrNull() ?: return false

        if (canNotify) {
            notifyEdited(newMarker)
        }

        markers = markersValue.withReplacedAt(oldMarkerIndex, newMarker)
        setState { applyFilters() }
        return true
    }

    /**
     * Same contract as upsertMarker: false when not loaded or the uuid is not found, otherwise the
     * entry is removed and true is returned.
     */
    private fun removeMarkerByUuid(quoteUuid: String, canNotify: Boolean = true): Boolean {
        val markersValue = markers ?: return false
        val removedMarkerIndex = markersValue.indexOfFirst { it.uuid == quoteUuid }.toIndexOrNull() ?: return false

        if (canNotify) {
            notifyRemoved(markersValue[removedMarkerIndex])
        }

        markers = markersValue.withoutIndex(removedMarkerIndex)
        setState { applyFilters() }
        return true
    }

    /**
     * Returns the first quote with isEditing set. startEditingQuote keeps this to at most one.
     */
    private fun findEditedQuote(): Quote? =
        markers?.find { it.element is Quote && it.element.isEditing }?.element as Quote?

    fun deleteMarker(marker: MarkerItem) {
        // Markers not in the loaded list are ignored. The local list changes only after the
        // usecase completes, and elements that are neither a Quote nor a UserBookmark are left
        // alone.
        markers?.indexOfFirst { it.uuid == marker.uuid }?.toIndexOrNull() ?: return

        when (marker.element) {
            is Quote -> {
                compositeDisposable += removeQuoteUsecase.execute(marker.uuid)
                    .subscribe(
                        { removeMarkerByUuid(marker.uuid) },
                        { sendEvent(ViewEvent.ShowError(it)) }
                    )
            }
            is UserBookmark -> {
                compositeDisposable += removeBookmarkUsecase.remove(marker.uuid)
                    .subscribe(
                        { removeMarkerByUuid(marker.uuid) },
                        { sendEvent(ViewEvent.ShowError(it)) }
                    )
            }
        }
    }

    /**
     * type is computed once at construction: a quote with a null or empty comment is QUOTE,
     * otherwise NOTE. Any Bookmarkable other than Quote or UserBookmark calls unsupported(). uuid
     * and date are read from element on every access.
     */
    data class MarkerItem(val element: Bookmarkable) : Shareable {
        val type = when (element) {
            is Quote -> if (element.comment.isNullOrEmpty()) Type.QUOTE else Type.NOTE
            is UserBookmark -> Type.BOOKMARK
            else -> unsupported()
        }
        val uuid get() = element.uuid

        val date: Date
            get() = when (element) {
                is UserBookmark -> element.createdAt
                is Quote -> element.createdAt
                else -> unsupported()
            }

        /**
         * For a Book value, quotes take the result of Quote.update, and a null result gives null.
         * A bookmark is returned unchanged only when its bookUuid equals the book's uuid,
         * otherwise null. Any value that is not a Book gives null.
         */
        override fun update(value: Any): MarkerItem? = when (value) {
            is Book -> when (element) {
                is Quote -> element.update(value)?.let { copy(element = it) }
                is UserBookmark -> {
                    when (element.bookUuid) {
                        value.uuid -> this
                        else -> null
                    }
                }
                else -> null
            }
            else -> null
        }

        /**
         * UNDEFINED is the initial filter value; the type property never assigns it to a marker.
         */
        enum class Type { QUOTE, NOTE, BOOKMARK, UNDEFINED }
    }
}
