/*
 * Drives a reading-goal screen for one year, either for the signed-in user or for another user
 * whose login comes from the saved-state handle. Screen content lives in one GoalScreenState flow
 * that moves from Loading to Loaded or Error, and a separate YearSelectorState flow drives the
 * year picker. Both flows are changed through compare-and-set loops, so concurrent coroutine
 * writes are not lost. Loading starts in init and restarts on retry or on a year pick; each
 * restart cancels the previous yearJob, so only the newest load writes state. Goal edits pass
 * through an Editing sub-state and a save job, failures reach the UI as one-shot events, and book
 * updates from a shared stream add books to or remove them from the loaded list.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.SessionManager
import app.bookload.BookEvents
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.SnippetItem
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.components.snippets.list.ItemActions
import com.lanvivan.core.ui.compose.components.snippets.list.SnippetListCallbacks
import com.lanvivan.feature.loyalty.api.domain.model.goal.YearType
import com.lanvivan.feature.loyalty.impl.data.LoyaltyGoalRepository
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.EditingState
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.GoalScreenListener
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.GoalScreenState
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.YearSelectorState
import platform.launchSafeWith
import dagger.hilt.android.lifecycle.HiltViewModel
import navigation.ScreenFactory
import java.time.Instant
import java.time.LocalDate
import java.time.Month
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import navigation.Router
import sync.progress2.BookList
import app.sharing.ShareAnalyticsParams
import app.sharing.ShareDialogLauncher
import app.sharing.ShareTarget
import app.sync.Clock
import app.usecase4.GetUsersUsecase

/**
 * The SavedStateHandle and the Clock are read only during construction; neither is kept as a
 * property.
 */
@HiltViewModel
internal class GoalViewModel @Inject constructor(
    private val repository: LoyaltyGoalRepository,
    private val snippetController: ItemActions,
    private val router: Router,
    private val destinations: ScreenFactory,
    handle: SavedStateHandle,
    private val shareManager: ShareDialogLauncher,
    private val sessionManager: SessionManager,
    private val usersUsecase: GetUsersUsecase,
    private val reporter: GoalAnalyticsTracker,
    private val bookMetaChangedNotifier: BookEvents,
    timeProvider: Clock
) : ViewModel(), GoalScreenListener {

    /**
     * Holds the newest year load so the next one can cancel it; both reloadYear and onGoalSelected
     * reassign it.
     */
    private var yearJob: Job? = null
    /**
     * Holds the newest goal save; onSaveGoalSync cancels it before launching another, so a double
     * submit leaves one save running.
     */
    private var saveJob: Job? = null

    /**
     * One-shot events go through events2 rather than screen state, so a toast is not shown again
     * when the UI re-collects state.
     */
    sealed class SideEffect {
        data class ShowErrorToast(val error: Throwable) : SideEffect()
    }

    /**
     * Null means the screen shows the signed-in user's own goal; the value is passed to the
     * repository and to analytics on every load.
     */
    private val otherUserLogin = handle.get<String>("other_user_login")

    /**
     * Backed by Compose state so the UI updates when loadYearFor fetches the name; the fetch
     * happens only when the handle supplied none.
     */
    var otherUserName: String? by mutableStateOf(handle.get<String>("other_user_name"))

    var yearCounts: Pair<Int, Int> = 0 to 0

    private val _state = MutableStateFlow<GoalScreenState>(GoalScreenState.Loading)
    val uiStateFlow = _state.asStateFlow()

    /**
     * Computed once from the injected Clock in the system zone, so defaultYear and currentMonth
     * stay fixed for the life of this instance.
     */
    private val date: LocalDate =
        LocalDate.ofInstant(Instant.ofEpochMilli(timeProvider.currentTimeMillis()), ZoneId.systemDefault())
    private val defaultYear: Int = date.year
    private val currentMonth: Month = date.month

    private val _yearSelector = MutableStateFlow(YearSelectorState.EMPTY)
    val yearSelectorFlow = _yearSelector.asStateFlow()

    /**
     * receiveAsFlow hands each event to one collector only, and the buffer lets trySend queue
     * events while no collector is active.
     */
    private val _events = Channel<SideEffect>(Channel.BUFFERED)
    val events2 = _events.receiveAsFlow()

    /**
     * Falls back to the current year; onRetry uses this value whenever the year selector holds no
     * positive selectedYear.
     */
    private val year: Int = handle.get<Int>("year") ?: defaultYear
    private val isEditing: Boolean = handle.get<Boolean>("is_editing") ?: false

    /**
     * The reporter gets the year and user before the first load, so analytics calls made during
     * that load already see them.
     */
    init {
        reporter.setYear(year)
        reporter.setUserId(otherUserLogin)
        reloadYear(year, isEditing)

        observeLoadedUiFlags()

        observeBookChanges()
    }

    /**
     * Pagination goes to loadMoreBooks, clicks go to onBookClick, and item state observation is
     * delegated to snippetController.
     */
    override val dialog = SnippetListCallbacks(
        onLoadMore = ::loadMoreBooks,
        onItemClick = ::onBookClick,
        observeItemChanges = snippetController::observeItemState
    )

    /**
     * Updates [uiStateFlow] with [action] only if it is [GoalScreenState.Loaded].
     * Uses compare-and-set to be safe from concurrent writers.
     */
    private fun updateLoadedState(action: GoalScreenState.Loaded.() -> GoalScreenState.Loaded?) {
        // Reads the value, applies action only to a Loaded state, and retries if another writer
        // changed the value in between. A null result, or any non-Loaded state, writes the old
        // value back unchanged.
        while (true) {
            val state = _state.value
            val newState = (state as? GoalScreenState.Loaded)?.action() ?: state
            if (_state.compareAndSet(state, newState)) break
        }
    }

    private fun updateYearSelectorState(action: YearSelectorState.() -> YearSelectorState) {
        while (true) {
            val currentState = _yearSelector.value
            // Same retry loop without a type check; action may run more than once, so it must not
            // have side effects.
            if (_yearSelector.compareAndSet(currentState, currentState.action())) break
        }
    }

    /**
     * Does nothing unless the state is Loaded and its editingState is Editing.
     */
    private fun updateEditingState(action: EditingState.Editing.() -> EditingState.Editing) = updateLoadedState {
        copy(editingState = (editingState as? EditingState.Editing)?.action() ?: editingState)
    }

    // The current year is always selectable; in December the next one is too.
    private fun List<Int>.addCurrentYears(): List<Int> {
        // For example, in December with current year Y and available years [Y-2, Y], the result is
        // [Y+1, Y, Y-2]; in any other month it is [Y, Y-2].
        val currentYears = if (currentMonth == Month.DECEMBER) {
            listOf(defaultYear, defaultYear + 1)
        } else {
            listOf(defaultYear)
        }
        return (this + currentYears).distinct().sortedDescending()
    }

    private fun loadedStateOf(): GoalScreenState.Loaded? = _state.value as? GoalScreenState.Loaded
    private fun editingStateOf(): EditingState.Editing? = loadedStateOf()?.editingState as? EditingState.Editing

    /**
     * Replaces any state, including Loaded, with Error and attaches the event built by the
     * reporter.
     */
    private fun onYearLoadError(th: Throwable) {
        val errorState = GoalScreenState.Error(th, reporter.buildEvent())
        _state.value = errorState
    }

    private suspend fun loadYearFor(year: Int, isEditing: Boolean = false) {
        // Only an existing Error state is marked as loading; a Loading or Loaded state stays as it
        // is until the new data replaces it.
        _state.update { state -> (state as? GoalScreenState.Error)?.copy(isLoading = true) ?: state }

        val requirements = repository.loadGoal(year, otherUserLogin)
        // The name is looked up only for another user and only while still unknown; if this call
        // throws, the whole load ends in the error lambda.
        if (otherUserName == null) {
            val login = otherUserLogin
            if (login != null) {
                otherUserName = usersUsecase.getUserAwait(login).anyName
            }
        }
        // The type is derived from the year in the returned counters, not from the requested year.
        val yearType = YearType.fromComparison(requirements.counters.year, defaultYear)

        val yearList = requirements.availableYears.addCurrentYears()

        // requestDismiss asks the picker to close once data arrives. isYearSelectable below is
        // false when only the current year is available outside December.
        updateYearSelectorState { copy(availableYears = yearList, requestDismiss = true) }
        // Opening directly in edit mode starts with empty input and no save in progress.
        val editingState = if (isEditing) EditingState.Editing("", false) else EditingState.NotEditing

        _state.value = GoalScreenState.Loaded(
            year = requirements.counters.year,
            yearType = yearType,
            readCount = requirements.counters.readCount,
            goal = requirements.counters.goal,
            editingState = editingState,
            otherUserName = otherUserName,
            isYearSelectable = yearList.size > 1,
            books = requirements.books
        )
    }

    /**
     * Synchronized so that cancelling and replacing yearJob from different threads cannot
     * interleave.
     */
    @Synchronized
    private fun reloadYear(year: Int, isEditing: Boolean = false) {
        yearJob?.cancel()
        yearJob = viewModelScope.launchSafeWith({ loadYearFor(year, isEditing) }) { onYearLoadError(it) }
    }

    /**
     * No job is kept, so each call launches its own coroutine without cancelling earlier ones.
     */
    private fun loadMoreBooks() {
        viewModelScope.launchSafeWith({ fetchMoreBooks() }) { onLoadMoreError(it) }
    }

    private fun onLoadMoreError(error: Throwable) {
        val priority = Logger.Priority.ERROR
        // Logs only when ERROR meets the logger threshold, then records a pagination error and
        // stores the error in the Loaded state.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "GoalViewModel", "loadMoreBooks():", error)
        }
        reporter.trackError(EvgenAnalytics.ErrorType.Pagination)
        updateLoadedState { copy(loadMoreBooksError = error) }
    }

    private suspend fun fetchMoreBooks() {
        // Clears the previous page error first; returns without loading anything if the screen is
        // not Loaded.
        updateLoadedState { copy(loadMoreBooksError = null) }

        val state = loadedStateOf() ?: return
        val nextCursor = state.books.cursor
        // Year and cursor come from the snapshot taken before the request. The merge appends to
        // whatever list is current when the request finishes and stores the new cursor.
        val moreState = repository.loadAchievements(state.year, otherUserLogin, nextCursor)
        updateLoadedState {
            copy(books = BookList(this.books + moreState, moreState.cursor))
        }
    }

    private fun observeBookChanges() {
        bookMetaChangedNotifier.bookUpdates
            .onEach { book ->
                val finishDate = book.publicationDate
                // A book counts as newly finished only when its card state is FINISHED and it has
                // a publicationDate; any other update goes to updateBook.
                if (finishDate != null && book.card?.state == ICard.State.FINISHED) {
                    applyFinishedBook(book, finishDate)
                } else {
                    updateBook(book)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Emits only when special mode, year or the other-user flag changes, so a year switch
     * re-reports the mode. The mode is tracked only for the user's own goal.
     */
    private fun observeLoadedUiFlags() {
        _state.filterIsInstance<GoalScreenState.Loaded>()
            .map { Triple(it.isSpecialMode, it.year, it.hasOtherUser) }
            .distinctUntilChanged()
            .onEach { (isSpecialMode, _, hasOtherUser) ->
                if (!hasOtherUser) {
                    reporter.trackModeChange(isSpecialMode)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Adds the book only when its date falls in the shown year and its uuid is not already listed.
     * The list is re-sorted by progressTime, newest first, and the cursor is kept; for example,
     * readCount goes from 3 to 4.
     */
    private fun applyFinishedBook(book: Book, finishDate: LocalDate) = updateLoadedState {
        if (finishDate.year == this.year) {
            if (books.any { it.uuid == book.uuid }) return@updateLoadedState this
            val list = (books + book).sortedByDescending { it.card?.progressTime }
            copy(readCount = readCount + 1, books = BookList(list, books.cursor))
        } else {
            this
        }
    }

    /**
     * Removing a listed book lowers readCount, for example from 4 to 3; a book that is not listed
     * changes nothing.
     */
    private fun updateBook(book: Book) = updateLoadedState {
        if (books.any { it.uuid == book.uuid }) {
            val list = books.filter { it.uuid != book.uuid }
            copy(readCount = readCount - 1, books = BookList(list, books.cursor))
        } else {
            this
        }
    }

    private fun onBookClick(item: SnippetItem, position: Int, bounds: Rect) {
        if (item is Book) {
            router.navigateTo(destinations.createScreen(item))
        }
    }

    /**
     * Clears the loading flag so the input is editable again, then reports the error and queues a
     * toast.
     */
    private fun onSaveGoalError(th: Throwable) {
        updateEditingState { copy(isLoading = false) }
        reporter.trackError(EvgenAnalytics.ErrorType.SaveGoal)
        _events.trySend(SideEffect.ShowErrorToast(th))
    }

    /**
     * Unlike a failed initial load, this path also logs the error and closes the year picker.
     */
    private fun onYearSwitchError(th: Throwable) {
        val priority = Logger.Priority.ERROR
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "GoalViewModel", "onYearSelected()", th)
        }
        _state.value = GoalScreenState.Error(th, reporter.buildEvent())
        updateYearSelectorState { copy(requestDismiss = true) }
    }

    override fun onUnsavedGoalChanged(newUnsavedGoal: String) {
        // A line break in the input submits the goal.
        if (newUnsavedGoal.contains("\n")) {
            onSaveGoalSync()
            return
        }
        // Accepts only digits and at most 3 characters, so the largest goal is 999; an empty
        // string passes isDigitsOnly, so the field can be cleared.
        if (!TextUtils.isDigitsOnly(newUnsavedGoal) || newUnsavedGoal.length > 3) {
            return
        }
        val editing = editingStateOf()
        // Input is ignored while a save is running.
        if (editing != null && editing.isLoading) {
            return
        }
        updateLoadedState {
            val newEditingState = (editingState as? EditingState.Editing)?.copy(unsavedGoal = newUnsavedGoal)
            copy(editingState = newEditingState ?: editingState)
        }
    }

    override fun onStartShare(context: Context) {
        loadedStateOf()?.run {
            // Shares another user's goal when one is shown, otherwise the signed-in user's own
            // goal.
            val loginToUse = otherUserLogin ?: sessionManager.sessionInfo.profile.login

            reporter.trackShare(loadedStateOf()?.hasOtherUser ?: false)

            shareManager.showShareTargetDialog(
                context,
                GoalShareContent(
                    year = this.year,
                    userLogin = loginToUse
                )
            )
        }
    }

    override fun onClose() {
        updateLoadedState { copy(editingState = EditingState.NotEditing) }
    }

    override fun onAnalyticsEvent(actionType: EvgenAnalytics.ActionType) {
        reporter.trackAction(actionType)
        updateLoadedState {
            // Enters edit mode seeded with the current goal, where 0 shows an empty field; for
            // example, a goal of 12 gives "12".
            val unsavedGoal = if (goal == 0) "" else goal.toString()
            copy(editingState = EditingState.Editing(unsavedGoal, false))
        }
    }

    override fun onEditGoal() {
        reporter.trackNewGoalShown()
        // Only hides the star dialog; the editing state is left untouched.
        updateLoadedState { copy(showStarDialog = false) }
    }

    override fun onSaveGoal() {
        val state = loadedStateOf() ?: return
        val selectedYear = state.year
        val current = loadedStateOf()
        // Opens the year picker with the shown year preselected, and only when more than one year
        // can be selected.
        if (current != null && !current.isYearSelectable) {
            return
        }
        updateYearSelectorState {
            copy(selectedYear = selectedYear, isLoading = false, isShown = true, requestDismiss = false)
        }
    }

    fun onShareClick() {
        val state = loadedStateOf() ?: return
        reporter.trackScreenshot(state.hasOtherUser)
    }

    fun onShowGoalClick() {
        reporter.trackPageView()
        loadedStateOf()?.run {
            reporter.trackModeChange(isSpecialMode)
        }
    }

    @Synchronized
    override fun onGoalSelected(year: Int) {
        // Ignored while a year switch is in flight. Picking the year already shown only closes the
        // picker.
        if (_yearSelector.value.isLoading) {
            return
        }
        val oldYear = loadedStateOf()?.year

        if (oldYear == null || oldYear != year) {
            reporter.setYear(year)

            if (oldYear != null) {
                reporter.trackYearChanged(oldYear, year)
            }

            updateYearSelectorState { copy(selectedYear = year, isLoading = true) }

            yearJob?.cancel()
            // Failures go to onYearSwitchError instead of onYearLoadError, so the picker is also
            // dismissed.
            yearJob = viewModelScope.launchSafeWith({ loadYearFor(year) }) { onYearSwitchError(it) }
            return
        }
        updateYearSelectorState { copy(requestDismiss = true) }
    }

    override fun onRetry() {
        val selectedYear = _yearSelector.value.selectedYear
        // selectedYear becomes positive once the picker has been opened or a year picked; before
        // that, retry uses the navigation arguments, including isEditing.
        if (selectedYear > 0) {
            reloadYear(selectedYear)
            return
        }
        reloadYear(year, isEditing)
    }

    override fun onBackPressed() {
        updateYearSelectorState { copy(isShown = false) }
    }

    fun closeScreen() {
        router.exit()
    }

    @Synchronized
    override fun onSaveGoalSync() {
        saveJob?.run { cancel() }
        saveJob = viewModelScope.launchSafeWith({
            // Reads the unsaved text inside the coroutine and stops when the screen is not in edit
            // mode.
            val goalText = editingStateOf()?.unsavedGoal ?: return@launchSafeWith
            updateEditingState { copy(isLoading = true) }
            reporter.trackSaveNewGoal()
            val state = loadedStateOf() ?: return@launchSafeWith
            val goalYear = state.year
            // Text that does not parse becomes 0; for example, "" gives 0 and "25" gives 25.
            val newGoal = goalText.toIntOrNull() ?: 0
            repository.updateGoal(goalYear, newGoal)
            reporter.trackNewGoalClosed()
            // A goal of zero or less leaves edit mode at once and skips the star dialog.
            if (newGoal <= 0) {
                updateLoadedState { copy(goal = newGoal, editingState = EditingState.NotEditing) }
                return@launchSafeWith
            }
            updateLoadedState { copy(goal = newGoal, showStarDialog = true) }
            reporter.trackNewGoalOpened()
            // Keep the saved goal on screen briefly before leaving edit mode.
            delay(500L)
            updateLoadedState { copy(editingState = EditingState.NotEditing) }
        }) { onSaveGoalError(it) }
    }

    /**
     * Supplies the title, link and analytics parameters for the share dialog from a year and a
     * login.
     */
    private class GoalShareContent(
        private val year: Int,
        private val userLogin: String
    ) : ShareTarget {

        override fun getShareTitle(context: Context): String {
            return context.getString(R.string.my_goal_for_x_year, year)
        }

        override fun resolveEndpoint(baseEndpoint: String): String {
            // For example, base "B", login "u" and year Y give "B/user/u/goal/Y".
            return "$baseEndpoint/user/$userLogin/goal/$year"
        }

        override fun getShareParams(): ShareAnalyticsParams =
            ShareAnalyticsParams(EvgenAnalytics.ObjectType.ReadAndGoalBooks, year.toString())
    }

    companion object
}
