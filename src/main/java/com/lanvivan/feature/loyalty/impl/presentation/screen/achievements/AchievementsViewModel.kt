/*
 * Keeps the achievements screen's state in a flow that starts as loading; construction fetches the
 * showcase counters and reports page entry, after which the state becomes loaded or an error.
 * Refresh repeats that load, while onRetry appends the next page of not-received achievements.
 * Other callbacks go to the analytics tracker and navigator or flip onboarding and analytics
 * fields through updateLoadedState, so those changes are dropped unless loaded. Two jobs track the
 * running load and page fetch, and a new call cancels the old one.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.FlagsManager.Flag
import com.lanvivan.feature.loyalty.api.domain.model.achievements.AchievementType
import com.lanvivan.feature.loyalty.impl.data.AchievementsRemoteDataSource
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementClickInfo
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementShownInfo
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementsListener
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementsState
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementsState.Error as ErrorState
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementsState.Loaded as LoadedState
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementsState.Loading as LoadingState
import navigator.LoyaltyNavigator
import coroutines.launchSafeWith
import dagger.hilt.android.lifecycle.HiltViewModel
import geometry.Bounds
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
internal class AchievementsViewModel @Inject constructor(
    private val repository: AchievementsRemoteDataSource,
    private val flagsManager: FlagsManager,
    private val preferences: Preferences,
    private val navigator: LoyaltyNavigator,
    private val reporter: AchievementsAnalyticsTracker
) : ViewModel(), AchievementsListener {

    companion object;

    private var loadJob: Job? = null
    private var loadMoreJob: Job? = null

    private val loadedState
        get() = state.value as? LoadedState

    private val state = MutableStateFlow<AchievementsState>(LoadingState)
    val uiState = state.asStateFlow()

    init {
        loadAchievements()
        reporter.enterStatisticsPage()
    }

    /**
     * Synchronized so that cancelling and replacing loadJob happen as one step when called from
     * more than one thread.
     */
    @Synchronized
    private fun loadAchievements() {
        loadJob?.cancel()
        // An error state is marked as loading while keeping its error, and a loaded state stays
        // shown during a refresh; the flag is read after the fetch, and onboarding shows only if
        // it is on and was not shown before.
        loadJob = viewModelScope.launchSafeWith(
            action = {
                state.update { (it as? ErrorState)?.copy(isLoading = true) ?: it }
                val data = repository.fetchCounters()
                val onBoardingFlag = flagsManager.isEnabled(Flag.USER_ACHIEVEMENTS_ONBOARDING_ENABLED)
                state.value = LoadedState(
                    showcase = data,
                    showInfoIcon = onBoardingFlag,
                    showOnboarding = !preferences.isAchievementOnboardingShown && onBoardingFlag
                )
                if (onBoardingFlag) {
                    // Marked only while the flag is on, so with the flag off the onboarding is
                    // still pending for when it gets turned on.
                    preferences.isAchievementOnboardingShown = true
                }
            },
            onFailure = {
                state.value = ErrorState(it, isLoading = false)
            }
        )
    }

    /**
     * Fetches the page after the not-received section's cursor; it returns early unless loaded
     * with that section present, and fetch errors propagate to onRetry's failure handler.
     */
    private suspend fun loadMoreAchievements() {
        val section = loadedState?.showcase?.notReceived?.achievements ?: return
        // Paging stops once the cursor reports the end.
        if (section.cursor.isEnd) return

        // Clears a previous paging error so the UI stops showing it while this attempt runs.
        updateLoadedState { copy(loadMoreError = null) }

        val notReceived = repository.fetchAchievements(
            cursor = section.cursor,
            type = AchievementType.NOT_RECEIVED
        )
        // The state is re-read here, so changes made while fetching are kept; only the
        // not-received achievements are replaced by the old section merged with the new page, and
        // only while the state still holds that section (a refresh replaces it).
        updateLoadedState {
            // Compared by identity: if a refresh swapped in a new section while the page was
            // fetched, the stale page is dropped and the state is left unchanged.
            if (showcase.notReceived.achievements !== section) return@updateLoadedState this
            val achievements = copy(
                showcase = showcase.copy(
                    notReceived = showcase.notReceived.copy(
                        achievements = section + notReceived
                    )
                )
            )
            achievements
        }
    }

    override fun onAchievementClick(type: AchievementType, sectionIndex: Int, loadedCountInSection: Int) {
        // Does nothing before the showcase is loaded; otherwise it tracks the click and opens the
        // section titled by the showcase entry of that type.
        val showcase = loadedState?.showcase ?: return
        reporter.trackSliderClick(
            type = type,
            sectionIndex = sectionIndex,
            loadedCount = loadedCountInSection
        )
        navigator.openAchievementSection(
            type = type,
            title = showcase.getByType(type).title
        )
    }

    override fun onAchievementShown(info: AchievementShownInfo) {
        reporter.trackShown(info)
    }

    override fun onRefresh() {
        loadAchievements()
    }

    /**
     * Starts a page load, cancelling any one in progress; this is the only caller of
     * loadMoreAchievements.
     */
    @Synchronized
    override fun onRetry() {
        loadMoreJob?.cancel()
        // On failure the error is logged when the logger admits ERROR priority, then kept in
        // loadMoreError until the next attempt clears it.
        loadMoreJob = viewModelScope.launchSafeWith(
            action = {
                loadMoreAchievements()
            },
            onFailure = {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "AchievementsViewModel", "onLoadMore(): error", null)
                }
                updateLoadedState { copy(loadMoreError = it) }
            }
        )
    }

    override fun onBoundsChanged(bounds: Bounds) {
        reporter.reportBounds(bounds)
    }

    override fun onItemClick(info: AchievementClickInfo) {
        reporter.trackFullscreenView(info)
        navigator.openAchievement(
            uuid = info.achievement.uuid,
            backgroundColor = info.achievement.backgroundColor
        )
    }

    /**
     * Reports the close to the tracker and increments the shown-analytics key in the loaded state,
     * for example from 3 to 4, so consumers of the key see a new value.
     */
    fun refreshShownAnalytics() {
        reporter.onClose()
        updateLoadedState { copy(analyticsShownRefreshKey = analyticsShownRefreshKey + 1) }
    }

    /**
     * Shows the onboarding again on demand; onClose hides it.
     */
    override fun onInfoClick() {
        updateLoadedState { copy(showOnboarding = true) }
    }

    override fun onClose() {
        updateLoadedState { copy(showOnboarding = false) }
    }

    // Applies the action only while the screen is in the loaded state.
    private fun updateLoadedState(action: LoadedState.() -> LoadedState) {
        // update retries the transform if the flow changes concurrently, so the action may run
        // more than once and should stay free of side effects.
        state.update { current ->
            (current as? LoadedState)?.run(action) ?: current
        }
    }
}
