/*
 * Drives the detailed loyalty statistics screen. One StateFlow carries Loading, Error or Loaded,
 * and a buffered channel carries one-shot error events. Construction starts loadStatistics, which
 * builds the Loaded state from one repository snapshot: a seven-day summary, week, month and year
 * chart states, and calendar pages. Later the UI asks for older data per chart scale or for the
 * calendar. Each request runs as one tracked coroutine on the IO dispatcher and prepends pages
 * until the oldest real page reaches LIMIT_DATE. State writes after loading go through
 * compareAndSet loops so that concurrent loaders each change only their own part.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics

import app.loyalty.calendar.CalendarMonthPage
import app.loyalty.calendar.CalendarState
import platform.launchSafeWith
import app.statistics.chart.ChartBarInfo
import app.statistics.chart.ChartPageInfo
import app.statistics.chart.ChartState
import app.statistics.chart.ScaledChartState
import app.sync.Clock
import app.util6.dateSequence
import app.util6.endOfMonth
import app.util6.endOfYear
import app.util6.startOfMonth
import app.util6.startOfYear
import app.util6.toInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.loyalty.api.domain.model.StreakState
import com.lanvivan.feature.loyalty.impl.data.LoyaltyStreakRepository
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.StatisticsActions
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.StatisticsEvent
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.StatisticsState
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.CalendarWidgetState
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.calendar.CalendarLoadingState
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.chart.ChartScale
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext
import statistics.StatisticsDay

/**
 * Hilt supplies the repository, the analytics reporter and the Clock; the Clock is read only once,
 * to fix today.
 */
@HiltViewModel
internal class DetailedStatisticsViewModel @Inject constructor(
        private val repository: LoyaltyStreakRepository,
        private val reporter: StatisticsAnalytics,
        timeProvider: Clock,
) : ViewModel(), StatisticsActions {

    /**
     * BUFFERED capacity lets the error handlers use trySend without suspending; if the buffer is
     * full, trySend fails and the event is dropped. receiveAsFlow hands each event to a single
     * collector.
     */
    private val eventChannel = Channel<StatisticsEvent>(Channel.BUFFERED)
    val events: Flow<StatisticsEvent> = eventChannel.receiveAsFlow()

    /**
     * Starts in Loading; loadStatistics, handleLoadError and the compareAndSet loops below are its
     * writers.
     */
    private val state = MutableStateFlow<StatisticsState>(StatisticsState.Loading)
    val uiState: StateFlow<StatisticsState> = state.asStateFlow()

    /**
     * Fixed at construction in the device's default zone, so every chart and calendar range stays
     * anchored to this date for the ViewModel's whole life, even after midnight passes.
     */
    private val today = LocalDate.ofInstant(Instant.ofEpochMilli(timeProvider.currentTimeMillis()), ZoneId.systemDefault())

    /**
     * initJob is replaced on every retry; calendarJob and chartJobs only guard against duplicate
     * in-flight loads, with one slot per chart scale.
     */
    private var initJob: Job? = null
    private var calendarJob: Job? = null
    private val chartJobs = mutableMapOf<ChartScale, Job>()

    init {
        loadStatistics()
    }

    override fun onCalendarDetailsClicked() {
        reporter.trackCalendarWidgetTap()
    }

    override fun onCalendarScreenOpened() {
        reporter.trackCalendarScreenView()
    }

    override fun onCalendarDayTapped() {
        reporter.trackCalendarDayTap()
    }

    override fun onDateScaleTapped(scale: ChartScale) {
        reporter.trackDateScaleTap(scale)
    }

    override fun onRetry() {
        loadStatistics()
    }

    override fun onPageChanged(scale: ChartScale, pageIndex: Int) {
        reporter.trackChartSwipe(scale, pageIndex)
    }

    @Synchronized
    override fun onLoadMoreChart(scale: ChartScale) {
        Logger.d(TAG) { "onLoadMoreChart(): scale $scale" }
        // A second request for a scale while one is running is ignored, so repeated swipes cannot
        // stack loads; Synchronized makes this check and the map write atomic between callers.
        if (chartJobs[scale]?.isActive == true) return
        // The oldest non-stub page already starting at or before LIMIT_DATE stops further loads;
        // without a Loaded state the check returns false and the loader itself returns early.
        if (hasReachedChartLimit(scale)) return
        // A failure only emits a ShowError event and leaves chart state untouched, so the same
        // request can simply be made again.
        chartJobs[scale] = viewModelScope.launchSafeWith(
                onFailure = {
                    handleChartError(it)
                },
                action = {
                    withContext(Dispatchers.IO) {
                        when (scale) {
                            ChartScale.WEEK -> loadMoreWeeks()
                            ChartScale.MONTH -> loadMoreMonths()
                            ChartScale.YEAR -> loadMoreYears()
                        }
                    }
                })
    }

    @Synchronized
    override fun onLoadMoreCalendar() {
        Logger.d(TAG) { "onLoadMoreCalendar()" }
        // Same single-flight rule as the charts, but the limit check runs inside the coroutine so
        // the calendar can show REACHED_LIMIT instead of silently stopping.
        if (calendarJob?.isActive == true) return
        calendarJob = viewModelScope.launchSafeWith(
                onFailure = {
                    handleCalendarError(it)
                },
                action = {
                    if (hasReachedCalendarLimit()) {
                        updateCalendarState { it.copy(loadingState = CalendarLoadingState.REACHED_LIMIT) }
                        return@launchSafeWith
                    }
                    updateCalendarState { it.copy(loadingState = CalendarLoadingState.LOADING) }
                    withContext(Dispatchers.IO) {
                        // Reached only after loadingState was set to LOADING; a failure here flips
                        // it to RETRY via handleCalendarError.
                        loadMoreCalendar()
                    }
                })
    }

    fun onStatisticsViewed() {
        reporter.trackStatisticsView()
        // Widgets-viewed is sent here only when data is already loaded; otherwise loadStatistics
        // sends it once loading succeeds.
        if (loadedState() != null) {
            reporter.trackWidgetsViewed()
        }
    }

    @Synchronized
    private fun loadStatistics() {
        // Cancelling first means a retry never races an older load for the final state write.
        initJob?.cancel()
        // The whole Loaded state comes from one loadStreaks call. The last seven initialWeeks days
        // feed the summary widget, initialWeeks also feeds the week chart, initialMonth feeds the
        // month chart and the first calendar page, and the year chart starts as a stub. Any
        // exception ends in handleLoadError.
        initJob = viewModelScope.launchSafeWith(
                onFailure = {
                    handleLoadError(it)
                },
                action = {
                    while (true) {
                        // From Error, the error stays visible with isLoading set so the screen can
                        // show progress; any other state goes back to Loading. compareAndSet
                        // retries if another writer changed the state in between.
                        val currentState = state.value
                        val newState = when (currentState) {
                            is StatisticsState.Error -> currentState.copy(isLoading = true)
                            else -> StatisticsState.Loading
                        }
                        if (state.compareAndSet(currentState, newState)) break
                    }

                    val loyaltyState = repository.loadStreaks()

                    val summary = CalendarWidgetState(
                            counters = loyaltyState.counters,
                            week = loyaltyState.initialWeeks.takeLast(7),
                    )
                    val weekChartState = weekChartState(loyaltyState.initialWeeks)
                    val monthChartState = monthChartState(loyaltyState.initialMonth)
                    val yearChartState = yearChartState()
                    val chartState = ChartState(weekChartState, monthChartState, yearChartState)
                    val calendar = initialCalendarState(loyaltyState.initialMonth)
                    state.value = StatisticsState.Loaded(
                            calendarWidgetState = summary,
                            calendarState = calendar,
                            chartState = chartState,
                            today = today,
                    )
                    reporter.trackWidgetsViewed()
                })
    }

    private fun handleLoadError(throwable: Throwable) {
        // isLoading false ends the progress shown while retrying from an Error state.
        state.value = StatisticsState.Error(error = throwable, isLoading = false)
    }

    private fun handleCalendarError(error: Throwable) {
        // RETRY lets the calendar offer another onLoadMoreCalendar; the update does nothing if the
        // state is no longer Loaded.
        updateCalendarState { it.copy(loadingState = CalendarLoadingState.RETRY) }
        eventChannel.trySend(StatisticsEvent.ShowError(error))
    }

    private fun handleChartError(throwable: Throwable) {
        eventChannel.trySend(StatisticsEvent.ShowError(throwable))
    }

    /**
     * Null while Loading or Error, which makes every load-more helper return early.
     */
    private fun loadedState() = state.value as? StatisticsState.Loaded

    private fun hasReachedCalendarLimit(): Boolean {
        // Calendar pages are kept oldest first, so the first page decides; no pages or no Loaded
        // state counts as not reached.
        val oldest = loadedState()?.calendarState?.pages?.firstOrNull() ?: return false
        return oldest.startDate <= LIMIT_DATE
    }

    // Stub pages are skipped: only the oldest page with real data counts
    private fun hasReachedChartLimit(scale: ChartScale): Boolean {
        val oldest = loadedState()?.chartState?.getStateFor(scale)?.pages?.firstOrNull { !it.isStub }
                ?: return false
        return oldest.startDate <= LIMIT_DATE
    }

    private fun yearChartState(): ScaledChartState {
        val yearEndDate = today.endOfYear()
        // One empty bar per month step of the current year, wrapped as a stub page; loadMoreYears
        // later replaces it with real data for the same year.
        val bars = dateSequence(today.startOfYear(), yearEndDate, ChronoUnit.MONTHS).map {
            it.createEmptyBar()
        }.toList()
        val page = bars.aggregateSummary(true)

        return ScaledChartState(
                scale = ChartScale.YEAR,
                pages = listOf(page),
        )
    }

    private fun initialCalendarState(initialMonth: List<StatisticsDay>): CalendarState {
        // Empty pages for the two months that follow the current one
        val previousMonthEnd = today.startOfMonth().plusMonths(1)
        val previousMonthStart = previousMonthEnd.plusMonths(1)
        val previousMonthEndF = previousMonthStart.endOfMonth()

        // Each month's empty days become a separate page.
        val previousMonth = dateSequence(previousMonthEnd, previousMonthEndF)
                .groupBy { it.month }
                .values
                .map { month -> month.map { it.createEmptyDay() }.toCalendarMonth() }

        // The fetched month comes first, so pages read oldest to newest; LOADING is the starting
        // loadingState.
        return CalendarState(
                pages = listOf(initialMonth.toCalendarMonth()) + previousMonth,
                loadingState = CalendarLoadingState.LOADING,
        )
    }

    private fun monthChartState(initialMonth: List<StatisticsDay>): ScaledChartState {
        // The previous month appears as a stub page before the real current-month page, giving the
        // chart a page to swipe back to; loadMoreMonths swaps it for real data.
        val previousMonth = today.startOfMonth().minusMonths(1)
        val prevBars = dateSequence(previousMonth, previousMonth.endOfMonth()).map {
            it.createEmptyBar()
        }.toList()
        val emptyPage = prevBars.aggregateSummary(true)

        val page = initialMonth.map {
            it.toChartBar()
        }.aggregateSummary()

        return ScaledChartState(
                scale = ChartScale.MONTH,
                pages = listOf(emptyPage, page),
        )
    }

    private fun weekChartState(initialWeeks: List<StatisticsDay>): ScaledChartState {
        // Seven days per page; if initialWeeks is not a whole number of weeks, the last chunk
        // becomes a shorter page.
        val pages = initialWeeks.chunked(7)
                .map { it.map { day -> day.toChartBar() }.aggregateSummary() }

        return ScaledChartState(
                scale = ChartScale.WEEK,
                pages = pages,
        )
    }

    /**
     * totalDays counts streak days and totalMinutes sums each day's totalMinutes.
     */
    private fun List<StatisticsDay>.toCalendarMonth() =
            CalendarMonthPage(
                    days = this,
                    totalDays = count { it.hasStreak },
                    totalMinutes = sumOf { it.totalMinutes }
            )

    private fun StatisticsDay.toChartBar() = ChartBarInfo(
            date = date,
            totalDays = hasStreak.toInt(),
            textMinutes = textMinutes,
            audioMinutes = audioMinutes,
            comicsMinutes = comicsMinutes,
    )

    /**
     * Placeholder day with no streak and zero minutes, used to fill calendar months that have no
     * data.
     */
    private fun LocalDate.createEmptyDay() = StatisticsDay(
            date = this,
            streakState = StreakState.NO_STREAK,
            textMinutes = 0,
            audioMinutes = 0,
            comicsMinutes = 0,
    )

    private fun LocalDate.createEmptyBar() = ChartBarInfo(
            date = this,
            totalDays = 0,
            textMinutes = 0,
            audioMinutes = 0,
            comicsMinutes = 0,
    )

    /**
     * maxOf throws on an empty list, so callers must pass at least one bar. The average skips
     * zero-minute bars and uses integer division: totals of 30, 0 and 15 give 45 minutes over 2
     * active bars, an average of 22.
     */
    private fun List<ChartBarInfo>.aggregateSummary(isStub: Boolean = false): ChartPageInfo {
        val totalMinutes = sumOf { it.totalMinutes }
        val totalComicsMinutes = sumOf { it.comicsMinutes }
        val totalAudioMinutes = sumOf { it.audioMinutes }
        val totalTextMinutes = sumOf { it.textMinutes }
        val totalAchievements = sumOf { it.totalDays }
        val nonZeroMinutes = count { it.totalMinutes > 0 }
        val maxTotalMinutes = maxOf { it.totalMinutes }
        val avrTime = if (nonZeroMinutes != 0) totalMinutes / nonZeroMinutes else 0

        return ChartPageInfo(
                totalComics = totalComicsMinutes,
                totalMinutes = totalMinutes,
                totalAudio = totalAudioMinutes,
                totalText = totalTextMinutes,
                totalDays = totalAchievements,
                maxMinutes = maxTotalMinutes,
                averageMinutes = avrTime,
                bars = this,
                isStub = isStub,
        )
    }

    /**
     * If another coroutine wrote state in the meantime, action runs again on the fresh value, so
     * it must have no side effects. Outside Loaded the state is written back unchanged, and the
     * update is lost.
     */
    private fun updateCalendarState(action: (CalendarState) -> CalendarState) {
        while (true) {
            val currentState = state.value
            val newState = when (currentState) {
                is StatisticsState.Loaded -> currentState.copy(
                        calendarState = action(currentState.calendarState),
                )
                else -> currentState
            }
            if (state.compareAndSet(currentState, newState)) return
        }
    }

    private suspend fun loadMoreCalendar() {
        // Range is the six months before the oldest page up to the day before it starts, so pages
        // never overlap: an oldest page starting on 1 March asks for 1 September through the end
        // of February.
        val currentState = loadedState()?.calendarState ?: return
        val oldestPage = currentState.pages.first()
        val dateEnd = oldestPage.startDate
        val dateStart = dateEnd.minusMonths(6)
        val newDateEnd = dateEnd.minusDays(1)

        // Days are grouped by month only, which stays unambiguous within a six-month range;
        // groupBy keeps first-seen order, so pages follow the repository's day order.
        val months = repository.loadDaysInRange(dateStart, newDateEnd)
                .groupBy { it.date.month }.values.map { days ->
                    days.toCalendarMonth()
                }

        // New pages go in front, keeping the list oldest first.
        val newState = months + currentState.pages
        Logger.d(TAG) { "loadMoreCalendar(): loaded $dateStart - $newDateEnd" }
        updateCalendarState {
            it.copy(
                    pages = newState,
            )
        }
    }

    private suspend fun loadMoreMonths() {
        val currentScaledState = loadedState()?.chartState?.monthState ?: return
        val oldestPage = currentScaledState.pages.first()
        // From a stub, the stub's own range is fetched so real data replaces it; otherwise the
        // fetch ends the day before the oldest real page. With an oldest real page starting on 1
        // May, dateEnd is 30 April and dateStart is 1 March, which covers two months.
        val dateEnd = if (oldestPage.isStub) oldestPage.endDate else oldestPage.startDate.minusDays(1)
        val dateStart = dateEnd.plusDays(1).minusMonths(2)

        val pages = repository.loadDaysInRange(dateStart, dateEnd)
                .groupBy { it.date.month }.values.map { days ->
                    days.map { day -> day.toChartBar() }.aggregateSummary()
                }

        // Existing stubs are dropped because the fetched range already covers them.
        val filteredPages = pages + currentScaledState.pages.filter { !it.isStub }
        val newScaledState = currentScaledState.copy(pages = filteredPages)
        Logger.d(TAG) { "loadMoreMonths(): loaded $dateStart - $dateEnd" }
        // Only monthState is swapped, so a concurrent week or year load keeps its own result.
        while (true) {
            val currentState = state.value
            val newState = when (currentState) {
                is StatisticsState.Loaded -> currentState.copy(
                        chartState = currentState.chartState.copy(monthState = newScaledState),
                )
                else -> currentState
            }
            if (state.compareAndSet(currentState, newState)) return
        }
    }

    private suspend fun loadMoreWeeks() {
        val currentScaledState = loadedState()?.chartState?.weekState ?: return
        val oldestPage = currentScaledState.pages.first()
        // Weeks have no stub, so the fetch always ends the day before the oldest page and spans
        // two weeks; chunked(7) gives two pages when all fourteen days come back.
        val dateEnd = oldestPage.startDate
        val dateStart = dateEnd.minusWeeks(2)

        val pages = repository.loadDaysInRange(dateStart, dateEnd.minusDays(1))
                .chunked(7)
                .map { chunk -> chunk.map { it.toChartBar() }.aggregateSummary() }

        val newScaledState = currentScaledState.copy(
                pages = pages + currentScaledState.pages,
        )
        Logger.d(TAG) { "loadMoreWeeks(): loaded $dateStart - ${dateEnd.minusDays(1)}" }
        while (true) {
            val currentState = state.value
            val newState = when (currentState) {
                is StatisticsState.Loaded -> currentState.copy(
                        chartState = currentState.chartState.copy(weekState = newScaledState),
                )
                else -> currentState
            }
            if (state.compareAndSet(currentState, newState)) return
        }
    }

    private suspend fun loadMoreYears() {
        val currentScaledState = loadedState()?.chartState?.yearState ?: return
        val oldestPage = currentScaledState.pages.first()
        // A stub stands for its whole year, so from a stub the fetch runs to the end of that year;
        // otherwise it ends the day before the oldest real page. dateStart then goes back one year
        // from the day after dateEnd, so a stub starting on 1 January fetches that whole calendar
        // year.
        val dateEnd = if (oldestPage.isStub) oldestPage.startDate.endOfYear() else oldestPage.startDate.minusDays(1)
        val dateStart = dateEnd.plusDays(1).minusYears(1)

        // Days are split by year, each month collapses to one bar via aggregateDays, and each year
        // becomes one page.
        val pages = repository.loadDaysInRange(dateStart, dateEnd)
                .groupBy { it.date.year }.values.map { days ->
                    days.groupBy { it.date.month }.values.map { it.aggregateDays() }.aggregateSummary()
                }

        // A new stub of empty monthly bars covers the year before the fetched range, giving the
        // chart a page to swipe to; it is left out when it would start before LIMIT_DATE.
        val emptyMonthData = dateSequence(dateStart.minusYears(1), dateStart.minusDays(1), ChronoUnit.MONTHS).map {
            it.createEmptyBar()
        }.toList().aggregateSummary(true)

        val emptyPage = when (emptyMonthData.startDate < LIMIT_DATE) {
            false -> emptyMonthData
            else -> null
        }

        // Order is the new stub, then the fetched years, then the older real pages without their
        // stubs.
        val newYearPages = listOfNotNull(emptyPage) + pages + currentScaledState.pages.filter { !it.isStub }

        val newScaledState = currentScaledState.copy(pages = newYearPages)
        Logger.d(TAG) { "loadMoreYears(): loaded $dateStart - $dateEnd" }
        while (true) {
            val currentState = state.value
            val newState = when (currentState) {
                is StatisticsState.Loaded -> currentState.copy(
                        chartState = currentState.chartState.copy(yearState = newScaledState),
                )
                else -> currentState
            }
            if (state.compareAndSet(currentState, newState)) return
        }
    }

    /**
     * Collapses one month's days into a single bar dated with its first day; groupBy never yields
     * an empty group, so first() always has an element.
     */
    private fun List<StatisticsDay>.aggregateDays(): ChartBarInfo {
        return ChartBarInfo(
                date = first().date,
                totalDays = count { it.hasStreak },
                textMinutes = sumOf { it.textMinutes },
                audioMinutes = sumOf { it.audioMinutes },
                comicsMinutes = sumOf { it.comicsMinutes },
        )
    }

    companion object {
        private const val TAG = "DetailedStatisticsViewModel"
        /**
         * Lower bound for paging back: calendar and chart loads stop once their oldest real page
         * starts on or before this date.
         */
        private val LIMIT_DATE: LocalDate = LocalDate.of(2025, 1, 1)
    }
}
