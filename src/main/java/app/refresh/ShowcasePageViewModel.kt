/*
 * Runs a paged showcase screen. UI actions go in through dispatchAction, pass through a buffered
 * shared flow, and a single collector started in init routes each one to its handler. The load
 * handlers read the current PageState, fetch a page from the repository using parameters built
 * from the showcase and CRM filters, and write a new state. Failures end up either inside
 * LoadedState or in a separate error flow that the UI is expected to clear. Any later change in
 * content access sends the screen back to InitState.
 */
package app.refresh

import androidx.lifecycle.viewModelScope
import app.analytics2.ReaderAnalytics
import app.content.ContentAccess
import app.crm.CrmCommunicationFilter
import app.platform.CoroutineUtils
import app.platform.launchSafe
import app.showcase.Showcase
import app.showcase2.AnalyticsSink as ShowcasePageAnalyticsHelper
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.ShowcaseConsumer
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.showcase.content.navigation.CrmBannerNavigator
import dagger.hilt.android.lifecycle.HiltViewModel
import routing.Router
import featurebutton.FeatureActions
import app.action2.MediaContentAction as ShowcaseAction
import actions.ShowcasePageAction
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import destinations.Destinations
import sync.progress2.Cursor2
import showcase.ShowcaseParamsInput
import showcase.ShowcaseUuidParams
import battery.BatteryStatusManager
import repository.ShowcaseRepository
import crmbanners.ClosedCrmBannersManager
import kotlin.random.Random

/**
 * Dependencies injected by Hilt. The flag manager is only used during construction, to build the
 * two eager flag states below.
 */
@HiltViewModel
class ShowcasePageViewModel @Inject constructor(
    private val showcaseV2Repository: ShowcaseRepository,
    private val router: Router,
    private val destinations: Destinations,
    private val childContentRestrictionManager: ContentAccess,
    val showcaseContentNavigationManager: CrmBannerNavigator,
    val featureViewController: FeatureActions,
    private val showcaseClosedCrmBannersManager: ClosedCrmBannersManager,
    private val loadedShowcasePageAnalyticsHelper: ReaderAnalytics,
    private val showcasePageAnalyticsHelper: ShowcasePageAnalyticsHelper,
    private val batteryStatusManager: BatteryStatusManager,
    flagsManager: FlagsManager
) : BaseViewModel("ShowcasePageViewModel") {

    /**
     * Read-only accessors that hand the injected helpers to the UI layer without exposing the
     * private constructor fields.
     */
    val crmBannersManager: ClosedCrmBannersManager
        get() = showcaseClosedCrmBannersManager

    val loadedPageAnalyticsHelper: ReaderAnalytics
        get() = loadedShowcasePageAnalyticsHelper

    val pageAnalyticsHelper: ShowcasePageAnalyticsHelper
        get() = showcasePageAnalyticsHelper

    /**
     * Starts as InitState. Load-more, refresh and the topics-dialog toggle only act while this
     * holds a LoadedState. Initial loading runs in any state.
     */
    private val mutableScreenState = MutableStateFlow<PageState>(PageState.InitState)

    val screenState = mutableScreenState.asStateFlow()

    /**
     * An error channel kept apart from the page state. It is set by ShowErrorToast, by a failed
     * refresh and by an empty refresh result, and it is cleared only by ResetErrorToastState.
     */
    private val mutableError = MutableStateFlow<Throwable?>(null)
    val error = mutableError.asStateFlow()

    /**
     * Changed only in resetLoadedShowcaseAnalytics, where it is set to a random Int. Because a
     * StateFlow skips equal values, collectors see an update only when the new random number
     * differs from the current one.
     */
    private val mutableRefreshTrigger = MutableStateFlow(0)

    val refreshTrigger = mutableRefreshTrigger.asStateFlow()

    /**
     * The ten extra buffer slots let emit return without waiting for the collector unless ten
     * actions are already queued.
     */
    private val actionFlow = MutableSharedFlow<ShowcasePageAction>(extraBufferCapacity = 10)

    /**
     * Every ShowcaseConsumer entry. This list goes to both the repository call and the CRM filter
     * builder.
     */
    private val consumerEntries = ShowcaseConsumer.entries

    /**
     * Eager sharing starts collecting at construction, so the value is false until the flag flow
     * emits. usersRatingEnabled below follows the same rule.
     */
    val releasing = flagsManager.observeFlag(FlagsManager.Flag.RELEASING)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val usersRatingEnabled = flagsManager.observeFlag(FlagsManager.Flag.USERS_RATING_FLAG)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        // One collector takes actions in order. Load handlers start their own coroutines, so the
        // collector moves to the next action without waiting for a network result.
        viewModelScope.launchSafe {
            actionFlow
                .collect {
                    when (it) {
                        is PageAction.LoadInitPage -> {
                            loadInitPage(it.initShowcase)
                        }

                        // LoadMorePage, ChangeTopicsDialogVisibility, CloseCrmBanner and
                        // ShowErrorToast come from the ShowcaseAction hierarchy rather than
                        // PageAction. Both hierarchies arrive through the shared
                        // ShowcasePageAction type.
                        ShowcaseAction.LoadMorePage -> {
                            loadMorePage()
                        }

                        PageAction.LoadRefreshedPage -> {
                            loadRefreshedPage()
                        }

                        is PageAction.ResetErrorToastState -> {
                            clearErrorState()
                        }

                        is PageAction.SetPageState -> {
                            setPageState(it.pageState)
                        }

                        is ShowcaseAction.ChangeTopicsDialogVisibility -> {
                            applyTopicsDialogShown(it.isShown)
                        }

                        PageAction.NavigateAction.SupportChatScreen -> {
                            openHelpScreen()
                        }

                        PageAction.NavigateAction.OfflineBooks -> {
                            openDownloadedBooksScreen()
                        }

                        is ShowcaseAction.CloseCrmBanner -> {
                            closeCrmBanner(it.crmBannerId)
                        }

                        is ShowcaseAction.ShowErrorToast -> {
                            setErrorState(it.error)
                        }

                        is PageAction.ResetLoadedShowcaseAnalytics -> {
                            resetLoadedShowcaseAnalytics()
                        }
                    }
                }
        }

        // Called after the collector is launched, so access changes start resetting the state as
        // soon as the view model exists.
        observeAccountState()
    }

    /**
     * Each call launches its own coroutine to emit. Callers therefore never suspend, and the
     * action is handled later by the collector in init.
     */
    fun dispatchAction(action: ShowcasePageAction) {
        viewModelScope.launchSafe {
            actionFlow.emit(action)
        }
    }

    /**
     * Only tells the banner manager. The page state is not changed here.
     */
    private fun closeCrmBanner(crmBannerId: String) {
        showcaseClosedCrmBannersManager.closeBanner(crmBannerId)
    }

    /**
     * Ignored unless a page is loaded. A LoadedState is copied so that the showcase, error and
     * refresh flag stay as they were.
     */
    private fun applyTopicsDialogShown(isShown: Boolean) {
        val loadedState = mutableScreenState.value
        when (loadedState) {
            is PageState.LoadedState -> {
                setPageState(loadedState.copy(isTopicsDialogShown = isShown))
            }

            else -> Unit
        }
    }

    /**
     * Fetches the first page from Cursor2.Start, using the given showcase as the source of its
     * parameters. Success is mapped by buildStateFromInit. A thrown error becomes ErrorState
     * through onInitPageError. No LoadingState is set here.
     */
    private fun loadInitPage(showcase: Showcase) {
        CoroutineUtils.launchSafeWith(
            viewModelScope,
            {
                val showcaseParams = createShowcaseParams(showcase)
                val loadedShowcase = fetchShowcase(showcaseParams, Cursor2.Start)
                // The debug line is written only when TAG is non-null and DEBUG passes
                // Logger.minPriority.
                when (val logTag = TAG) {
                    null -> {
                        // do nothing
                    }

                    else -> {
                        if (Logger.Priority.DEBUG >= Logger.minPriority) {
                            Logger.log(Logger.Priority.DEBUG, logTag, "loadInitPage uuid ${loadedShowcase.uuid}", null)
                        }
                    }
                }
                val loadedPageState = buildStateFromInit(loadedShowcase, showcase)

                setPageState(loadedPageState)
            },
            {
                onInitPageError(showcase, it)
            }
        )
    }

    /**
     * A response with no items counts as a failure. Analytics receives the loaded showcase, but
     * the exception carries the uuid of the showcase that was requested.
     */
    private fun buildStateFromInit(
        loadedShowcase: Showcase,
        initShowcase: Showcase
    ): PageState {
        val cardListItems = loadedShowcase.showcaseItems.items

        return when (cardListItems.isEmpty()) {
            true -> {
                showcasePageAnalyticsHelper.trackError(loadedShowcase)
                PageState.ErrorState(
                    isLoading = false,
                    error = EmptyShowcaseException(initShowcase.uuid)
                )
            }

            false -> {
                PageState.LoadedState(loadedShowcase)
            }
        }
    }

    /**
     * Every fetch passes the full consumer entry list together with the given params and cursor.
     */
    private suspend fun fetchShowcase(
        showcaseParams: ShowcaseParamsInput,
        cursor: Cursor2
    ): Showcase {
        return showcaseV2Repository.getShowcase(
            params = showcaseParams,
            cursor = cursor,
            consumerEntries
        )
    }

    /**
     * Reports analytics against the requested showcase, because no loaded one exists when the
     * fetch throws.
     */
    private fun onInitPageError(
        showcase: Showcase,
        it: Throwable
    ) {
        setPageState(PageState.ErrorState(false, it))
        showcasePageAnalyticsHelper.trackError(showcase)
    }

    /**
     * Clears any earlier inline error before fetching, and uses the cursor stored on the current
     * showcase. A non-loaded state is ignored.
     */
    private fun loadMorePage() {
        val loadedState = mutableScreenState.value
        when (loadedState) {
            is PageState.LoadedState -> {
                setPageState(loadedState.copy(error = null))
                val showcase = loadedState.showcase

                CoroutineUtils.launchSafeWith(
                    viewModelScope,
                    {
                        val showcaseParams = createShowcaseParams(showcase)

                        val cursor = showcase.showcaseItems.cursor
                        val loadedShowcase = fetchShowcase(showcaseParams, cursor)
                        when (val logTag = TAG) {
                            null -> {
                                // do nothing
                            }

                            else -> {
                                if (Logger.Priority.DEBUG >= Logger.minPriority) {
                                    Logger.log(Logger.Priority.DEBUG, logTag, "loadMorePage uuid ${loadedShowcase.uuid}", null)
                                }
                            }
                        }
                        // The merge works against the showcase captured before the fetch, not
                        // against any state written while the request was running.
                        val loadedPageState = mergeLoadMoreState(loadedShowcase, showcase)

                        setPageState(loadedPageState)
                    },
                    {
                        onLoadMoreError(showcase, it)
                    }
                )
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * If the new page has items, the result takes the new response's metadata and cursor, with the
     * old items followed by the new ones. For example, 20 existing items and 10 fetched items give
     * a 30-item showcase. If the new page is empty, the old showcase is kept with an
     * EmptyShowcaseException attached, and its cursor stays the same, so the next load-more asks
     * for the same page again.
     */
    private fun mergeLoadMoreState(
        loadedShowcase: Showcase,
        showcase: Showcase
    ): PageState {
        val loadedItems = loadedShowcase.showcaseItems.items

        return when (loadedItems.isEmpty()) {
            true -> {
                showcasePageAnalyticsHelper.trackError(showcase)
                PageState.LoadedState(showcase, error = EmptyShowcaseException(showcase.uuid))
            }

            false -> {
                val cardsWithLoadedCards = loadedShowcase.copy(
                    showcaseItems = loadedShowcase.showcaseItems.copy(
                        items = showcase.showcaseItems.items + loadedShowcase.showcaseItems.items
                    )
                )
                PageState.LoadedState(cardsWithLoadedCards)
            }
        }
    }

    /**
     * Puts the old showcase back with the error inline. Because this is a fresh LoadedState,
     * isRefreshing and isTopicsDialogShown return to false.
     */
    private fun onLoadMoreError(
        showcase: Showcase,
        it: Throwable
    ) {
        setPageState(PageState.LoadedState(showcase, error = it))
        showcasePageAnalyticsHelper.trackError(showcase)
    }

    /**
     * Marks the loaded state as refreshing and then refetches from Cursor2.Start. The resulting
     * LoadedState uses its defaults, so the refresh flag, the inline error and the topics dialog
     * are all cleared.
     */
    private fun loadRefreshedPage() {
        val loadedState = mutableScreenState.value
        when (loadedState) {
            is PageState.LoadedState -> {
                setPageState(loadedState.copy(isRefreshing = true))
                val showcase = loadedState.showcase

                CoroutineUtils.launchSafeWith(
                    viewModelScope,
                    {
                        val showcaseParams = createShowcaseParams(showcase)

                        val loadedShowcase = fetchShowcase(showcaseParams, Cursor2.Start)
                        when (val logTag = TAG) {
                            null -> {
                                // do nothing
                            }

                            else -> {
                                if (Logger.Priority.DEBUG >= Logger.minPriority) {
                                    Logger.log(Logger.Priority.DEBUG, logTag, "loadRefreshedPage uuid ${loadedShowcase.uuid}", null)
                                }
                            }
                        }
                        val refreshedPageState = buildRefreshedState(loadedShowcase, showcase)

                        setPageState(refreshedPageState)
                        // Runs only after a successful fetch, including one with an empty result.
                        // Page-closed analytics is sent, and refreshTrigger gets a new value.
                        resetLoadedShowcaseAnalytics()
                    },
                    {
                        onRefreshError(showcase, it)
                    }
                )
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Unlike load-more, an empty refresh result is reported through the error flow, as a side
     * effect before the state is returned. The page keeps the previous showcase, with isRefreshing
     * back to false.
     */
    private fun buildRefreshedState(
        loadedShowcase: Showcase,
        showcase: Showcase
    ): PageState {
        val loadedItems = loadedShowcase.showcaseItems.items

        return when (loadedItems.isEmpty()) {
            true -> {
                showcasePageAnalyticsHelper.trackError(showcase)
                setErrorState(EmptyShowcaseException(showcase.uuid))
                PageState.LoadedState(showcase)
            }

            false -> {
                PageState.LoadedState(loadedShowcase)
            }
        }
    }

    /**
     * Runs in a separate coroutine. After a 10 ms pause, the error flow is set first, and then the
     * state leaves refreshing and analytics is recorded.
     */
    private fun onRefreshError(
        showcase: Showcase,
        it: Throwable
    ) {
        viewModelScope.launchSafe {
            val newState = PageState.LoadedState(showcase)

            delay(10L)

            setErrorState(it)
            setPageState(newState)

            showcasePageAnalyticsHelper.trackError(showcase)
        }
    }

    /**
     * drop(1) ignores the first emission. Because distinctUntilChanged comes after drop, the first
     * value that does get through is always passed on, even if it equals the one that was dropped.
     * Every change after that resets the screen to InitState, whatever is loaded.
     */
    private fun observeAccountState() {
        childContentRestrictionManager.getAccessFlow()
            .drop(1)
            .distinctUntilChanged()
            .onEach {
                mutableScreenState.value = PageState.InitState
            }
            .launchIn(viewModelScope)
    }

    /**
     * Opens the added-content destination filtered to DOWNLOADED books.
     */
    private fun openDownloadedBooksScreen() {
        router.navigateTo(destinations.addedContent(MixedBooksRepository.DownloadStatus.DOWNLOADED))
    }

    private fun openHelpScreen() {
        router.navigateTo(destinations.supportChat())
    }

    private fun clearErrorState() {
        mutableError.value = null
    }

    /**
     * Sends page-closed analytics and changes refreshTrigger, which is the signal that collectors
     * of the trigger can react to.
     */
    private fun resetLoadedShowcaseAnalytics() {
        loadedShowcasePageAnalyticsHelper.trackPageClosed()
        mutableRefreshTrigger.value = Random.nextInt()
    }

    private fun setErrorState(error: Throwable) {
        mutableError.value = error
    }

    private fun setPageState(newScreenState: PageState) {
        mutableScreenState.value = newScreenState
    }

    /**
     * Filters are built with the legacy uuid when one is present, otherwise with the plain uuid,
     * and the current low-battery status is included. The source parameter is resolved with
     * isSearchScreen set to false, so it depends only on legacyUuid.
     */
    private fun createShowcaseParams(showcase: Showcase): ShowcaseParamsInput {
        val filters = showcase.filters
        val showcaseUuid = showcase.legacyUuid ?: showcase.uuid

        val showcaseFilters = CrmCommunicationFilter.buildFilters(
            consumerEntries,
            batteryStatusManager.isBatteryLow(),
            showcaseUuid,
        )

        return ShowcaseParamsInput(
            filters,
            showcaseFilters,
            resolveScreenSource(showcase, false)
        )
    }

    /**
     * Precedence is: the search flag first, then a non-null legacyUuid as TopicUuid, then the
     * plain uuid.
     */
    private fun resolveScreenSource(showcase: Showcase, isSearchScreen: Boolean): ShowcaseUuidParams {
        val legacyUuid = showcase.legacyUuid

        return when {
            isSearchScreen -> {
                ShowcaseUuidParams.SearchScreen
            }

            legacyUuid != null -> {
                ShowcaseUuidParams.TopicUuid(legacyUuid)
            }

            else -> {
                ShowcaseUuidParams.Uuid(showcase.uuid)
            }
        }
    }


    /**
     * States the screen can be in. LoadedState holds its own inline error and UI flags, while
     * ErrorState replaces the whole page.
     */
    sealed class PageState {
        data object InitState : PageState()
        data object LoadingState : PageState()
        data class ErrorState(val isLoading: Boolean, val error: Throwable) : PageState()
        /**
         * The defaults mean that constructing a new LoadedState resets refreshing, the error and
         * the dialog flag, while copy keeps them.
         */
        data class LoadedState(
            val showcase: Showcase,
            val isRefreshing: Boolean = false,
            val error: Throwable? = null,
            val isTopicsDialogShown: Boolean = false
        ) : PageState()
    }

    /**
     * Actions defined by this screen. They share ShowcasePageAction with the imported showcase
     * actions.
     */
    sealed class PageAction : ShowcasePageAction {

        data class LoadInitPage(val initShowcase: Showcase) : PageAction()

        sealed class NavigateAction : PageAction() {
            data object SupportChatScreen : NavigateAction()

            data object OfflineBooks : NavigateAction()
        }

        data object LoadRefreshedPage : PageAction()

        data object ResetErrorToastState : PageAction()

        data object ResetLoadedShowcaseAnalytics : PageAction()

        /**
         * Lets a caller replace the whole page state directly, bypassing the loaders.
         */
        data class SetPageState(val pageState: PageState) : PageAction()
    }

    /**
     * Raised when a fetch returns no items. Its message includes the uuid it is given.
     */
    class EmptyShowcaseException(uuid: String) : Exception("Empty showcase with uuid $uuid")
}
