/*
 * Runs the detail page of one audiobook, loading it in a fixed sequence of steps. Each
 * loadInternal call runs only the step named by loadState, and a step moves loadState forward only
 * when it succeeds. Every new audiobook value goes through updateAudiobook, which writes it into
 * the view state and pushes it into audiobookSubject. The counters, the read-button state and
 * bookUpdates all derive from that relay. Event-bus, connectivity and banned-user subscriptions
 * made in init keep the state current, and the library add and remove actions report their results
 * as AudiobookEvent values.
 */
package com.lanvivan.app.book2

import com.lanvivan.R
import com.lanvivan.app.audio2.download.tracker.Audio2DownloadTracker
import com.lanvivan.app.base.BaseLoadablePresenter
import com.lanvivan.app.book2.views.CounterViewV2
import com.lanvivan.app.presenters.impression.ImpressionsSnapshot
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.doNothing
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.notifier.ConnectivityNotifier
import com.lanvivan.common.plusAssign
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.domain.usecase.audiobook.ChangeAudiobookStateUsecase
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import com.lanvivan.core.domain.usecase.audiobook.RemoveAudiobookUsecase
import com.lanvivan.core.domain.usecase.book.GetBooksVariantsUsecase
import com.lanvivan.core.domain.usecase.impression.GetEmotionRatingUsecase
import impression.GetImpressionsUsecase
import impression.RemoveImpressionUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import com.lanvivan.core.domain.usecase.series.SeriesUseCase
import app.usecase4.PrivacySettingsUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.domain.utils.subscription.SubscriptionManager
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book2
import com.lanvivan.core.model.IBook
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.Impression
import com.lanvivan.core.model.Quote
import com.lanvivan.core.ui.view.Book2DownloadButton
import com.lanvivan.utils.UploadBookHelper
import com.lanvivan.utils.addPrivacySettingsToIBook
import com.lanvivan.utils.takeIfFound
import com.lanvivan.utils.withRemoved
import com.lanvivan.utils.withReplaced
import com.jakewharton.rxrelay2.BehaviorRelay
import dagger.Lazy
import usecase.DownloadUsecase as DownloadUseCase
import app.events2.EventBus
import app.social.CreateReportUsecase
import app.social.LikeUsecase
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Singles
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.lanvivan.core.payment.GetPlusOfferUsecase
import payment2.PaymentLauncher
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rxinterop.toV1Single

/**
 * The three Lazy use cases, the series use case and the upload helper are only handed to
 * BaseBook2Presenter, while the rest are also kept as fields here. The last base argument is the
 * text tag "Audiobook2Presenter".
 */
class Audiobook2Presenter @Inject constructor(
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val changeAudiobookStateUsecase: ChangeAudiobookStateUsecase,
    private val removeAudiobookUsecase: RemoveAudiobookUsecase,
    private val downloadUsecase: DownloadUseCase,
    private val getAudiobooksUsecase: GetAudiobooksUsecase,
    private val audio2DownloadTracker: Audio2DownloadTracker,
    private val privacySettingsUsecase: PrivacySettingsUsecase,
    private val getImpressionsUsecase: GetImpressionsUsecase,
    private val getEmotionRatingUsecase: GetEmotionRatingUsecase,
    private val getBooksVariantsUsecase: GetBooksVariantsUsecase,
    private val getPlusOfferUsecase: GetPlusOfferUsecase,
    private val subscriptionManager: SubscriptionManager,
    private val paymentLauncher: PaymentLauncher,
    private val getSerialEpisodesUsecase: GetSerialEpisodesUsecase,
    removeImpressionUsecase: Lazy<RemoveImpressionUsecase>,
    likeUsecase: Lazy<LikeUsecase>,
    createReportUsecase: Lazy<CreateReportUsecase>,
    getSeriesUsecase: SeriesUseCase,
    uploadBookHelper: UploadBookHelper,
) : BaseBook2Presenter<Audiobook2Presenter.ViewState, Audiobook2Presenter.AudiobookEvent>(
    downloadUsecase,
    removeImpressionUsecase,
    likeUsecase,
    createReportUsecase,
    getSeriesUsecase,
    uploadBookHelper,
    getPlusOfferUsecase,
    subscriptionManager,
    paymentLauncher,
    getSerialEpisodesUsecase,
    "Audiobook2Presenter"
) {

    companion object;

    /**
     * Immutable snapshot of the page that is only replaced through copy inside setViewState. The
     * event-bus handler and stateWithSelectedImpression set emotionsRating and emotionsRatingChart
     * to the same list, while loadAudiobook sets only emotionsRating.
     */
    data class ViewState(
        override val isLoading: Boolean = false,
        override val error: Throwable? = null,
        override val isInitialState: Boolean = true,
        override val audiobook: Audiobook? = null,
        override val counters: List<CounterViewV2.Counter> = listOf(),
        override val series: List<ICard> = listOf(),
        override val publisherBooks: List<Audiobook> = listOf(),
        override val relatedBooks: List<Audiobook> = listOf(),
        override val hasMore: Boolean = true,
        override val impressions: List<Impression> = emptyList(),
        override val selectedImpression: Impression? = null,
        override val emotionsRating: List<Any> = emptyList(),
        val emotionsRatingChart: List<Any> = listOf(),
        override val isRefreshing: Boolean = false,
        override val isEditing: Boolean = false,
        override val buttonType: BaseBook2Presenter.ButtonType = BaseBook2Presenter.ButtonType.Default,
        override val downloadButtonState: Book2DownloadButton.State = Book2DownloadButton.State.Add(false),
        override val bookVariants: List<IBook> = listOf(),
        override val readButtonState: AudiobookVariantsResult? = null,
        override val showOverlay: Boolean = false
    ) : BaseBook2Presenter.ViewState {

        /**
         * Prints only part of the state: the two book lists appear as sizes, and counters,
         * impressions, variants and button states are left out.
         */
        override fun toString(): String {
            return "ViewState(" +
                    "isLoading=$isLoading, " +
                    "error=$error, " +
                    "isInitialState=$isInitialState, " +
                    "audiobook=$audiobook, " +
                    "relatedBooks.size=${relatedBooks.size}, " +
                    "publisherBooks.size=${publisherBooks.size}, " +
                    "hasMore=$hasMore"
        }
    }

    /**
     * One-off messages to the view, sent with sendEvent. ShowErrorEvent and ErrorEvent are built
     * by the showErrorEvent and errorEvent overrides. AudiobookChangedEvent keeps its audiobook
     * private, so receivers cannot read it through the event.
     */
    sealed class AudiobookEvent : Presenter.ViewEvent {
        class ShowAudiobookEvent(val audiobook: Audiobook) : AudiobookEvent()
        class AudiobookChangedEvent(private val audiobook: Audiobook) : AudiobookEvent()
        class ShowErrorEvent(val throwable: Throwable) : AudiobookEvent()
        class ErrorEvent(val throwable: Throwable) : AudiobookEvent()
        data class UploadEvent(val event: UploadBookHelper.UploadEvent) : AudiobookEvent()
    }

    // Steps of the page loading, performed one after another
    private enum class LoadState {
        AUDIOBOOK,
        BOOK_VARIANTS,
        MAIN_SERIES,
        /**
         * This step makes no request: loadInternal only turns on the overlay and moves on to
         * RELATED.
         */
        EXTERNAL_LINKS,
        RELATED,
        IMPRESSIONS,
        COMPLETED
    }

    /**
     * Delegated property given AUDIOBOOK as the first step and COMPLETED as the last.
     */
    private var loadState: LoadState by BaseLoadablePresenter.LoadStateProperty(
        LoadState.AUDIOBOOK,
        LoadState.COMPLETED
    )

    /**
     * Holds the latest audiobook and replays it to each new subscriber. Only updateAudiobook feeds
     * it, and as a relay it never ends with an error, so subscribers stay attached.
     */
    private val audiobookSubject = BehaviorRelay.create<Audiobook>()

    /**
     * With LATEST, a slow consumer of bookUpdates() skips intermediate audiobooks and gets the
     * newest one.
     */
    private val audiobookFlowable: Flowable<Audiobook> = audiobookSubject.toFlowable(BackpressureStrategy.LATEST)

    init {
        // The initial state is set before any subscription is made, because their callbacks read
        // viewStateSnapshot().
        this.setViewState(ViewState())
        // Reloads only when the connection comes back while an error is shown. Because a failed
        // step does not advance loadState, load() retries the same step.
        subscriptions += ConnectivityNotifier.networkType
            .skip(1) // skip initial event
            .subscribe { type ->
                if (type.isConnected && viewStateSnapshot().error != null) {
                    load()
                }
            }

        // Re-fetches impressions when the banned-user set changes, so isFromBannedUser filtering
        // is applied again.
        subscribeToBannedUsersChanges { loadImpressions() }

        // Only edits to the audiobook with this page's uuid are applied.
        subscriptions += EventBus.toLanvivanObservable(Audiobook::class.java, ChangeType.EDITED, this)
            .subscribe { (audiobook) -> if (audiobook.uuid == uuid) updateAudiobook(audiobook) }

        subscriptions += EventBus.toLanvivanObservable(
            ImpressionsSnapshot::class.java,
            ChangeType.EDITED,
            this
        ).subscribe { (snapshot) ->
            setViewState {
                // Merges the edited impressions snapshot into the current ratings and keeps the
                // chart list identical to the rating list.
                val emotions = BaseBook2Presenter.updateEmotionsRating(emotionsRating, snapshot)
                copy(emotionsRating = emotions, emotionsRatingChart = emotions)
            }
        }

        initSubscriptions()

        observeAudiobookCounters()
    }

    /**
     * Chooses between two paths by isInLibrary. A book not yet in the library is added with the
     * given state, or PENDING when none is given, and a ShowAudiobookEvent goes out if notify is
     * set. A book already in the library is changed with the v2 use case, converted to a v1
     * Single. In that path detailInfo must be non-null whenever byClick or state is omitted,
     * because the !! would otherwise throw a NullPointerException.
     */
    private fun addToLibrary(
        audiobook: Audiobook,
        state: ICard.State? = null,
        byClick: Boolean? = null,
        notify: Boolean = true
    ) {
        val single = when {
            !audiobook.isInLibrary -> {
                addToLibraryUsecase.execute(
                    audiobook,
                    state ?: ICard.State.PENDING
                ).doOnSuccess { added ->
                    if (notify) sendEvent(AudiobookEvent.ShowAudiobookEvent(added))
                }
            }
            else -> toV1Single(
                changeAudiobookStateUsecase(
                    audiobook,
                    byClick ?: audiobook.detailInfo!!.isLastOrFirst,
                    state ?: audiobook.detailInfo!!.state
                )
            )
        }

        // On failure an ErrorEvent is sent and the original audiobook is published again, so the
        // view returns to the pre-call book.
        subscriptions += single
            .doOnError { sendEvent(AudiobookEvent.ErrorEvent(it)) }
            .subscribe({ added ->
                updateAudiobook(added)
                // onAudiobookFinished runs only when FINISHED was passed explicitly, not when the
                // state was taken from detailInfo.
                if (state == ICard.State.FINISHED) {
                    downloadUsecase.onAudiobookFinished(added)
                }
                notifyChanged(added)
            }, {
                updateAudiobook(audiobook)
            })
    }

    /**
     * Rebuilt for every audiobook emitted by the relay. The duration counter reads the duration as
     * seconds.
     */
    private fun buildCounters(audiobook: Audiobook): List<CounterViewV2.Counter> = listOf(
        CounterViewV2.Counter.Duration("length", audiobook.duration, TimeUnit.SECONDS),
        CounterViewV2.Counter.Count("users", audiobook.listenersCount, R.plurals.audiobook_listeners_count),
        CounterViewV2.Counter.Count("impressions", audiobook.impressionsCount, R.plurals.book_impressions_counter),
        CounterViewV2.Counter.Count("shelves", audiobook.bookshelvesCount, R.plurals.book_bookshelves_counter)
    )

    /**
     * Returns null when the audiobook has no variants. Otherwise it returns AudiobookOnly when no
     * Book2 variant was found, and WithBookVariant when one was. For example, hasVariants true
     * with a variants list holding one Book2 gives WithBookVariant for that book.
     */
    private fun buildReadButtonState(
        audiobook: Audiobook,
        variant: Book2?,
    ): AudiobookVariantsResult? {
        return when {
            audiobook.hasVariants.not() -> null
            variant == null -> AudiobookVariantsResult.AudiobookOnly(audiobook)
            else -> AudiobookVariantsResult.WithBookVariant(variant, audiobook, false)
        }
    }

    /**
     * Quotes do not change this page, so the current state is returned as it is.
     */
    override fun onQuoteAdded(quote: Quote): ViewState = viewStateSnapshot()

    /**
     * Appends the new parts after the series already shown and ends the loading indicator.
     */
    override fun stateWithSeriesParts(seriesParts: List<ICard>): ViewState {
        val state = viewStateSnapshot()
        return state.copy(isLoading = false, series = state.series + seriesParts)
    }

    override fun uploadEvent(event: UploadBookHelper.UploadEvent): AudiobookEvent =
        AudiobookEvent.UploadEvent(event)

    /**
     * The new impression is put at the top of the list.
     */
    override fun stateWithAddedImpression(impression: Impression): ViewState {
        val state = viewStateSnapshot()
        return state.copy(impressions = listOf(impression) + state.impressions)
    }

    /**
     * When the audiobook is not in the library, the add request is started but not awaited, and
     * the download starts at once with the snapshot's audiobook. Nothing happens when the state
     * has no audiobook.
     */
    fun downloadAudiobook(force: Boolean) {
        viewStateSnapshot().audiobook
            .invokeNotNull("downloadAudiobook(): audiobook == null") { audiobook ->
                if (!audiobook.isInLibrary) {
                    onAddAudiobookClick2()
                }
                downloadUsecase.download(audiobook, force)
            }
    }

    /**
     * require throws IllegalArgumentException for any IBook that is not an Audiobook.
     */
    override fun changeLibraryState(book: IBook, state: ICard.State?, byClick: Boolean?) {
        require(book is Audiobook)
        addToLibrary(book, state, byClick)
    }

    override fun showErrorEvent(e: Throwable): AudiobookEvent = AudiobookEvent.ShowErrorEvent(e)

    override fun updateButtonType(buttonType: BaseBook2Presenter.ButtonType) {
        setViewState { copy(buttonType = buttonType) }
    }

    override fun errorEvent(e: Throwable): AudiobookEvent = AudiobookEvent.ErrorEvent(e)

    override fun updateDownloadButtonState(state: Book2DownloadButton.State) {
        setViewState { copy(downloadButtonState = state) }
    }

    override fun bookUpdates(): Flowable<Audiobook> = audiobookFlowable

    /**
     * Finds the impression by uuid. When takeIfFound yields no index the chain gives null, and no
     * state is produced.
     */
    override fun stateWithRemovedImpression(impression: Impression): ViewState? {
        val state = viewStateSnapshot()
        return state.impressions
            .indexOfFirst { impression.uuid == it.uuid }
            .takeIfFound()
            ?.let { index -> state.copy(impressions = state.impressions.withRemoved(index)) }
    }

    /**
     * Each call runs one step. The indicator is shown and the old error cleared first. A step sets
     * loadState to the next step only in its success path, so after a failure the same step runs
     * again. For example, when AUDIOBOOK succeeds, loadState becomes BOOK_VARIANTS and the next
     * call loads the variants.
     */
    override fun loadInternal() {
        setViewState { copy(isLoading = true, error = null) }
        when (loadState) {
            LoadState.AUDIOBOOK -> loadAudiobook()
            LoadState.BOOK_VARIANTS -> loadBookVariants()
            // The series step has its own completion callback, which clears the indicator and
            // moves on to EXTERNAL_LINKS.
            LoadState.MAIN_SERIES -> loadMainSeries {
                setViewState { copy(isLoading = false) }
                loadState = LoadState.EXTERNAL_LINKS
            }
            // Completes at once with no request.
            LoadState.EXTERNAL_LINKS -> {
                setViewState { copy(isLoading = false, showOverlay = true) }
                loadState = LoadState.RELATED
            }
            LoadState.RELATED -> loadRelatedBooks()
            LoadState.IMPRESSIONS -> loadImpressions()
            LoadState.COMPLETED -> doNothing()
        }
    }

    /**
     * Lets a caller show an audiobook it already holds, but only before the first load has
     * finished. Once isInitialState is false, the call is ignored.
     */
    fun updateIfInLibrary(audiobook: Audiobook?) {
        if (audiobook != null && viewStateSnapshot().isInitialState) {
            updateAudiobook(audiobook)
        }
    }

    override fun showRefreshing() {
        setViewState { copy(isRefreshing = true) }
    }

    /**
     * Same lookup as stateWithRemovedImpression, but the found entry is replaced in place, keeping
     * its position.
     */
    override fun stateWithReplacedImpression(impression: Impression): ViewState? {
        val state = viewStateSnapshot()
        return state.impressions
            .indexOfFirst { impression.uuid == it.uuid }
            .takeIfFound()
            ?.let { index -> state.copy(impressions = state.impressions.withReplaced(index, impression)) }
    }

    /**
     * Adjusts the impressions count by impressionsCountDelta for the new selection. For example, a
     * count of 10 and a delta of 1 gives 11. The emotion ratings are updated from a snapshot of
     * the old and the new selection. updateAudiobook does nothing when there is no audiobook.
     */
    override fun stateWithSelectedImpression(impression: Impression?): ViewState {
        val state = viewStateSnapshot()
        val impressionsCount = (state.audiobook?.impressionsCount ?: 0) + impressionsCountDelta(impression)
        val audiobook = state.audiobook?.copy(impressionsCount = impressionsCount)
        val snapshot = createImpressionsSnapshot(state.selectedImpression, impression)
        val emotions = BaseBook2Presenter.updateEmotionsRating(state.emotionsRating, snapshot)
        updateAudiobook(audiobook)
        // The state is read again here because updateAudiobook has just written the adjusted
        // audiobook into it.
        return viewStateSnapshot().copy(
            selectedImpression = impression,
            emotionsRating = emotions,
            emotionsRatingChart = emotions
        )
    }

    /**
     * combineLatest emits again whenever the audiobook stream does. Emotion-rating errors become
     * an empty list, so only an audiobook error fails this step.
     */
    private fun loadAudiobook() {
        subscriptions += Observable.combineLatest(
            getAudiobooksUsecase(uuid),
            getEmotionRatingUsecase.getEmotionRating(uuid)
                .onErrorReturn { emptyList() }
                .toObservable()
        ) { audiobook, emotions -> Pair(audiobook, emotions) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (audiobook, emotions) ->
                uuid = audiobook.uuid
                // uuid is replaced by the loaded audiobook's uuid, and the later steps and
                // subscriptions use that value.
                updateAudiobook(audiobook)
                // One-time setup: isInitialState is set to false just below, so later emissions
                // only refresh the audiobook and the ratings.
                if (viewStateSnapshot().isInitialState) {
                    subscribeReadListenButton()
                    onBookLoaded(audiobook)
                    loadState = LoadState.BOOK_VARIANTS
                    subscribeToUserImpression()
                }
                setViewState {
                    copy(isLoading = false, isInitialState = false, emotionsRating = emotions)
                }
            }, { error ->
                setViewState { copy(isLoading = false, error = error) }
            })
    }

    /**
     * Both requests must succeed, or the whole step fails and stays at BOOK_VARIANTS. The main
     * variants are listed before the additional ones.
     */
    private fun loadBookVariants() {
        disposables += Singles.zip(
            getBooksVariantsUsecase.getBookVariants(uuid),
            getBooksVariantsUsecase.getAdditionalVariants(uuid)
        ).subscribe(
            { (bookVariants, additionalVariants) ->
                loadState = LoadState.MAIN_SERIES
                setViewState {
                    copy(isLoading = false, bookVariants = bookVariants + additionalVariants)
                }
            },
            { error ->
                setViewState { copy(isLoading = false, error = error) }
            }
        )
    }

    /**
     * Last step: it sets hasMore to false and drops impressions from banned users. The banned-user
     * subscription also calls it, which sets COMPLETED in that case as well.
     */
    private fun loadImpressions() {
        subscriptions += getImpressionsUsecase.getImpressions(uuid, 1, 4)
            .doOnError { sendEvent(AudiobookEvent.ErrorEvent(it)) }
            .subscribe({ impressions ->
                loadState = LoadState.COMPLETED
                setViewState {
                    copy(
                        isLoading = false,
                        hasMore = false,
                        impressions = impressions.filterNot { isFromBannedUser(it) }
                    )
                }
            }, { error ->
                setViewState { copy(isLoading = false, error = error) }
            })
    }

    /**
     * For each audiobook from the relay, the variants are fetched again and the first Book2 is
     * used. A failed fetch counts as no variants, giving AudiobookOnly or null.
     * distinctUntilChanged skips a state that equals the last one. This is subscribed once, from
     * the first audiobook load.
     */
    private fun subscribeReadListenButton() {
        disposables += audiobookSubject.toFlowable(BackpressureStrategy.LATEST)
            .flatMapSingle { book ->
                getBooksVariantsUsecase.getBookVariants(book.uuid)
                    .onErrorReturn { emptyList() }
                    .map { variants -> buildReadButtonState(book, variants.filterIsInstance<Book2>().firstOrNull()) }
            }
            .distinctUntilChanged()
            .subscribe(
                { state ->
                    setViewState { copy(readButtonState = state) }
                },
                { throwable ->
                    TAG?.let { tag ->
                        Logger.e(tag, "onError: subscribeReadListenButton()", throwable)
                    }
                }
            )
    }

    /**
     * The publisher list and the related list are both requested for the current uuid. Only when
     * both arrive does the step move on to IMPRESSIONS.
     */
    private fun loadRelatedBooks() {
        loadBookLists(
            getAudiobooksUsecase.getAudiobooks(
                AudiobookRepository.ListParams(AudiobookRepository.ListKind.PUBLISHER, uuid = uuid)
            ),
            getAudiobooksUsecase.getAudiobooks(
                AudiobookRepository.ListParams(AudiobookRepository.ListKind.RELATED, uuid = uuid)
            ),
            { publisherBooks, relatedBooks ->
                loadState = LoadState.IMPRESSIONS
                setViewState {
                    copy(
                        isLoading = false,
                        publisherBooks = publisherBooks,
                        relatedBooks = relatedBooks
                    )
                }
            },
            { error ->
                setViewState { copy(isLoading = false, error = error) }
            }
        )
    }

    /**
     * Acts only when an audiobook is shown and is not yet in the library. In any other case the
     * block does not run.
     */
    fun onAddAudiobookClick2(byClick: Boolean = false, notify: Boolean = true) {
        val audiobook = viewStateSnapshot().audiobook?.takeIf { !it.isInLibrary }
        audiobook.invokeNotNull("onAddAudiobookClick(): audiobook == null or audiobook is in library: $audiobook") {
            addToLibrary(it, byClick = byClick, notify = notify)
        }
    }

    /**
     * The one path for audiobook changes. Privacy settings are applied, and any result that is not
     * an Audiobook is dropped. Otherwise the view state is updated and the book is pushed to the
     * relay, which refreshes the counters, the read button and bookUpdates. A null input does
     * nothing.
     */
    private fun updateAudiobook(audiobook: Audiobook?) {
        audiobook
            ?.run { addPrivacySettingsToIBook(privacySettingsUsecase.getPrivacySettings()) }
            ?.takeIf { it is Audiobook }
            ?.let { it as Audiobook }
            ?.also {
                setViewState { copy(audiobook = it) }
                audiobookSubject.accept(it)
            }
    }

    /**
     * Acts only when the shown audiobook is in the library. On success it may send
     * AudiobookChangedEvent, then publishes and notifies the removed book. On failure it publishes
     * the original book again.
     */
    fun onRemoveAudiobookClick2(notify: Boolean = true) {
        val audiobook = viewStateSnapshot().audiobook?.takeIf { it.isInLibrary }
        audiobook.invokeNotNull(
            "onRemoveAudiobookClick(): audiobook == null or audiobook is not in library: $audiobook"
        ) { book ->
            disposables += removeAudiobookUsecase(book)
                .doOnSuccess { removed ->
                    if (notify) sendEvent(AudiobookEvent.AudiobookChangedEvent(removed))
                }
                .subscribe({ removed ->
                    updateAudiobook(removed)
                    notifyChanged(removed)
                }, {
                    updateAudiobook(book)
                })
        }
    }

    /**
     * The first emission is stored as the selection directly, so an existing impression does not
     * change the count. After that a new observation takes over, and each distinct change goes
     * through stateWithSelectedImpression, which adjusts the count and the ratings.
     */
    private fun subscribeToUserImpression() {
        subscriptions += getImpressionsUsecase.observeUserImpression(uuid)
            .first()
            .flatMap { impression ->
                setViewState { copy(selectedImpression = impression) }
                getImpressionsUsecase.observeUserImpression(uuid)
            }
            .distinctUntilChanged()
            .subscribe { impression ->
                setViewState(stateWithSelectedImpression(impression))
            }
    }

    /**
     * The counters follow every audiobook pushed through updateAudiobook.
     */
    private fun observeAudiobookCounters() {
        disposables += audiobookSubject
            .map { audiobook -> buildCounters(audiobook) }
            .subscribe { counters ->
                setViewState { copy(counters = counters) }
            }
    }
}
