/*
 * Drives the JaltaLio search screen: load() runs the use case in the injected scope and publishes
 * Loading, then Success or Error, through state. Success carries the injected collaborators and a
 * callback into dispatchAction. dispatchAction emits into a shared flow that a collector started
 * at construction reads. The reset action tracks a page close and puts a new random value in
 * reshuffleKeyState. Popular-query taps are logged through analyticsHelper and opened as deep
 * links.
 */
package com.lanvivan.feature.search.ui.jaltaLio

import app.analytics2.ReaderAnalytics
import app.book.model.PopularSearchQuery
import platform.launchSafe
import platform.launchSafeWith
import delegates.closableDelegate
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.architecture.navigation.DeepLinkScreenParams
import com.lanvivan.feature.showcase.content.navigation.CrmBannerNavigator
import routing.Router
import featurebutton.FeatureActions
import actions.ShowcasePageAction
import javax.inject.Inject
import kotlin.random.Random
import destinations.Destinations
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import search.analytics.SearchAnalyticsHelper
import jaltalio.JaltaLioUseCase

class JaltaLioViewModel @Inject constructor(
    private val getJaltaLioUsecase: JaltaLioUseCase,
    private val destinations: Destinations,
    private val router: Router,
    private val coroutineScope: CoroutineScope,
    private val featureViewController: FeatureActions,
    private val showcaseContentNavigationManager: CrmBannerNavigator,
    private val loadedShowcasePageAnalyticsHelper: ReaderAnalytics,
) {

    /**
     * Must be assigned before onPopularQuerySelected runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsHelper: SearchAnalyticsHelper

    sealed class JaltaLioAction : ShowcasePageAction {
        data object ResetLoadedShowcaseAnalytics : JaltaLioAction()
    }

    private val mutableState: MutableStateFlow<JaltaLioState> =
        MutableStateFlow(JaltaLioState.Loading)

    /**
     * With a spare buffer of 10, emit suspends only once 10 actions are waiting for the collector.
     */
    private val actionFlow: MutableSharedFlow<ShowcasePageAction> =
        MutableSharedFlow(extraBufferCapacity = 10)

    // Gets a new random value each time the loaded showcase analytics are reset
    private val reshuffleKey: MutableStateFlow<Int> = MutableStateFlow(0)

    val state: StateFlow<JaltaLioState> = mutableState.asStateFlow()
    /**
     * The UI can key on this value so that a new number rebuilds the suggestions.
     */
    val reshuffleKeyState: StateFlow<Int> = reshuffleKey.asStateFlow()


    /**
     * Keeps the job from the latest load() call.
     */
    private var jaltaLioJob: Job? by closableDelegate()

    /**
     * Runs once per instance: the screen is tracked as hidden, then as shown.
     */
    init {
        loadedShowcasePageAnalyticsHelper.trackScreenHidden(EvgenAnalytics.PageId.JaltaLioSearchScreen)
        loadedShowcasePageAnalyticsHelper.trackScreenShown(EvgenAnalytics.PageId.JaltaLioSearchScreen)

        coroutineScope.launchSafe {
            actionFlow.collect {
                // Only the reset action has an effect here, and any other action is read and
                // dropped.
                if (it == JaltaLioAction.ResetLoadedShowcaseAnalytics) {
                    reshuffleSuggestions()
                }
            }
        }
    }

    /**
     * Emits from a new coroutine, so callers such as the Success callback don't suspend.
     */
    fun dispatchAction(action: ShowcasePageAction) {
        coroutineScope.launchSafe {
            actionFlow.emit(action)
        }
    }

    /**
     * Sets Loading first, so a retry after Error shows loading again. Errors thrown by the use
     * case reach onFailure and become Error.
     */
    fun load() {
        jaltaLioJob = coroutineScope.launchSafeWith(
            action = {
                mutableState.value = JaltaLioState.Loading
                val search = getJaltaLioUsecase.loadJaltaLio()
                mutableState.value = JaltaLioState.Success(
                    jaltaLio = search,
                    featureViewController = featureViewController,
                    showcaseContentNavigationManager = showcaseContentNavigationManager,
                    loadedShowcasePageAnalyticsHelper = loadedShowcasePageAnalyticsHelper,
                    onDispatcherAction = ::dispatchAction,
                )
            },
            onFailure = { mutableState.value = JaltaLioState.Error(it) }
        )
    }

    /**
     * The tap is logged with its position before the router opens the query's deep link.
     */
    fun onPopularQuerySelected(popularQuery: PopularSearchQuery, position: Int) {
        analyticsHelper.onPopularQueryClicked(popularQuery, position)
        router.navigateTo(destinations.deepLink(DeepLinkScreenParams(popularQuery.deepLink)))
    }

    /**
     * Tracks the page close before changing the key.
     */
    private fun reshuffleSuggestions() {
        loadedShowcasePageAnalyticsHelper.trackPageClosed()
        reshuffleKey.value = Random.nextInt()
    }
}
