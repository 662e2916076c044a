/*
 * Keeps the reader's list of bookmarks and quotes for one book, with colour and text filters, and
 * sends the results to the screen. loadData joins both sources into one list sorted newest first
 * and stores it in markers. Every change, whether from the screen, from a use case callback or
 * from ChangeBus, rebuilds that list as a new copy and then runs applyFilters, which writes the
 * visible subset into ViewState.allMarkers. Only one quote can carry isEdited at a time, and the
 * save and refresh calls look it up through findEditedQuote.
 */
package com.lanvivan.feature.reader2.feature.blocknote

import quotes.GetQuotesUseCase
import quotes.RemoveQuoteUseCase
import quotes.SaveQuoteUseCase
import app.notifier.ChangeBus
import entities.Book3
import entities.BookUtils
import app.layout.model.Bookmark
import entities.MarkerElement
import entities.Updatable
import androidx.lifecycle.SavedStateHandle
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.bookmark.GetBookmarkUseCase
import com.lanvivan.core.domain.usecase.bookmark.RemoveBookmarkUseCase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUseCase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.reader.marker.Color
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.rxSingle
import extensions.addTo
import extensions.unsupported
import interop.toV2Single

@HiltViewModel
class BlocknoteViewModel @Inject constructor(private val getQuotesUsecase: GetQuotesUseCase, private val saveQuoteUsecase: SaveQuoteUseCase, private val removeQuoteUsecase: RemoveQuoteUseCase, private val getBookmarkUsecase: GetBookmarkUseCase, private val removeBookmarkUsecase: RemoveBookmarkUseCase, private val getSerialEpisodesUsecase: GetSerialEpisodesUseCase, savedStateHandle: SavedStateHandle) : LoadableStateViewModel<BlocknoteViewModel.ViewState, BlocknoteViewModel.ViewEvent>() {
    /**
     * Read from the saved state under "book"; if it is missing, construction fails with
     * IllegalStateException.
     */
    val book: Book3 = savedStateHandle["book"] ?: throw IllegalStateException("No book is specified for BlocknoteActivity intent")

    /**
     * The full, unfiltered list. It stays null until the first load succeeds, so every edit or
     * removal before then finds no index and does nothing.
     */
    private var markers: List<MarkerItem>? = null

    private var loadState: LoadableStateViewModel.SimpleLoadState by loadStateDelegate()

    init {
        ChangeBus.observe(Book3::class.java, ChangeType.EDITED, this)
                .subscribe { pair ->
                    val book = pair.first
                    // The updated list is stored and the filters are run only when markers has
                    // already loaded; before that the edit is dropped.
                    markers
                            ?.let { markers -> BookUtils.updateBook(markers, book) }
                            ?.also { updated -> markers = updated }
                            ?.also { viewStateFlow.update(::applyFilters) }
                }
                .addTo(compositeSubscription)

        ChangeBus.observe(MarkerItem::class.java, ChangeType.EDITED, this)
                .subscribe { pair ->
                    val marker = pair.first
                    // notify is false so that a change received from ChangeBus is not published
                    // back to it through notifyEdited.
                    replaceMarker(marker, notify = false)
                }
                .addTo(compositeSubscription)

        ChangeBus.observe(MarkerItem::class.java, ChangeType.REMOVED, this)
                .subscribe { pair ->
                    val marker = pair.first
                    // Removes only the local copy, with no use case call and no notification.
                    removeMarker(marker.uuid, notify = false)
                }
                .addTo(compositeSubscription)

        // Sets the text filter to an empty string 1.5 s after creation
        Single.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { clearTextFilter() }
                .addTo(disposables)
        startLoading()
    }

    /**
     * Each value that is left out keeps the quote's current value. The call does nothing unless
     * the quote's uuid is already in markers.
     */
    fun updateQuote(oldQuote: Quote, newComment: String? = oldQuote.comment, newColor: Int = oldQuote.color, newIsHidden: Boolean = oldQuote.isHidden) {
        if (indexOfUuid(oldQuote.uuid) == -1) return

        // The saved copy always has isEdited cleared, so a successful save also ends any edit in
        // progress for that quote.
        val newQuote = oldQuote.copy(isEdited = false)

        saveQuoteUsecase(quote = newQuote, comment = newComment, color = newColor, isHidden = newIsHidden)
                .subscribe(::addQuoteMarker, ::handleSaveQuoteError)
                .addTo(subscriptions)
    }

    /**
     * Called with the quote the save returned; it replaces the marker with the same uuid and
     * notifies listeners.
     */
    private fun addQuoteMarker(quote: Quote) {
        replaceMarker(MarkerItem(quote), notify = true)
    }

    private fun handleSaveQuoteError(throwable: Throwable) {
        sendEvent(ViewEvent.ShowError(throwable))
    }

    sealed class ViewEvent : BaseViewModel.Event {
        class ShowError(val throwable: Throwable) : ViewEvent()
        class OpenQuoteEditor(val quote: Quote) : ViewEvent()
    }

    /**
     * allMarkers holds only the filtered subset, never the full list kept in markers.
     */
    data class ViewState(
            override val isLoading: Boolean,
            override val error: Throwable? = null,
            val allMarkers: List<MarkerItem> = emptyList(),
            val filterMarkerType: MarkerItem.Type,
            val filterColor: Color? = null,
            val filterText: String?,
            val isPickingColors: Boolean = false,
    ) : LoadableStateViewModel.LoadableState

    override fun createInitialState(): ViewState {
        // UNDEFINED works as the "no type chosen" value; filterText starts as null, which matches
        // every marker.
        return ViewState(isLoading = false, filterMarkerType = MarkerItem.Type.UNDEFINED, filterText = null)
    }

    override fun loadData() {
        // Only the first bookmark emission is used, so this becomes a one-shot Single.
        val bookmarks = getBookmarkUsecase(book.uuid, book.documentUuid)
                .firstOrError()
                .map(::toMarkerItems)
        val quotes = getQuotesUsecase(book.uuid)
                .toV2Single()
                .map(::toQuoteMarkers)

        // zip waits for both sources. If either one fails, onLoadError runs and markers keeps its
        // old value.
        Single.zip(bookmarks, quotes, ::mergeAndSort)
                .doOnSubscribe(::setLoadingStarted)
                .subscribe(::onMarkersLoaded, ::onLoadError)
                .addTo(disposables)
    }

    /**
     * Reads the stored markers and never changes them. filterMarkerType plays no part here.
     */
    private fun applyFilters(state: ViewState): ViewState {
        val filtered = markers.orEmpty().filter { marker ->
            marker.matchesColor(state) && marker.matchesText(state)
        }
        return state.copy(allMarkers = filtered)
    }

    private fun clearTextFilter() {
        viewStateFlow.update { it.copy(filterText = "") }
    }

    private fun MarkerItem.matchesColor(state: ViewState): Boolean {
        // With no colour filter, let yields null, and null != false is true, so every marker
        // passes. With a colour set, only quotes whose color equals its colorCode pass, and
        // bookmarks are always left out.
        return state.filterColor?.let { element is Quote && element.color == it.colorCode } != false
    }

    private fun MarkerItem.matchesText(state: ViewState): Boolean {
        val text = state.filterText
        // Null or "" lets everything pass. Otherwise the search ignores case: quotes match on text
        // or comment, bookmarks on text only. For example, filter "ab" matches a quote whose
        // comment is "ABC".
        return text.isNullOrEmpty() || when (element) {
            is Quote -> element.text.contains(text, true) || element.comment?.contains(text, true) == true
            is Bookmark -> element.text.contains(text, true)
        }
    }

    /**
     * Returns -1 both when the uuid is absent and when markers has not loaded yet.
     */
    private fun indexOfUuid(uuid: String) = markers?.indexOfFirst { it.uuid == uuid } ?: -1

    /**
     * Wraps the suspend call in an RxJava 2 Single; the call runs only when the Single is
     * subscribed.
     */
    fun loadSerialEpisode(serialUuid: String, episodeUuid: String) = rxSingle {
        getSerialEpisodesUsecase.execute(serialUuid, episodeUuid)
    }

    private fun toMarkerItems(bookmarks: List<Bookmark>) = bookmarks.map { MarkerItem(it) }

    private fun toQuoteMarkers(quotes: Iterable<Quote>) = quotes.map { MarkerItem(it) }

    private fun mergeAndSort(bookmarksList: List<MarkerItem>, quotesList: List<MarkerItem>): List<MarkerItem> {
        return (bookmarksList + quotesList).sortedWith(MarkerDateComparator())
    }

    private fun setLoadingStarted(disposable: Disposable) {
        viewStateFlow.update { it.copy(isLoading = true, error = null) }
    }

    private fun onMarkersLoaded(markers: List<MarkerItem>) {
        loadState = LoadableStateViewModel.SimpleLoadState.COMPLETED
        this.markers = markers
        // isLoading is cleared in the same update that applies the current filters, so the screen
        // never shows the new data unfiltered.
        viewStateFlow.update { applyFilters(it.copy(isLoading = false)) }
    }

    private fun onLoadError(throwable: Throwable) {
        // Any previously loaded markers and allMarkers are left as they were.
        viewStateFlow.update { it.copy(isLoading = false, error = throwable) }
    }

    fun updateQuoteAndNotify(marker: MarkerItem) {
        when (marker.element) {
            is Quote -> updateQuote(marker.element, newIsHidden = true)
            else -> unsupported()
        }
    }

    fun updateQuoteSilently(marker: MarkerItem) {
        when (marker.element) {
            is Quote -> updateQuote(marker.element, newIsHidden = false)
            else -> unsupported()
        }
    }

    fun startEditQuote(marker: MarkerItem) {
        when (marker.element) {
            is Quote -> startQuoteEdit(marker.element)
            else -> unsupported()
        }
    }

    fun refreshEditedQuote() {
        // Clears the edit flag on the local list only, without saving, and notifies listeners of
        // the change.
        findEditedQuote()?.let { quote ->
            quote.copy(isEdited = false)
                    .let(::MarkerItem)
                    .also { markerItem -> replaceMarker(markerItem, notify = true) }
        }
    }

    fun startQuoteEdit(quote: Quote) {
        // If another quote is already flagged as edited, the request is only logged, and only when
        // logTag() returns a tag and ERROR meets Logger.minPriority.
        if (findEditedQuote() != null) {
            logTag()?.let { tag ->
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, tag, "Only one quote can be edited at the moment", null)
                }
            }
        } else {
            val editedQuote = quote.copy(isEdited = true)
            // The editor event is sent only when the quote's uuid was found and replaced, so a
            // quote that is not in the list never opens the editor.
            replaceMarker(MarkerItem(editedQuote), notify = true).takeIf { it }?.also {
                sendEvent(ViewEvent.OpenQuoteEditor(editedQuote))
            }
        }
    }

    private fun findEditedQuote(): Quote? = markers?.find { (it.element as? Quote)?.isEdited == true }?.element as? Quote

    /**
     * Keeps the edited quote's isHidden value and saves the new comment and colour; nothing
     * happens when no quote is flagged as edited.
     */
    fun saveQuoteEdit(newComment: String?, newColor: Int) {
        findEditedQuote()?.let { quote ->
            updateQuote(
                    oldQuote = quote.copy(isEdited = false),
                    newComment = newComment,
                    newColor = newColor,
            )
        }
    }

    fun resetState() {
        viewStateFlow.update { it.copy(isPickingColors = false) }
    }

    fun setFilterColor(color: Color?) {
        viewStateFlow.update { applyFilters(it.copy(filterColor = color, isPickingColors = false)) }
    }

    fun setPickingColors() {
        viewStateFlow.update { it.copy(isPickingColors = true) }
    }

    fun setFilterMarkerType(markerType: MarkerItem.Type) {
        // Stores the type without calling applyFilters, so allMarkers is left as it was.
        viewStateFlow.update { it.copy(filterMarkerType = markerType) }
    }

    fun setFilterText(text: String) {
        viewStateFlow.update { applyFilters(it.copy(filterText = text)) }
    }

    fun resetFilters() {
        // Clears only the colour filter; the text filter remains in place.
        viewStateFlow.update { applyFilters(it.copy(filterColor = null)) }
    }

    fun deleteMarker(marker: MarkerItem) {
        // Markers not present in the local list are ignored. The local list changes only after the
        // matching use case succeeds.
        if (indexOfUuid(marker.uuid) != -1) {
            marker.element.also { element ->
                when (element) {
                    is Quote -> removeQuoteUsecase(marker.uuid)
                            .subscribe({ removeMarker(marker.uuid, notify = true) }, ::handleQuoteRemoveError)
                            .addTo(subscriptions)

                    is Bookmark -> removeBookmarkUsecase(marker.uuid)
                            .subscribe({ removeMarker(marker.uuid, notify = true) }, ::handleBookmarkRemoveError)
                            .addTo(disposables)
                }
            }
        }
    }

    private fun handleQuoteRemoveError(throwable: Throwable) {
        sendEvent(ViewEvent.ShowError(throwable))
    }

    private fun handleBookmarkRemoveError(throwable: Throwable) {
        sendEvent(ViewEvent.ShowError(throwable))
    }

    private fun removeMarker(quoteUuid: String, notify: Boolean): Boolean {
        // Returns true only when markers has loaded and the uuid was found. notifyRemoved gets the
        // element before removal, and the list is replaced by a copy instead of being changed in
        // place.
        return markers?.let { markers ->
            indexOfUuid(quoteUuid)
                    .takeIf { it != -1 }
                    ?.also {
                        if (notify) notifyRemoved(markers[it])
                        this.markers = markers.toMutableList().apply { removeAt(it) }
                        viewStateFlow.update { state -> applyFilters(state) }
                    } != null
        } == true
    }

    private fun replaceMarker(newMarker: MarkerItem, notify: Boolean): Boolean {
        // Works like removeMarker: the item at the matched index is swapped in a fresh copy of the
        // list, and the filters run again.
        return markers?.let { markers ->
            indexOfUuid(newMarker.uuid)
                    .takeIf { it != -1 }
                    ?.also {
                        if (notify) notifyEdited(newMarker)
                        this.markers = markers.toMutableList().apply { set(it, newMarker) }
                        viewStateFlow.update { state -> applyFilters(state) }
                    } != null
        } == true
    }

    // Newest markers first
    private class MarkerDateComparator : Comparator<MarkerItem> {
        override fun compare(lhs: MarkerItem, rhs: MarkerItem): Int {
            // The arguments are swapped: for dates 1 and 5, compareValues(5, 1) is positive, so
            // the marker dated 5 sorts first.
            return compareValues(rhs.date, lhs.date)
        }
    }

    data class MarkerItem(val element: MarkerElement) : Updatable<MarkerItem> {
        val uuid: String get() = element.uuid

        /**
         * Fixed when the item is built. A quote with a null or empty comment is QUOTE, and one
         * with a comment is NOTE.
         */
        val type: Type = when (element) {
            is Quote -> if (element.comment.isNullOrEmpty()) Type.QUOTE else Type.NOTE
            is Bookmark -> Type.BOOKMARK
        }

        val date: Date get() = when (element) {
            is Bookmark -> element.creationDate
            is Quote -> element.creationDate
        }

        /**
         * Only a Book3 value is handled; anything else returns null.
         */
        override fun update(value: Any): MarkerItem? {
            return when {
                value is Book3 -> {
                    when (element) {
                        is Quote -> element.update(value)?.let { copy(element = it) }
                        is Bookmark -> {
                            // A bookmark is kept unchanged when it belongs to the given book;
                            // otherwise the result is null.
                            this.takeIf { element.bookUuid == value.uuid }
                        }
                    }
                }

                else -> null
            }
        }

        enum class Type {
            QUOTE, NOTE, BOOKMARK, UNDEFINED
        }
    }
}
