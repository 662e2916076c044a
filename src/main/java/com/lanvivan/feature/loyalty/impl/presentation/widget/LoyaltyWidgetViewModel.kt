/*
 * Builds the loyalty widget's UI state from the loyalty cache kept in preferences, showing each
 * block only when its feature flags allow it and content is not restricted. Loads run in a single
 * tracked job that fetches statistics and marathon data in parallel, writes the result to the
 * cache and marks the widget relevant. The state flow observes that cache, so every load reaches
 * the UI only through preferences. Flag changes and swipe-to-refresh force a reload. Connectivity
 * restore and showing the tab ask for one only when no job is active. Failures set the relevance
 * state to NO_INTERNET or OTHER_ERROR.
 */
package com.lanvivan.feature.loyalty.impl.presentation.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.loyalty.api.domain.model.goal.GoalCounters
import com.lanvivan.feature.loyalty.api.domain.model.goal.YearType
import com.lanvivan.feature.loyalty.api.presentation.LoyaltyTab
import com.lanvivan.feature.loyalty.impl.data.LoyaltyPreferences
import com.lanvivan.feature.loyalty.impl.data.LoyaltyWidgetRepository
import com.lanvivan.feature.loyalty.impl.data.MarathonRepository
import com.lanvivan.feature.loyalty.impl.data.model.LoyaltyCache
import com.lanvivan.feature.loyalty.impl.data.model.WidgetAchievementData
import com.lanvivan.feature.loyalty.impl.presentation.widget.model.WidgetRelevanceState
import app.network3.NetworkMonitor
import coroutines.launchSafe
import coroutines.launchSafeWith
import dagger.hilt.android.lifecycle.HiltViewModel
import flows.combineFlows
import flows.firstNotNull
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import navigator.LoyaltyNavigator
import network.NetworkErrorChecker
import app.content.ContentAccess
import app.sync.Clock
import app.loyalty.AchievementsBlockState
import app.loyalty.GoalBlockState
import app.loyalty.LoyaltyWidgetState
import app.loyalty.StatisticsBlockState

@HiltViewModel
class LoyaltyWidgetViewModel @Inject constructor(
    private val flagsManager: FlagsManager,
    private val childContentRestrictionManager: ContentAccess,
    private val loyaltyNavigator: LoyaltyNavigator,
    private val loyaltyPreferences: LoyaltyPreferences,
    private val marathonRepository: MarathonRepository,
    private val loyaltyWidgetRepository: LoyaltyWidgetRepository,
    private val networkManager: NetworkMonitor,
    private val reporter: StatisticsWidgetAnalytics,
    timeProvider: Clock,
) : ViewModel(), BlockActions {
    /**
     * Computed once at construction in the system default zone, so the month shown in statistics
     * and the year used for goal comparison stay fixed for the ViewModel's whole life.
     */
    private val today: LocalDate =
        LocalDate.ofInstant(Instant.ofEpochMilli(timeProvider.currentTimeMillis()), ZoneId.systemDefault())

    /**
     * True only when the flag is on and content is not restricted. Eager sharing with an initial
     * false means `.value` reads false until both sources have emitted.
     */
    private val isStatisticsWidgetEnabled: StateFlow<Boolean> = combine(
        flagsManager.observeFlag(FlagsManager.Flag.MYBOOKS_STATISTICS_WIDGET_ENABLED),
        childContentRestrictionManager.restrictedFlow(),
    ) { flagEnabled, rating -> flagEnabled && !rating }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The marathon block needs its 2025 flag on, the RELEASING flag off, and no content
     * restriction. Any one of these failing hides it.
     */
    private val isMarathonEnabled: StateFlow<Boolean> = combine(
        flagsManager.observeFlag(FlagsManager.Flag.MARATHON_2025_ENABLED),
        flagsManager.observeFlag(FlagsManager.Flag.RELEASING),
        childContentRestrictionManager.restrictedFlow(),
    ) { marathon2025Enabled, releasingEnabled, rating -> marathon2025Enabled && !releasingEnabled && !rating }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val isDetailedStatisticsEnabled: StateFlow<Boolean> = flagsManager.observeFlag(
        FlagsManager.Flag.DETAILED_STATISTICS_ENABLED,
    ).stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val isYearGoalEnabled: StateFlow<Boolean> = flagsManager.observeFlag(
        FlagsManager.Flag.YEAR_GOAL_ENABLED,
    ).stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val isAchievementEnabled: StateFlow<Boolean> = flagsManager.observeFlag(
        FlagsManager.Flag.USER_ACHIEVEMENTS_ENABLED,
    ).stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val isAchievementsOnboardingEnabled: StateFlow<Boolean> = flagsManager.observeFlag(
        FlagsManager.Flag.USER_ACHIEVEMENTS_ONBOARDING_ENABLED,
    ).stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Starts as RELEVANT. After that, only a successful load inside the timeout or handleLoadError
     * changes it.
     */
    private val relevanceState: MutableStateFlow<WidgetRelevanceState> = MutableStateFlow(WidgetRelevanceState.RELEVANT)
    /**
     * Emits a new FlagsState whenever any of the six gate flows changes. It drives both the state
     * mapping and the forced reloads in observeFlagChanges.
     */
    private val flagsAndRelevance: Flow<FlagsState> = combineFlows(
        isStatisticsWidgetEnabled,
        isMarathonEnabled,
        isDetailedStatisticsEnabled,
        isYearGoalEnabled,
        isAchievementEnabled,
        isAchievementsOnboardingEnabled,
    ) { isStatisticsWidgetEnabled, isMarathonEnabled, isDetailed, isYear, isAchievement, isAchievementOnboardEnabled ->
        FlagsState(
            isStatisticsWidgetEnabled = isStatisticsWidgetEnabled,
            isMarathonEnabled = isMarathonEnabled,
            isDetailedStatisticsEnabled = isDetailed,
            isGoalEnabled = isYear,
            isAchievementEnabled = isAchievement,
            isAchievementsOnboardingEnabled = isAchievementOnboardEnabled,
        )
    }
    /**
     * Recomputed whenever the cached data, the relevance or the flags change. Flags are applied at
     * display time, so turning a flag off hides its block immediately, even when the cache still
     * holds that data.
     */
    val state: StateFlow<LoyaltyWidgetState> = combine(
        loyaltyPreferences.observePref(loyaltyPreferences::loyaltyCache),
        relevanceState,
        flagsAndRelevance,
    ) { loyaltyCache, relevance, flags ->
        val marathon = loyaltyCache?.marathon.takeIf { flags.isMarathonEnabled }
        val loyalty = loyaltyCache?.loyaltyData
        val statisticsCount = loyalty?.statisticsCounters.takeIf { flags.isStatisticsWidgetEnabled }
        val goalCounters = loyalty?.goalCounters.takeIf { flags.isGoalEnabled }
        val data = loyalty?.achievementData.takeIf { flags.isAchievementEnabled }
        // Each block is null when its data is absent or gated off. Statistics also carry the
        // detailed flag and the current month.
        LoyaltyWidgetState(
            marathon = marathon,
            statisticsState = statisticsCount?.let {
                StatisticsBlockState(
                    it,
                    flags.isDetailedStatisticsEnabled,
                    today.month,
                )
            },
            goalState = goalCounters?.mapGoals(),
            achievementsState = data?.mapAchievements(flags),
            relevanceState = relevance,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, LoyaltyWidgetState.EMPTY)

    /**
     * Holds the single load job. It is read and replaced only inside the synchronized loadLoyalty.
     */
    private var currentJob: Job? = null
    /**
     * Gates the widget-shown analytics in the first-emission observers. onTabShown sets it and
     * onTabHidden clears it.
     */
    private var isTabVisible: Boolean = false

    init {
        // observeFlagChanges skips its first value, so the first load comes from connectivity or
        // onTabShown rather than from startup.
        observeFlagChanges()
        observeConnectivity()
        observeMarathon()
        observeLoyaltyCache()
    }

    private fun handleLoadError(it: Throwable) {
        // Timeouts come from withTimeout in loadLoyalty and count as no connectivity. Any other
        // failure is OTHER_ERROR.
        relevanceState.value = if (NetworkErrorChecker.isNetworkError(it) || it is TimeoutCancellationException) {
            WidgetRelevanceState.NO_INTERNET
        } else {
            WidgetRelevanceState.OTHER_ERROR
        }
        Logger.error(TAG, "loadLoyalty():", it)
    }

    /**
     * Both requests run concurrently inside coroutineScope. If either throws, the other is
     * cancelled, the error propagates, and the cache is left unchanged.
     */
    private suspend fun loadLoyaltyData() = coroutineScope {
        Logger.d(TAG, "loadLoyaltyInternal(): load statistics ${isStatisticsWidgetEnabled.value}, load marathon ${isMarathonEnabled.value}")
        val stats = async {
            // A disabled source yields null without a request. That null still replaces the
            // previously cached part when the cache is written below.
            if (!isStatisticsWidgetEnabled.value) return@async null
            loyaltyWidgetRepository.loadWidget(isYearGoalEnabled.value, isAchievementEnabled.value)
        }
        val marathon = async {
            if (!isMarathonEnabled.value) return@async null
            marathonRepository.loadMarathon()
        }

        val statsResult = stats.await()
        val marathonResult = marathon.await()

        // Writing the preference is what updates `state`, through observePref.
        loyaltyPreferences.loyaltyCache = LoyaltyCache(statsResult, marathonResult)
    }

    private fun observeConnectivity() {
        // Requests a non-forced load, so a connection event is ignored while a load or its polling
        // delay is still running.
        networkManager.collectWhenConnected(viewModelScope) {
            onConnectivityRestored()
        }
    }

    private fun onConnectivityRestored() {
        Logger.d(TAG, "observeConnectivityRestored()")
        loadLoyalty(force = false)
    }

    private fun observeFlagChanges() {
        // The 50 ms debounce collapses bursts of flag updates into one. drop(1) ignores the first
        // settled value, and every later change cancels the current job and reloads.
        flagsAndRelevance
            .debounce(50)
            .drop(1)
            .onEach {
                Logger.d(TAG, "observeFlagChanges()")
                loadLoyalty(force = true)
            }.launchIn(viewModelScope)
    }

    private fun observeMarathon() {
        // Reports the marathon widget once, on the first non-null marathon, and only if the tab is
        // visible at that moment. Later reports come from onTabShown.
        viewModelScope.launchSafe {
            val stats = state.map { it.marathon }.firstNotNull()
            if (isTabVisible) {
                reporter.trackMarathonWidgetShown(stats.state)
            }
        }
    }

    private fun observeLoyaltyCache() {
        // Same one-time pattern as observeMarathon, waiting for the first non-null statistics
        // block.
        viewModelScope.launchSafe {
            state.map { it.statisticsState }.firstNotNull()
            if (isTabVisible) {
                reporter.trackStatisticsWidgetShown()
            }
        }
    }

    private fun WidgetAchievementData.mapAchievements(flags: FlagsState): AchievementsBlockState {
        // Example: 5 received and 2 not received gives showViewAll, shows the first 4 received,
        // and sets plusNumber to receivedCount minus 4, which is 1. Example: 2 received and 3 not
        // received shows 2 received plus 1 not received, with no plus number.
        val showViewAll = receivedAchievements.size > 3
        val visibleCount = if (showViewAll) 4 else 3
        val visibleAchievements = (receivedAchievements + notReceivedAchievements).take(visibleCount)
        val achievementsRemaining = (receivedCount - 4).takeIf { it > 0 && showViewAll }
        // The first unreceived achievement's image is shown only when the user has received
        // nothing and achievements onboarding is off.
        val imageToShow = notReceivedAchievements.firstOrNull()
            ?.takeIf { !flags.isAchievementsOnboardingEnabled && receivedCount == 0 }?.imageUrl
        return AchievementsBlockState(
            achievements = visibleAchievements,
            plusNumber = achievementsRemaining,
            firstRewardIconUrl = imageToShow,
        )
    }

    private fun GoalCounters.mapGoals(): GoalBlockState {
        return GoalBlockState(
            counters = this,
            isNextYear = YearType.fromComparison(year, today.year) == YearType.NEXT,
        )
    }

    @Synchronized
    private fun loadLoyalty(force: Boolean) {
        // A forced load cancels any running job. A non-forced one returns while a job is active.
        // The job stays active through the polling delay, so non-forced requests are throttled to
        // one per delay window after a success.
        if (force) {
            currentJob?.cancel()
        } else if (currentJob?.isActive == true) {
            return
        }
        currentJob = viewModelScope.launchSafeWith(
            action = {
                withTimeout(TIMEOUT_MS) {
                    loadLoyaltyData()
                    relevanceState.value = WidgetRelevanceState.RELEVANT
                }
                val pollingDelayMs = flagsManager.getLong(
                    FlagsManager.Flag.MYBOOKS_STATISTICS_WIDGET_UPDATE_DELAY,
                ) * 1000
                delay(pollingDelayMs)
            },
            onFailure = { handleLoadError(it) },
        )
    }

    fun onSwipeToRefresh() {
        Logger.d(TAG, "onSwipeToRefresh()")
        loadLoyalty(force = true)
    }

    fun onTabHidden() {
        isTabVisible = false
        Logger.d(TAG, "onTabHidden()")
    }

    /**
     * Reports whichever blocks are already visible before asking for a non-forced refresh.
     */
    fun onTabShown() {
        Logger.d(TAG, "onTabShown()")
        isTabVisible = true
        state.value.marathon?.let { reporter.trackMarathonWidgetShown(it.state) }
        if (state.value.statisticsState != null) reporter.trackStatisticsWidgetShown()
        loadLoyalty(force = false)
    }

    override fun onAchievementsClick() {
        reporter.trackStatisticsWidgetTabTapped(EvgenAnalytics.TabId.Achievements)
        loyaltyNavigator.openLoyaltyTab(LoyaltyTab.ACHIEVEMENTS)
    }

    override fun onMarathonClick() {
        // Does nothing without a marathon block. Navigation happens before the tap is reported.
        val marathon = state.value.marathon ?: return
        loyaltyNavigator.openMarathon(marathon.landingUrl)
        reporter.trackMarathonWidgetTapped(marathon.state)
    }

    override fun onStatisticsClick() {
        // Without the detailed statistics flag, the tap is neither tracked nor navigated.
        if (isDetailedStatisticsEnabled.value) {
            reporter.trackStatisticsWidgetTabTapped(EvgenAnalytics.TabId.StatisticsOverview)
            loyaltyNavigator.openLoyaltyTab(LoyaltyTab.STATISTICS)
        }
    }

    override fun onScreenCapture() {
        reporter.trackScreenshotAction()
    }

    override fun onGoalClick() {
        val goal = state.value.goalState
        // The tap is tracked even when navigation is skipped below.
        reporter.trackStatisticsWidgetTabTapped(EvgenAnalytics.TabId.Goals)
        if (isYearGoalEnabled.value && goal != null) {
            // A next-year goal or empty counters go to openLoyaltyGoal with the counters' year and
            // emptiness. Otherwise the GOAL tab opens.
            if (goal.isNextYear || goal.counters.isEmpty()) {
                loyaltyNavigator.openLoyaltyGoal(goal.counters.year, goal.counters.isEmpty())
            } else {
                loyaltyNavigator.openLoyaltyTab(LoyaltyTab.GOAL)
            }
        }
    }

    /** The restriction state, which its implementations emit as a Boolean. */
    @Suppress("UNCHECKED_CAST")
    private fun ContentAccess.restrictedFlow(): Flow<Boolean> = getStateFlow() as Flow<Boolean>

    /**
     * Snapshot of the six gates passed to the state mapping and mapAchievements.
     */
    private data class FlagsState(
        val isStatisticsWidgetEnabled: Boolean,
        val isDetailedStatisticsEnabled: Boolean,
        val isMarathonEnabled: Boolean,
        val isGoalEnabled: Boolean,
        val isAchievementEnabled: Boolean,
        val isAchievementsOnboardingEnabled: Boolean,
    )

    companion object {
        private const val TAG: String = "LoyaltyWidgetViewModel"
        // Upper bound for a single fetch. Exceeding it is reported as NO_INTERNET.
        private const val TIMEOUT_MS: Long = 5_000
    }
}
