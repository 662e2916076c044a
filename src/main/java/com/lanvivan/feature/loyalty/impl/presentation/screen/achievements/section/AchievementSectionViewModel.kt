/*
 * Loads one achievement section, chosen by saved-state arguments, and exposes it as a SectionState
 * flow. Construction reads the arguments, starts the first page load and reports entry to the
 * section; onRefresh repeats that load, while onLoadMore appends further pages using the cursor of
 * the list already shown. Each kind of load keeps its own job and cancels the previous one, so a
 * newer request replaces an older one. A failed first load replaces the state with Error, while a
 * failed page is stored on the Loaded state so the list stays visible.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.loyalty.api.domain.model.achievements.AchievementType
import com.lanvivan.feature.loyalty.impl.data.AchievementsRemoteDataSource
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.AchievementsAnalyticsTracker
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementClickInfo
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementShownInfo
import coroutines.launchSafe
import dagger.hilt.android.lifecycle.HiltViewModel
import geometry.Bounds
import navigator.LoyaltyNavigator
import routing.Router
import sync.progress2.Cursor2
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class AchievementSectionViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: AchievementsRemoteDataSource,
    private val router: Router,
    private val navigator: LoyaltyNavigator,
    private val reporter: AchievementsAnalyticsTracker,
) : ViewModel(), AchievementSectionListener {

    private var loadJob: Job? = null
    private var loadMoreJob: Job? = null

    /**
     * A missing argument throws here, during construction, so the ViewModel never exists without a
     * section type or title.
     */
    val sectionType: AchievementType = savedStateHandle["section_type"]
        ?: error("section type is required")
    val sectionTitle: String = savedStateHandle["section_title"]
        ?: error("section title is required")

    private val stateFlow: MutableStateFlow<SectionState> = MutableStateFlow(SectionState.Loading)
    val state = stateFlow.asStateFlow()

    /**
     * Synchronized so two callers cannot interleave cancelling and replacing loadJob.
     */
    @Synchronized
    private fun loadSection() {
        loadJob?.cancel()
        loadJob = viewModelScope.launchSafe({
            with(stateFlow) {
                // Only an Error state is switched to isLoading true, so a retry shows progress
                // over the error; Loading and Loaded are left unchanged while the request runs.
                update { (it as? SectionState.Error)?.copy(isLoading = true) ?: it }
            }
            val bookList = repository.fetchAchievements(Cursor2.Start, sectionType)
            // This replaces the whole state, which drops appended pages and any loadMoreError,
            // because the list restarts from Cursor2.Start.
            stateFlow.value = SectionState.Loaded(bookList, type = sectionType)
        }) { error ->
            onLoadSectionError(error)
        }
    }

    private fun onLoadSectionError(error: Throwable) {
        Logger.logErrorM<AchievementSectionViewModel> { "loadSection():" }
        // isLoading is false here, so the error stays idle until a refresh sets it true again.
        stateFlow.value = SectionState.Error(error, false)
    }

    private fun onLoadMoreError(error: Throwable) {
        Logger.logErrorM<AchievementSectionViewModel> { "onLoadMore(): error" }
        // Only a Loaded state records the error; if the state is no longer Loaded, the error is
        // not kept.
        updateLoadedState {
            copy(loadMoreError = error)
        }
    }

    /**
     * The init block follows the property initializers, which run in textual order, so sectionType
     * and stateFlow already exist when loadSection starts.
     */
    init {
        loadSection()
        reporter.enterSection(sectionType)
    }

    override fun onAchievementClicked(info: AchievementShownInfo) {
        reporter.trackShown(info)
    }

    override fun onRefresh() {
        loadSection()
    }

    override fun onBackClicked() {
        router.exit()
    }

    override fun onBoundsChanged(bounds: Bounds) {
        reporter.reportBounds(bounds)
    }

    override fun onAchievementInfoClicked(info: AchievementClickInfo) {
        reporter.trackFullscreenView(info)
        navigator.openAchievement(info.achievement.uuid, info.achievement.backgroundColor)
    }

    @Synchronized
    override fun onLoadMore() {
        loadMoreJob?.cancel()
        loadMoreJob = viewModelScope.launchSafe({
            // Pages are requested only after a first page has loaded.
            val loadedState = stateFlow.value as? SectionState.Loaded ?: return@launchSafe
            val previousBookList = loadedState.achievements
            // No request is made once the cursor reports the end.
            if (previousBookList.cursor.isEnd) return@launchSafe
            // Clears the previous page error before the request, so a retry no longer shows the
            // old failure.
            updateLoadedState { copy(loadMoreError = null) }
            val nextPage = repository.fetchAchievements(previousBookList.cursor, sectionType)
            // The new page is appended to the list captured before the request, and only while the
            // current state still holds that list.
            updateLoadedState {
                if (achievements !== previousBookList) return@updateLoadedState this
                copy(
                    achievements = previousBookList + nextPage,
                )
            }
        }) { error ->
            onLoadMoreError(error)
        }
    }

    /**
     * Applies transform only when the state is Loaded; Loading and Error pass through unchanged,
     * so late page results or counter updates cannot bring back a list after an error.
     */
    private fun updateLoadedState(
        transform: SectionState.Loaded.() -> SectionState.Loaded,
    ) {
        stateFlow.update {
            if (it is SectionState.Loaded) {
                transform(it)
            } else {
                it
            }
        }
    }

    companion object

    /**
     * Always reports the close, and bumps the key by one (for example from 0 to 1) only while
     * Loaded.
     */
    fun onLoadMoreShown() {
        reporter.onClose()
        updateLoadedState {
            copy(analyticsShownRefreshKey = analyticsShownRefreshKey + 1)
        }
    }
}
