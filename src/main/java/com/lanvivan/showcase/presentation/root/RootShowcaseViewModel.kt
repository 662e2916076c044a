/*
 * Drives the root showcase screen: it loads the root showcase with CRM filters, exposes loading,
 * error or loaded state plus banner visibility as state flows, and routes clicks to navigation. UI
 * events enter through dispatchAction and pass through a shared action flow to
 * RootShowcaseStateCollector, which calls back into the internal methods. Reloads come from the
 * LoadRootShowcases action, from changes in child restriction access and from a refresh broadcast.
 * The banner is tracked apart from screen state, so a dismissal survives reloads.
 */
package com.lanvivan.showcase.presentation.root

import android.content.Context
import android.content.IntentFilter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import analytics.RootShowcaseAnalyticsHelper
import app.showcase3.RootShowcaseBanner
import battery.BatteryStatusManager
import app.book.model.Audiobook
import app.book.model.Book as BaseBook
import books.Book
import app.book.model.Comicbook
import app.book.model.Presentable
import app.book.model.Series
import broadcast.BroadcastFlows
import app.restriction2.AccountProvider
import app.deeplink.KeyValueStore
import app.platform.CoroutineUtils
import app.platform.launchSafe
import app.platform.catchAndLogIn
import com.lanvivan.common.logger.logError
import app.crm.CrmCommunicationFilter
import delegates.closableDelegate
import communication.actions.CommunicationFeedbackSink
import app.navigation.SeriesNavigator
import repository.ShowcaseRepository
import app.content.ContentAccess
import routing.Router
import navigation.Destinations
import app.section.ContentFilter
import app.section.SectionItems
import app.section.SimpleSectionItems
import app.showcase.RootShowcase
import app.showcase.Showcase

import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.params.SearchParams
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.PromoBannerV2Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionBanner
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionCloseButton
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.ShowcaseConsumer
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType
import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType.AUDIOBOOK
import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType.COMICBOOK
import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType.TEXTBOOK
import com.lanvivan.feature.showcase.content.navigation.CrmBannerNavigator
import com.lanvivan.showcase.presentation.model.toBanner

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class RootShowcaseViewModel @Inject constructor(
    private val showcaseV2Repository: ShowcaseRepository,
    private val childContentRestrictionManager: ContentAccess,
    private val router: Router,
    private val destinations: Destinations,
    private val savedStateHandle: SavedStateHandle,
    private val flagsManager: FlagsManager,
    private val showcaseNavigationManager: CrmBannerNavigator,
    private val crmCommunicationFeedbackManager: CommunicationFeedbackSink,
    val rootShowcaseAnalyticsHelper: RootShowcaseAnalyticsHelper,
    private val batteryStatusManager: BatteryStatusManager,
    private val showcaseGraph: SeriesNavigator,
    ciceroneHolder: KeyValueStore,
    @ApplicationContext private val appContext: Context
) : BaseViewModel("RootShowcaseScreenViewModel") {

    /**
     * Content navigation for items, sections and showcases goes through this container router,
     * while search, support chat and offline books use the injected app router.
     */
    private val containerRouter = ciceroneHolder.get("ShowcaseContainerFragment").router

    /**
     * Holds the latest root notification. Every successful non-empty load replaces it, possibly
     * with null, and dismissBanner and onBannerActionClicked act on it.
     */
    private val bannerFlow = MutableStateFlow<PromoBannerV2Communication?>(null)
    /**
     * Starts true and is only ever set to false, by dismissBanner. Once it is false, later reloads
     * stop sending banner-shown analytics and feedback.
     */
    private val bannerVisibleFlow = MutableStateFlow(true)
    val bannerVisibleState: StateFlow<Boolean> = bannerVisibleFlow.asStateFlow()

    /**
     * Stays loading until the first load finishes. Reloads never return to loading, so the
     * previous state stays visible while a reload runs.
     */
    private val screenStateFlow = MutableStateFlow<ScreenState>(ScreenState.LoadingScreenState)
    val screenState = screenStateFlow.asStateFlow()
    /**
     * With no replay, only the collector started in init receives actions. The extra buffer lets
     * up to 10 pending actions queue before emit suspends.
     */
    private val actionFlow = MutableSharedFlow<Action>(extraBufferCapacity = 10)
    /**
     * Holds the job of the most recent loadRootShowcases call; each reload assigns a new one
     * through the delegate.
     */
    private var loadRootShowcasesJob: Job? by closableDelegate()

    /**
     * The collector starts before the reload sources are wired up. Nothing here runs a first load;
     * it waits for a LoadRootShowcases action.
     */
    init {
        viewModelScope.launchSafe {
            actionFlow.collect(RootShowcaseStateCollector(this@RootShowcaseViewModel))
        }

        observeChildRestrictionChanges()
        registerRefreshReceiver()
    }

    internal fun reloadRootShowcases() = loadRootShowcases()

    internal fun openOfflineBooks() = openOfflineBooksAction()

    internal fun openSearch() = openSearchAction()

    internal fun onResetStartIndex() = resetStartPageIndex()

    internal fun openSupportChat() = openSupportChatAction()

    internal fun updateScreenState(state: ScreenState) = setScreenState(state)

    /**
     * Emits from a new coroutine, so callers never suspend, even when the action buffer is full.
     */
    fun dispatchAction(action: Action) {
        viewModelScope.launchSafe {
            actionFlow.emit(action)
        }
    }

    /**
     * LoadingScreenState is the initial value, and ErrorScreenState covers both failures and a
     * root without children.
     */
    sealed class ScreenState {

        data object LoadingScreenState : ScreenState()

        data class ErrorScreenState(
            val error: Throwable,
            val isLoading: Boolean = false
        ) : ScreenState()

        /**
         * startPageIndex comes from the one-shot saved content type and is cleared by
         * ResetStartIndex. showSearchButton is the inverse of the SEARCH_IN_TAB_ENABLED flag.
         */
        internal data class LoadedScreenState(
            val rootShowcase: RootShowcase,
            val rootShowcaseBanner: RootShowcaseBanner?,
            val childRestrictionState: AccountProvider,
            val startPageIndex: Int?,
            val showSearchButton: Boolean
        ) : ScreenState()
    }

    sealed class Action {

        data class SetScreenState(val rootScreenState: ScreenState) : Action()

        data object LoadRootShowcases : Action()

        sealed class NavigateAction : Action() {
            data object SearchScreen : NavigateAction()
            data object SupportChatScreen : NavigateAction()
            data object OfflineBooks : NavigateAction()
        }

        data object ResetStartIndex : Action()
    }

    /**
     * Hides the banner even when none was loaded. Analytics and the close action are sent only for
     * a loaded banner, with an empty id if it lacks a close button.
     */
    fun dismissBanner() {
        bannerVisibleFlow.value = false
        bannerFlow.value?.let {
            rootShowcaseAnalyticsHelper.onBannerDismissed(it.uuid)
            showcaseNavigationManager.showCommunication(it, CrmActionCloseButton(it.closeButton?.id.orEmpty()))
        }
    }

    /**
     * Does nothing without a loaded banner. The button id falls back to an empty string, and all
     * three callbacks are no-ops.
     */
    fun onBannerActionClicked() {
        val banner = bannerFlow.value ?: return
        showcaseNavigationManager.handleCrmBannerClick(
            banner,
            CrmActionBanner(id = banner.button?.id.orEmpty(), params = banner.button?.params),
            null,
            { },
            { },
            { }
        )
    }

    /**
     * Book, Audiobook and Comicbook open the series screen after a cast to the base book type. The
     * when has no else branch, so any other Presentable is ignored.
     */
    fun onSectionItemClick(sectionItem: Presentable) {

        when (sectionItem) {
            is Book, is Audiobook, is Comicbook -> containerRouter.navigateTo(
                showcaseGraph.navigateToSeries(sectionItem as BaseBook)
            )
            is Bookshelf -> containerRouter.navigateTo(showcaseGraph.navigateToBookshelf(sectionItem))
            is Series -> containerRouter.navigateTo(showcaseGraph.navigateToList(sectionItem, null))
        }
    }

    /**
     * Opens the section with the showcase's filters, whose available filters become the section's
     * own for SimpleSectionItems and an empty list otherwise. If the showcase has no filters, null
     * is passed.
     */
    fun openAllItemsSection(showcase: Showcase, allButtonSectionItems: SectionItems) {
        containerRouter.navigateTo(
            showcaseGraph.navigateToSection(
                allButtonSectionItems.uuid,
                allButtonSectionItems.name,
                showcase.filters?.copy(
                    availableFilters = if (allButtonSectionItems is SimpleSectionItems) {
                        allButtonSectionItems.filters.availableFilters
                    } else {
                        emptyList()
                    }
                )
            )
        )
    }

    fun onShowcaseClick(showcase: Showcase) {
        containerRouter.navigateTo(showcaseGraph.navigateToScreen(showcase))
    }

    /**
     * Returns the index of the child showcase whose first filter offers [type], or null if none does.
     */
    private fun findFilteredStartPageIndex(
        root: RootShowcase,
        type: ShowcaseContentFilterType
    ): Int? {
        // Maps every child to type when its first available filter offers that type, else to null,
        // so positions stay aligned with root.children.
        val availableTypesPerShowcase = root.children
            .map { showcase ->
                val firstAvailableFilter = showcase.filters?.availableFilters?.firstOrNull()
                when (firstAvailableFilter) {
                    is ContentFilter.All -> firstAvailableFilter.types.firstOrNull { it == type }
                    is ContentFilter.ByType -> firstAvailableFilter.type.takeIf { it == type }
                    null -> null
                }
            }

        // Textbooks pick the first matching child, while comics and audiobooks pick the last.
        // Example: first filters All(TEXTBOOK, AUDIOBOOK), ByType(AUDIOBOOK), ByType(TEXTBOOK)
        // give [AUDIOBOOK, AUDIOBOOK, null], so index 1, for AUDIOBOOK. For TEXTBOOK they give
        // [TEXTBOOK, null, TEXTBOOK], so index 0.
        val filteredIndex = when (type) {
            TEXTBOOK -> {
                availableTypesPerShowcase.indexOfFirst { it == type }
            }
            COMICBOOK,
            AUDIOBOOK -> {
                availableTypesPerShowcase.indexOfLast { it == type }
            }
        }
        // The -1 from indexOfFirst or indexOfLast means no match and becomes null.
        return filteredIndex.takeIf { it != -1 }
    }

    private fun openOfflineBooksAction() = router.navigateTo(
        destinations.addedContent(downloadStatus = MixedBooksRepository.DownloadStatus.DOWNLOADED)
    )

    private fun openSearchAction() = router.navigateTo(destinations.search(SearchParams()))

    private fun openSupportChatAction() = router.navigateTo(destinations.supportChat())

    /**
     * Changes only a loaded state; in loading or error state the call does nothing.
     */
    private fun resetStartPageIndex() {
        val loadedState = screenStateFlow.value as? ScreenState.LoadedScreenState ?: return
        setScreenState(loadedState.copy(startPageIndex = null))
    }

    private fun loadRootShowcases() {
        loadRootShowcasesJob =
            CoroutineUtils.launchSafeWith(viewModelScope, {
                // The CRM filters ask for root-position communications and carry the current
                // low-battery status.
                val filters = CrmCommunicationFilter.buildFilters(
                    consumers = listOf(ShowcaseConsumer.PositionRoot),
                    lowBattery = batteryStatusManager.isBatteryLow()
                )
                val root = showcaseV2Repository.getRootShowcase(filters)
                logDebug { "root = $root" }

                // A root without children becomes an error state with isLoading false, and the
                // banner and saved content type are left untouched.
                if (root.children.isEmpty()) {
                    updateScreenState(
                        ScreenState.ErrorScreenState(
                            EmptyRootShowcaseException()
                        )
                    )
                } else {
                    // The value is read and removed at once, so the content type picks a start
                    // page only on the first non-empty load; later reloads get a null start index.
                    val type = savedStateHandle.get<String?>(SAVED_ROOT_VM_CONTENT_TYPE_EXTRA)
                    savedStateHandle.remove<String>(SAVED_ROOT_VM_CONTENT_TYPE_EXTRA)
                    // An unknown or missing type gives no start page. A known type also gives null
                    // when no child's first filter offers it.
                    val startPageIndex = when (type) {
                        "audiobook" -> findFilteredStartPageIndex(root, AUDIOBOOK)
                        "book" -> findFilteredStartPageIndex(root, TEXTBOOK)
                        "comicbook" -> findFilteredStartPageIndex(root, COMICBOOK)
                        else -> null
                    }

                    // Set before the state update so banner actions use the current notification;
                    // it is cleared to null when the root has none.
                    bannerFlow.value = root.notification
                    val promoBannerModel = root.notification?.let {
                        it.toBanner()
                    }

                    promoBannerModel?.let {
                        // A dismissed banner still goes into the loaded state. Only the shown
                        // analytics and the feedback token are skipped, and the token defaults to
                        // an empty string.
                        if (bannerVisibleFlow.value) {
                            rootShowcaseAnalyticsHelper.onBannerShown(it.id)
                            crmCommunicationFeedbackManager.sendFeedbackToken(it.id, it.feedbackToken.orEmpty())
                        }
                    }
                    logDebug { "loadRootShowcases root size ${root.children.size}" }
                    val childContentRestrictionState =
                        childContentRestrictionManager.getAccount()!!

                    updateScreenState(
                        ScreenState.LoadedScreenState(
                            rootShowcase = root,
                            rootShowcaseBanner = promoBannerModel,
                            childRestrictionState = childContentRestrictionState,
                            startPageIndex = startPageIndex,
                            showSearchButton = !flagsManager.isEnabled(FlagsManager.Flag.SEARCH_IN_TAB_ENABLED)
                        )
                    )
                }
            }, { error ->
                onLoadRootShowcasesError(error)
            })
    }

    /**
     * Replaces whatever state was shown, so a failed reload drops the loaded content.
     */
    private fun onLoadRootShowcasesError(error: Throwable) {
        logError(TAG, error) {
            "loadRootShowcases():"
        }
        setScreenState(ScreenState.ErrorScreenState(error))
    }

    /**
     * The first emission is dropped so the current access value causes no reload, and repeats are
     * filtered out, so only real changes reload.
     */
    private fun observeChildRestrictionChanges() {
        childContentRestrictionManager.getAccessFlow()
            .drop(1)
            .distinctUntilChanged()
            .onEach { reloadRootShowcases() }
            .catchAndLogIn(viewModelScope)
    }

    /**
     * Any broadcast with the refresh action reloads the root showcase.
     */
    private fun registerRefreshReceiver() {
        BroadcastFlows.receive(appContext, IntentFilter(BROADCAST_REFRESH_SHOWCASE))
            .onEach { reloadRootShowcases() }
            .catchAndLogIn(viewModelScope)
    }

    /**
     * Sole writer of screenStateFlow; every state change in this class passes through here.
     */
    private fun setScreenState(rootScreenState: ScreenState) {
        screenStateFlow.value = rootScreenState
    }

    companion object {
        /**
         * Key of the one-shot content type read in loadRootShowcases. The values audiobook, book
         * and comicbook select a start page.
         */
        private const val SAVED_ROOT_VM_CONTENT_TYPE_EXTRA = "content_type_extra"
        private const val BROADCAST_REFRESH_SHOWCASE = "broadcast_refresh_showcase"
    }

    private class EmptyRootShowcaseException : Exception("Empty root showcase")
}
