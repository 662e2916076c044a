/*
 * Loads and shows a single impression identified by a uuid from saved state, and handles deleting
 * it, liking it, commenting on it, and acting on its book. Each new impression value, whether from
 * the initial argument, refresh, change-bus edits or like/comment callbacks, goes into
 * impressionSubject through setImpression. observeContentPrivacy combines that relay with the
 * privacy flag and writes the result into state.resource. So setImpression never updates state
 * directly; state changes only after both sources have emitted at least once. One-shot outcomes
 * such as errors, removal and loaded books reach the UI as Event values.
 */
package com.lanvivan.app.viewmodels.impression

import androidx.lifecycle.SavedStateHandle
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.invokeNotNull
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.downloader.base.utils.logger.logErrorLazy
import com.lanvivan.downloader.base.utils.logger.logError
import com.lanvivan.utils.addPrivacySettingsToImpression
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import usecase.DownloadUsecase
import impression.GetImpressionsUsecase
import impression.RemoveImpressionUsecase
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.drop
import app.book.model.Book
import app.book.model.Comment
import app.book.model.Impression
import app.book.model.ImpressionResource
import app.book.model.Likable
import model.TextBook
import app.notifier.ChangeBus
import resource.ResourceViewModel
import relay.ValueRelay
import extensions.plusAssign
import app.usecase4.PrivacySettingsUsecase
import app.social.CommentUsecase
import app.social.CreateReportUsecase
import app.social.LikeUsecase
import util.consume

/**
 * The removal, like, comment and report use cases are wrapped in dagger Lazy, so each is only
 * built on its first get().
 */
@HiltViewModel
class ImpressionViewModel @Inject constructor(
    private val getImpressionsUsecase: GetImpressionsUsecase,
    private val removeImpressionUsecase: Lazy<RemoveImpressionUsecase>,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
    private val privacySettingsUsecase: PrivacySettingsUsecase,
    likeUsecase: Lazy<LikeUsecase>,
    commentUsecase: Lazy<CommentUsecase>,
    createReportUsecase: Lazy<CreateReportUsecase>,
    savedStateHandle: SavedStateHandle,
) : ResourceViewModel<ImpressionViewModel.ViewState, ImpressionViewModel.Event, Impression>(
    likeUsecase,
    commentUsecase,
    createReportUsecase
) {

    /**
     * One-shot UI events sent through sendEvent rather than kept in ViewState.
     */
    sealed class Event : StateViewModel.UiEvent {
        /**
         * episodes is filled only for serial text books in openBook; other books carry null.
         */
        class BookLoaded(val book: Book, val episodes: List<*>? = null) : Event()

        class ErrorEvent(val throwable: Throwable) : Event()

        data object ShowImpressionRemovedEvent : Event()
    }

    /**
     * The screen state shared with ResourceViewModel; resource holds the impression after privacy
     * has been applied.
     */
    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        override val resource: Impression?,
        override val isCommentsLoading: Boolean,
        override val comments: Comment.List?
    ) : ResourceViewModel.ResourceState<Impression> {

        /**
         * The unchecked cast holds because the only state type used with this view model is
         * ViewState.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <VS : ResourceViewModel.ResourceState<Impression>> copyState(
            isLoading: Boolean,
            error: Throwable?,
            resource: Impression?,
            isCommentsLoading: Boolean,
            comments: Comment.List?
        ): VS =
            copy(isLoading, error, resource, isCommentsLoading, comments) as VS
    }

    companion object

    /**
     * impressionUuid prefers the uuid of a passed impression, then the "impression_uuid" key, and
     * throws IllegalStateException when both are absent.
     */
    private val impression: Impression? = savedStateHandle["impression"]
    val impressionUuid: String = impression?.uuid ?: savedStateHandle["impression_uuid"]
        ?: error("No impression or impressionUUid is specified for ImpressionActivity intent")
    /**
     * Defaults to false when the key is missing.
     */
    private val focusOnInput: Boolean = savedStateHandle["focus_on_input"] ?: false
    val isFocusOnInput: Boolean get() = focusOnInput

    /**
     * The source of every impression value before privacy is applied; observeContentPrivacy is its
     * only reader here.
     */
    private val impressionSubject = ValueRelay.create<Impression>()

    init {
        // Seeds the relay with the passed impression, so the screen can show it before any refresh
        // completes.
        setInitialImpression(impression)

        // Edits made elsewhere replace the shown impression only when the uuid matches; null
        // changes are ignored.
        compositeSubscription += ChangeBus.observe(Impression::class.java, ChangeType.EDITED, this)
                .subscribe { change ->
                    val impression = change?.first ?: return@subscribe
                    if (impression.uuid == state.resource?.uuid) {
                        setImpression(impression)
                    }
                }

        // When the book inside this impression is edited, the impression is copied with the new
        // book; if no impression is loaded yet, setImpression(null) does nothing.
        compositeSubscription += ChangeBus.observe(TextBook::class.java, ChangeType.EDITED, this)
                .subscribe { change ->
                    val book = change?.first ?: return@subscribe
                    if (book.uuid == state.resource?.resource?.uuid)
                        setImpression(state.resource?.copy(resource = book))
                }

        // Reloads automatically after a reconnect, but only when the last load ended in an error.
        subscribeWith {
            // The current value is skipped; only later emissions may trigger a reload
            connectionState.drop(1).collect { isConnected ->
                if (isConnected && state.error != null) {
                    refresh()
                }
            }
        }

        observeContentPrivacy()
    }

    fun deleteImpression() {
        // Runs only when an impression is loaded, though removal itself is keyed by
        // impressionUuid.
        invokeNotNull(state.resource, "deleteImpression(): impression == null") { impression ->
            removeImpressionUsecase.get().removeImpression(impressionUuid)
                .subscribe(
                    { onImpressionDeleted(impression) },
                    { ignoreDeleteError(it) }
                )
        }
    }

    private fun onImpressionDeleted(impression: Impression) {
        sendEvent(Event.ShowImpressionRemovedEvent)
        notifyRemoved(impression)
    }

    /**
     * The failure is surfaced to the UI as an ErrorEvent.
     */
    private fun ignoreDeleteError(throwable: Throwable) {
        sendEvent(Event.ErrorEvent(throwable))
        consume()
    }

    fun refresh() {
        // Clearing error here means a later reconnect will not trigger another refresh while this
        // one is in flight.
        updateState { it.copy(isLoading = true, error = null) }

        compositeDisposable +=
            getImpressionsUsecase.getImpressionById2(impressionUuid)
                .subscribe(
                    { onRefreshSuccess(it) },
                    { onRefreshError(it) }
                )
    }

    /**
     * Comments are requested once, while none are loaded, and only if the resource is visible; the
     * resource itself reaches state later through the privacy stream.
     */
    private fun onRefreshSuccess(impression: Impression) {
        setImpression(impression)
        updateState { it.copy(isLoading = false) }
        if (state.comments == null && impression.isResourceVisible) {
            loadComments(impression)
        }
    }

    private fun onRefreshError(throwable: Throwable) {
        updateState { it.copy(isLoading = false, error = throwable) }
    }

    private fun onAddToLibrarySuccess(book: Book) {
        // The book returned by the use case replaces the impression's resource, and other screens
        // are told it changed.
        setImpression(state.resource?.copy(resource = book as ImpressionResource))
        notifyEdited(book)
    }

    /**
     * Even on failure the impression takes the passed book, and only serial text books are
     * broadcast as edited.
     */
    private fun onAddToLibraryError(book: Book, throwable: Throwable) {
        setImpression(state.resource?.copy(resource = book as ImpressionResource))
        sendEvent(Event.ErrorEvent(throwable))
        if (book is TextBook && book.sourceType == "serial") {
            notifyEdited(book)
        }
    }

    /**
     * Episode failures are logged only; no event reaches the UI, so the book is not opened.
     */
    private fun onEpisodesError(book: TextBook, throwable: Throwable) {
        logErrorLazy(TAG) { episodesErrorMessage(book) }
    }

    private fun episodesErrorMessage(book: TextBook) = "Error getting episodes for book = ${book.uuid}"

    /**
     * Null is dropped so callers can pass state.resource?.copy(...) without checking.
     */
    private fun setImpression(impression: Impression?) {
        if (impression == null) return
        impressionSubject.accept(impression)
    }

    private fun setInitialImpression(impression: Impression?) {
        if (impression != null && state.resource == null) {
            setImpression(impression)
        }
    }

    /**
     * combineLatest re-applies privacy whenever either the impression or the privacy flag emits,
     * and LATEST keeps only the newest impression if the computation thread falls behind. An error
     * from either source is logged and ends this stream.
     */
    private fun observeContentPrivacy() {
        compositeDisposable +=
            Flowable.combineLatest(
                impressionSubject.toFlowable(BackpressureStrategy.LATEST),
                privacySettingsUsecase.contentIsPrivateFlowable,
                BiFunction<Impression, Boolean, Impression> { impression, contentIsPrivate ->
                    applyPrivacy(impression, contentIsPrivate)
                }
            )
                .subscribeOn(Schedulers.computation())
                .subscribe(
                    { setImpressionState(it) },
                    { logError(it) }
                )
    }

    private fun applyPrivacy(impression: Impression, isPrivate: Boolean): Impression {
        return impression.addPrivacySettingsToImpression(isPrivate)
    }

    private fun setImpressionState(impression: Impression) {
        updateState { it.copy(resource = impression) }
    }

    private fun logError(throwable: Throwable) {
        logError(TAG, throwable)
    }

    /**
     * Lowers the comment count by one, for example 5 to 4, and broadcasts the edit so other
     * screens stay in sync.
     */
    override fun onCommentDeleted() {
        invokeNotNull(state.resource, "onCommentDeleted(): resource == null") { impression ->
            val edited = impression.copy(commentsCount = impression.commentsCount - 1)
            setImpression(edited)
            notifyEdited(edited)
        }
    }

    /**
     * The liked object is taken as the updated Impression and replaces the shown one.
     */
    override fun onLiked(likable: Likable) {
        (likable as Impression)
            .run {
                setImpression(this)
                notifyEdited(this)
            }
    }

    override fun onLikeError(throwable: Throwable) {
        sendEvent(Event.ErrorEvent(throwable))
    }

    /**
     * A failed like and a like error both reach the UI as the same ErrorEvent.
     */
    override fun onLikeFailed(likable: Likable, throwable: Throwable) {
        sendEvent(Event.ErrorEvent(throwable))
    }

    override fun onCommentError(throwable: Throwable) {
        sendEvent(Event.ErrorEvent(throwable))
    }

    /**
     * Starts in the loading state with no resource or comments until the first impression or
     * refresh arrives.
     */
    override fun createInitialState(): ViewState =
        ViewState(
            isLoading = true,
            error = null,
            resource = null,
            isCommentsLoading = false,
            comments = null
        )

    /**
     * Delegates to the download use case; it acts on the book, not on the impression.
     */
    fun removeImpression(book: Book) {
        downloadUsecase.removeBook(book)
    }

    fun addToLibrary(book: Book) {
        addToLibraryUsecase.execute(book)
            .subscribe(
                { book -> onAddToLibrarySuccess(book) },
                { e -> onAddToLibraryError(book, e) }
            )
    }

    fun openBook(book: Book) {
        // Serial text books fetch their episodes by uuid and episodesCount before BookLoaded is
        // sent.
        if (book is TextBook && book.sourceType == "serial") {
            compositeSubscription += getSerialEpisodesUsecase.getEpisodes(
                book.uuid,
                book.episodesCount
            ).subscribe(
                { pagedList -> sendEvent(Event.BookLoaded(book, pagedList)) },
                { onEpisodesError(book, it) }
            )
        } else {
            // All other books open at once with no episodes.
            sendEvent(Event.BookLoaded(book))
        }
    }

    /**
     * isCellularAllowed is passed straight through to the download use case.
     */
    fun downloadBook(book: Book, isCellularAllowed: Boolean) {
        downloadUsecase.startDownload(book, isCellularAllowed)
    }
}
