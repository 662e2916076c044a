/*
 * Drives an author screen: it loads a contributor and their grouped works into AuthorState, keeps
 * those works in step with Book and Bookshelf edits arriving on ChangeBus, and handles follow,
 * unfollow and push-mute actions. UI callbacks end in a state update, a one-shot ViewEvent for the
 * view, or navigation through the router or a screen graph. Every subscription call sets
 * subscriptionButtonIsLoading, calls FollowingPersonsUsecase, then clears the flag through
 * applySubscription or applyError. load only fetches while loadState is ITEMS, so any reload has
 * to go through onRetry, which resets loadState first.
 */
package com.lanvivan.app.author

import android.content.ActivityNotFoundException
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.author.AuthorState
import app.author.SubscriptionButtonState
import app.browser.BrowserOpener
import app.notifier.ChangeBus
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.app.author.callback.AuthorCallbackListener
import com.lanvivan.app.author.callback.AuthorScreenCallbacks
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.AudiobookAuthorWorks
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.BookAuthorWorks
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.ComicbookAuthorWorks
import com.lanvivan.core.model.SeriesAuthorWorks
import com.lanvivan.core.model.series.SeriesListKind
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.utils.NotificationSettingsHelper
import contributor.ContributorLoader
import dagger.hilt.android.lifecycle.HiltViewModel
import destination.DestinationsStub
import usecase.DownloadUsecase
import extensions.addSubscription
import util.unreachable as assertUnreachable
import extensions.nullIfBlank
import extensions.toIndexOrNull
import extensions.withReplacedAt
import graphs.AuthorGraph
import graphs.SeriesGraph
import app.platform.IntentResolver
import app.platform.CoroutineUtils.launchSafeWith
import com.github.terrakok.cicerone.androidx.ActivityScreen
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.book.model.Audiobook
import app.book.model.Author
import app.book.model.AuthorMeta
import app.book.model.Book
import app.book.model.Comicbook
import app.book.model.ExternalLink
import app.book.model.PushSubscription
import app.book.model.Series
import model.TextBook
import com.github.terrakok.cicerone.Router
import person.list.PersonAnalyticsHelper
import app.navigation5.goBack
import app.navigation5.openScreen
import app.series.params.SeriesParams
import app.usecase3.FollowingPersonsUsecase
import tracking.contentName
import tracking.contentType

/**
 * The author screen's view model, built by Hilt; it implements both callback interfaces, so every
 * click from the screen lands here.
 */
@HiltViewModel
class AuthorViewModel @Inject constructor(
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
    private val personSubscriptionUsecase: FollowingPersonsUsecase,
    private val getAuthorInfoUsecase: ContributorLoader,
    private val personAnalyticsHelper: PersonAnalyticsHelper,
    private val systemNotificationsUtils: NotificationSettingsHelper,
    private val router: Router,
    private val destinations: DestinationsStub,
    private val browserUtils: BrowserOpener,
    private val intentUtils: IntentResolver,
    private val seriesGraph: SeriesGraph,
    private val authorGraph: AuthorGraph,
    savedStateHandle: SavedStateHandle
) : LoadableStateViewModel<AuthorState, AuthorViewModel.ViewEvent>("AuthorViewModel"),
    AuthorCallbackListener,
    AuthorScreenCallbacks {

    /**
     * The state before the first fetch; init replaces it with Loading right away.
     */
    override fun createInitialState(): AuthorState = AuthorState.Initial

    /**
     * Read once from the saved state under "author_uuid"; if the key is missing, construction
     * throws, so every later call can rely on a non-null uuid.
     */
    val authorUuid: String = savedStateHandle.get<String>("author_uuid")
        ?: throw IllegalStateException("No author uuid is specified for AuthorActivity intent")

    /**
     * Gates load(): a successful fetch sets it to COMPLETED, and onRetry sets it back to ITEMS.
     */
    private var loadState by createLoadStateDelegate()

    /**
     * Null until the state is Loaded and the author's meta carries a pushSubscription.
     * isPushEnabled is read again on each upstream emission, so a system setting change only shows
     * once the state itself emits, for example after refreshPushSetting. distinctUntilChanged
     * drops repeated equal models, and WhileSubscribed stops mapping while nothing collects.
     */
    val subscriptionButtonState: StateFlow<SubscriptionButtonState?> =
        stateFlow.map { state ->
            state.asLoaded()?.let { loaded ->
                loaded.author.meta?.pushSubscription?.let { subscription ->
                    SubscriptionButtonState(
                        isLoading = loaded.subscriptionButtonIsLoading,
                        subscriptionStatus = subscription,
                        systemPushSettingEnabled = isPushEnabled()
                    )
                }
            }
        }
    .distinctUntilChanged().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    init {
        // Book edits from other screens are patched into the loaded works. A null change is
        // ignored, and non-Loaded states pass through unchanged.
        compositeSubscription.addSubscription(
            ChangeBus.observe(Book::class.java, ChangeType.EDITED, this).subscribe { change ->
                val book = change?.first ?: return@subscribe
                updateState { state ->
                    state.asLoaded()?.let { loaded -> loaded.copy(works = loaded.works.updateWorks(book)) } ?: state
                }
            }
        )
        // Bookshelf edits go through the same updateWorks path. It only replaces items whose type
        // and uuid match a works group.
        compositeSubscription.addSubscription(
            ChangeBus.observe(Bookshelf::class.java, ChangeType.EDITED, this).subscribe { change ->
                val bookshelf = change?.first ?: return@subscribe
                updateState { state ->
                    state.asLoaded()?.let { loaded -> loaded.copy(works = loaded.works.updateWorks(bookshelf)) }
                        ?: state
                }
            }
        )
        // Starts the first fetch at construction, so the screen needs no explicit load call.
        load()
    }

    private enum class LoadState {
        AUTHOR, COMPLETED
    }

    /**
     * Keeps only the AuthorWorks entries of the fetched works and starts with the button not
     * loading. The push flag is captured at this moment. Exceptions from the fetch are not caught
     * here; they reach load's error block.
     */
    private suspend fun loadAuthor() {
        val author = getAuthorInfoUsecase.fetchContributor(authorUuid)
        updateState {
            AuthorState.Loaded(author.author, author.works.filterIsInstance<AuthorWorks<*>>(), false, isPushEnabled())
        }
    }

    override fun load() {
        // Loading is set before the branch, so a retry also shows progress over the old content or
        // error.
        updateState { AuthorState.Loading }
        when (loadState) {
            LoadableStateViewModel.SimpleLoadState.ITEMS -> {
                // loadState becomes COMPLETED only after loadAuthor returns normally. A failed
                // fetch leaves it at ITEMS, so onRetry can run the fetch again.
                launchSafeWith(viewModelScope, {
                    loadAuthor()
                    loadState = LoadableStateViewModel.SimpleLoadState.COMPLETED
                }, {
                    // Logs only when a TAG exists and ERROR meets Logger.minPriority; the same
                    // guard appears at each log call below.
                    val tag = TAG
                    if (tag != null) {
                        val priority = Logger.Priority.ERROR
                        if (priority >= Logger.minPriority) {
                            Logger.log(priority, tag, "loadInternal():", it)
                        }
                    }
                    // Any failure replaces the whole state with Error, dropping previously loaded
                    // content.
                    updateState { _ -> AuthorState.Error(it) }
                })
            }
            LoadableStateViewModel.SimpleLoadState.COMPLETED -> {
                // A second load after success is treated as a programming error; reloading must go
                // through onRetry.
                assertUnreachable()
            }
        }
    }

    /**
     * Retry and pull-to-refresh share one path that resets the gate before loading.
     */
    override fun onRetryClick() = onRetry()

    override fun onRefresh() = onRetry()

    override fun onCloseClick() = onClose()

    override fun onBackClick() = onClose()

    /**
     * Cover taps and selection both open the book, while a long press shows the download dialog
     * instead.
     */
    override fun onBookCoverClicked(book: Book) = openBook(book)

    override fun onBookSelected(book: Book) = openBook(book)

    override fun onBookLongPressed(book: Book) = openBookClicked(book)

    /**
     * Deletion from this screen is deliberately a no-op.
     */
    override fun onBookDeleted(book: Book) = Unit

    /**
     * The push-settings entry reuses the mute toggle below.
     */
    override fun onChangePushSettingsClick() = onPushToggleClick()

    fun onRetry() {
        // The reset must come first, otherwise load would hit the unreachable branch after a
        // completed load.
        loadState = LoadableStateViewModel.SimpleLoadState.ITEMS
        load()
    }

    /**
     * Opens the system notification settings through the router. If navigateTo throws
     * ActivityNotFoundException, the tracking call is skipped and the error is only logged.
     */
    fun onSystemPushSettingsAction() {
        try {
            router.navigateTo(
                ActivityScreen {
                    systemNotificationsUtils.createSettingsIntent()
                }
            )
            trackScreenOpened()
        } catch (e: ActivityNotFoundException) {
            val tag = TAG
            if (tag != null) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, tag, "onSystemPushSettingsAction(): activity not found", e)
                }
            }
        }
    }

    fun trackAuthorShown() {
        // Screen open and close are reported with the uuid alone, so they work before the author
        // has loaded.
        personAnalyticsHelper.trackPersonScreenOpened(authorUuid)
    }

    fun trackAuthorClosed() {
        personAnalyticsHelper.trackPersonScreenClosed(authorUuid)
    }

    /**
     * This helper and the two below report the loaded author; when the state is not Loaded,
     * nothing is tracked.
     */
    private fun trackPushToggleClick() {
        currentState.asLoaded()?.author?.let { personAnalyticsHelper.trackPersonShown(it) }
    }

    private fun trackSubscribeClick() {
        currentState.asLoaded()?.author?.let { personAnalyticsHelper.trackSubscriptionButtonClick(it) }
    }

    private fun trackUnsubscribeClick() {
        currentState.asLoaded()?.author?.let { personAnalyticsHelper.trackPersonScreenDisplayed(it) }
    }

    override fun onSubscribeClick() {
        // Clicks are ignored while not loaded or while a request is running. This keeps a double
        // tap from starting two requests.
        val state = currentState.asLoaded()
        if (state == null || state.subscriptionButtonIsLoading) return
        trackSubscribeClick()
        // Without a pushSubscription in the author meta there is nothing to toggle. The click has
        // already been tracked by then.
        val subscription = currentState.asLoaded()?.author?.meta?.pushSubscription ?: return
        when (subscription) {
            is PushSubscription.Subscribed -> {
                // An existing follower gets a settings dialog with a fresh snapshot of the button
                // model, marked not loading, instead of an unfollow.
                sendEvent(
                    ViewEvent.ShowSubscriptionSettingsDialog(
                        SubscriptionButtonState(
                            isLoading = false,
                            subscriptionStatus = subscription,
                            systemPushSettingEnabled = isPushEnabled()
                        )
                    )
                )
            }
            is PushSubscription.Unsubscribed -> {
                subscribe()
            }
        }
    }

    fun onPushToggleClick() {
        // Tracked before the check, so the click counts even when the author is not followed and
        // nothing else happens.
        trackPushToggleClick()
        val subscribed = currentState.asLoaded()?.author?.meta?.pushSubscription as? PushSubscription.Subscribed
            ?: return
        // The analytics action is taken from the subscription before the request, so it describes
        // the transition the user asked for.
        val action = personAnalyticsHelper.subscriptionAction(subscribed)
        launchSafeWith(viewModelScope, {
            updateState { state ->
                state.ifLoaded { copy(subscriptionButtonIsLoading = true) }
            }
            // Sends the opposite of the current mute flag. For example, muted = true requests
            // false, which unmutes.
            val result = personSubscriptionUsecase.setPushMuted(authorUuid, !subscribed.push.muted)
            // applySubscription clears the loading flag and stores the new meta before the push
            // check below reads the result.
            applySubscription(result, action)
            // Push got unmuted while system notifications are off: ask to enable them
            (result?.pushSubscription as? PushSubscription.Subscribed)?.push?.let { push ->
                if (!push.muted && !isPushEnabled()) {
                    sendEvent(ViewEvent.ShowEnablePushDialog)
                }
            }
        }, {
            applyError(it, action)
        })
    }

    override fun onShareClick() {
        // Sharing needs the loaded Author object; before that the click does nothing.
        currentState.asLoaded()?.author?.let {
            sendEvent(ViewEvent.ShareAuthor(it))
        }
    }

    fun onClose() {
        // Closing uses navigation back rather than finishing anything directly.
        goBack()
    }

    private fun isPushEnabled(): Boolean {
        // Asks the system on every call and is never cached, so callers always see the current
        // setting.
        return systemNotificationsUtils.areNotificationsEnabled()
    }

    private fun trackScreenOpened() {
        personAnalyticsHelper.onAppSettingsClicked()
    }

    override fun onWorksClick(works: AuthorWorks<*>) {
        // Tracks the group's content type and name before navigating.
        onWorkClick(works)
        val command = when (works) {
            is AudiobookAuthorWorks -> {
                // Each book-kind group opens a list filtered to this author and the group's role.
                // Both analytics fields carry the author uuid.
                destinations.audiobookList(
                    params = AudiobookRepository.Params(
                        AudiobookRepository.ListKind.AUTHOR,
                        authorUuid = authorUuid,
                        role = works.role
                    ),
                    analyticsContext = authorUuid,
                    analyticsObjectUuid = authorUuid
                )
            }
            is BookAuthorWorks -> {
                destinations.bookList(
                    params = BookRepository.Params(
                        BookRepository.ListKind.AUTHOR,
                        authorUuid = authorUuid,
                        role = works.role
                    ),
                    analyticsContext = authorUuid,
                    analyticsObjectUuid = authorUuid
                )
            }
            is ComicbookAuthorWorks -> {
                destinations.comicbookList(
                    params = ComicbookRepository.Params(
                        ComicbookRepository.ListKind.AUTHOR,
                        authorUuid = authorUuid,
                        role = works.role
                    ),
                    analyticsContext = authorUuid,
                    analyticsObjectUuid = authorUuid
                )
            }
            is SeriesAuthorWorks -> {
                // Series open through the graph directly and yield null, so the router step after
                // the when is skipped for them.
                val params = SeriesParams(
                    SeriesListKind.AUTHOR,
                    authorUuid = authorUuid,
                    role = works.role
                )
                openScreen(seriesGraph.screenForSeries(params))
                null
            }
        }

        // Only the three book-kind lists reach the router here.
        command?.let { router.navigateTo(it) }
    }

    fun openBookClicked(book: Book) {
        // A serial text book needs its episodes before the dialog can show. If fetching them
        // fails, the error is logged and no dialog appears.
        if ((book as? TextBook)?.isSerial == true) {
            val textBook = book as TextBook
            // The subscription is kept in compositeSubscription, whose lifetime is that of this
            // view model.
            compositeSubscription.addSubscription(getSerialEpisodesUsecase.getEpisodes(textBook.uuid, textBook.episodesCount)
                .subscribe({ episodes ->
                    sendEvent(ViewEvent.ShowDownloadDialog(AuthorState.Loaded.DownloadDialogState(book, episodes)))
                }, { error ->
                    val tag = TAG
                    if (tag != null) {
                        val priority = Logger.Priority.ERROR
                        if (priority >= Logger.minPriority) {
                            Logger.log(priority, tag, "Error getting episodes for book = ${book.uuid}", error)
                        }
                    }
                }))
            return
        }
        // Non-serial books open the dialog at once, with no episode list.
        sendEvent(ViewEvent.ShowDownloadDialog(AuthorState.Loaded.DownloadDialogState(book, null)))
    }

    override fun onLinkClick(link: ExternalLink) {
        // Tracked before the URL check, so clicks on links with a blank URL are counted too.
        trackAboutAuthor()
        link.url.nullIfBlank()?.let { url ->
            val intent = browserUtils.intentFor(url)
            // The browser intent is only started when some activity can handle it. Otherwise the
            // URL is logged and the click has no visible effect.
            if (intentUtils.canHandle(intent)) {
                router.navigateTo(ActivityScreen { intent })
            } else {
                val tag = TAG
                if (tag != null) {
                    val priority = Logger.Priority.ERROR
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "Unable to open browser, url = $url", null)
                    }
                }
            }
        }
    }

    fun downloadBookWithCellular(book: Book, forceUseCellular: Boolean) {
        // The caller chooses whether cellular data may be used; onDownloadBook always passes
        // false.
        downloadUsecase.startDownload(book, forceUseCellular)
    }

    fun openBook(book: Book) {
        // Book opening is left entirely to AuthorGraph, whichever book type it is.
        openScreen(authorGraph.openBook(book))
    }

    fun subscribe() {
        launchSafeWith(viewModelScope, {
            // Shows the spinner before the network call; applySubscription or applyError turns it
            // off again.
            updateState { state ->
                state.ifLoaded { copy(subscriptionButtonIsLoading = true) }
            }
            val result = personSubscriptionUsecase.followPerson(authorUuid)
            applySubscription(result, EvgenAnalytics.PersonSubscriptionAction.Subscribe)
            // Onboarding follows only a non-null result, meaning the follow actually returned
            // updated meta.
            if (result != null) {
                showSubscriptionOnboarding()
            }
        }, {
            applyError(it, EvgenAnalytics.PersonSubscriptionAction.Subscribe)
        })
    }

    private fun showSubscriptionOnboarding() {
        // With system notifications off, the enable-push prompt takes priority and the tutorial
        // waits for a later follow.
        if (!isPushEnabled()) {
            sendEvent(ViewEvent.ShowEnablePushDialog)
            return
        }
        if (!Preferences.personScreenSubscriptionTutorialShown) {
            // isFull is true while the push-setting tutorial is still unseen. For example, if
            // neither tutorial was shown, the dialog is shown with isFull = true.
            sendEvent(ViewEvent.ShowSubscriptionOnboardingDialog(!Preferences.personScreenPushSettingTutorialShown))
        }
    }

    /**
     * Records the change only when the result holds a pushSubscription. A null result keeps the
     * old meta but still clears the loading flag; changes apply only to a Loaded state.
     */
    private fun applySubscription(newSubscription: AuthorMeta?, action: EvgenAnalytics.PersonSubscriptionAction) {
        updateState { state ->
            state.ifLoaded {
                newSubscription?.pushSubscription?.let { subscription ->
                    personAnalyticsHelper.trackSubscriptionChange(author, subscription, action)
                }
                copy(
                    author = author.copy(meta = newSubscription ?: author.meta),
                    subscriptionButtonIsLoading = false
                )
            }
        }
    }

    private fun applyError(error: Throwable, action: EvgenAnalytics.PersonSubscriptionAction) {
        // The flag is cleared first, so the button recovers even though the error is only reported
        // afterwards.
        updateState { state ->
            state.ifLoaded { copy(subscriptionButtonIsLoading = false) }
        }
        // The author is null when not loaded, and a null message is sent as an empty string.
        personAnalyticsHelper.trackSubscriptionError(currentState.asLoaded()?.author, error.message.orEmpty(), action)
        sendEvent(ViewEvent.ShowErrorToastEvent(error))
    }

    fun unsubscribe() {
        // Tracked before the request starts, whatever its outcome.
        trackUnsubscribeClick()
        launchSafeWith(viewModelScope, {
            updateState { state ->
                state.ifLoaded { copy(subscriptionButtonIsLoading = true) }
            }
            val result = personSubscriptionUsecase.unfollowPerson(authorUuid)
            applySubscription(result, EvgenAnalytics.PersonSubscriptionAction.Unsubscribe)
        }, {
            applyError(it, EvgenAnalytics.PersonSubscriptionAction.Unsubscribe)
        })
    }

    fun refreshPushSetting() {
        val pushEnabled = isPushEnabled()
        // When the value has not changed, returning early avoids an extra state emission. When not
        // loaded, the comparison with null never matches, but ifLoaded limits the change to a
        // Loaded state.
        if (pushEnabled == currentState.asLoaded()?.pushEnabled) return

        updateState { state ->
            state.ifLoaded { copy(pushEnabled = pushEnabled) }
        }
    }

    /**
     * doOnError shows the toast before the error consumer runs. On success the returned book
     * replaces the one in the works and is announced as edited. On failure the works are refreshed
     * with the original book, and only serial text books are still announced.
     */
    fun addToLibrary(book: Book) {
        compositeSubscription.addSubscription(
            addToLibraryUsecase.execute(book)
                .doOnError { sendEvent(ViewEvent.ShowErrorToastEvent(it)) }
                .subscribe({ updatedBook ->
                    updateState { state ->
                        state.ifLoaded { copy(works = works.updateWorks(updatedBook)) }
                    }
                    notifyEdited(updatedBook)
                }, {
                    updateState { state ->
                        state.ifLoaded { copy(works = works.updateWorks(book)) }
                    }
                    if ((book as? TextBook)?.isSerial == true) {
                        notifyEdited(book)
                    }
                })
        )
    }

    fun onDownloadBook(book: Book) {
        // Default download that never forces cellular data.
        downloadUsecase.startDownload(book, false)
    }

    private fun onWorkClick(works: AuthorWorks<*>) {
        // Content type and name are derived from the works group itself.
        trackMore(works.contentType(), works.contentName())
    }

    override fun onSeriesClick(series: Series) {
        // A single series opens its own screen, unlike the series list opened from onWorksClick.
        openScreen(seriesGraph.seriesItemScreen(series))
    }

    companion object {

        // Replaces the changed item inside the works group that contains it
        private fun List<AuthorWorks<*>>.updateWorks(item: Any): List<AuthorWorks<*>> {
            // Each replacement builds a new list with withReplacedAt, so the receiver itself is
            // left untouched. Matching requires both the right group type for the item's type and
            // an equal uuid; indexOfFirst gives -1 when no uuid matches, and toIndexOrNull is used
            // to rule that out.
            var list = this
            forEachIndexed { index, works ->
                if (works is AudiobookAuthorWorks && item is Audiobook) {
                    if ((works.authors as List<Audiobook>).indexOfFirst { item.uuid == it.uuid }.toIndexOrNull() != null) {
                        list = list.withReplacedAt(index, works.replaceItem(item))
                        // This return acts as continue, not break: every group holding the item is
                        // updated. For example, a book listed under two roles is replaced in both
                        // groups.
                        return@forEachIndexed
                    }
                }
                if (works is BookAuthorWorks && item is TextBook) {
                    if ((works.authors as List<TextBook>).indexOfFirst { item.uuid == it.uuid }.toIndexOrNull() != null) {
                        list = list.withReplacedAt(index, works.replaceItem(item))
                        return@forEachIndexed
                    }
                }
                if (works is ComicbookAuthorWorks && item is Comicbook) {
                    if ((works.authors as List<Comicbook>).indexOfFirst { item.uuid == it.uuid }.toIndexOrNull() != null) {
                        list = list.withReplacedAt(index, works.replaceItem(item))
                        return@forEachIndexed
                    }
                }
                // The series branch is last in the loop body, so it needs no continue after its
                // replacement.
                if (works is SeriesAuthorWorks && item is Series) {
                    if ((works.authors as List<Series>).indexOfFirst { item.uuid == it.uuid }.toIndexOrNull() != null) {
                        list = list.withReplacedAt(index, works.replaceItem(item))
                    }
                }
            }
            // If no group matched, the same list comes back and copy keeps equal works.
            return list
        }
    }

    /**
     * One-shot events for the view, sent through sendEvent rather than kept in the state; each
     * value class wraps exactly one payload.
     */
    sealed interface ViewEvent : StateViewModel.UiEvent {
        @JvmInline
        value class ShowSubscriptionSettingsDialog(val subscriptionButtonState: SubscriptionButtonState) : ViewEvent

        @JvmInline
        value class ShareAuthor(val author: Author) : ViewEvent

        @JvmInline
        value class ShowErrorToastEvent(val throwable: Throwable) : ViewEvent

        @JvmInline
        value class ShowDownloadDialog(val state: AuthorState.Loaded.DownloadDialogState) : ViewEvent

        /**
         * Carries no payload; the view decides how to prompt for enabling system notifications.
         */
        data object ShowEnablePushDialog : ViewEvent

        /**
         * isFull mirrors whether the push-setting part of the tutorial should also be shown.
         */
        @JvmInline
        value class ShowSubscriptionOnboardingDialog(val isFull: Boolean) : ViewEvent
    }
}
