/*
 * Drives an achievements screen whose data is fetched in stages. Each loadData call runs only the
 * stage named by loadState: trophies first, then the current and next year's reading achievements,
 * then this year's finished books. A successful stage clears isLoading and advances loadState to
 * the next stage. A failed stage stores the error and leaves loadState unchanged, so the next
 * loadData repeats that stage. Separately, edited challenge images arriving through ChangeEvents,
 * plus the image and single-year requests, patch one achievement in the current state without
 * touching the stage order.
 */
package com.lanvivan.app.viewmodels.achievements

import androidx.lifecycle.viewModelScope
import changes.ChangeEvents
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.domain.usecase.mixedbooks.GetLocalFinishedBooksInCurrentYearUsecase
import com.lanvivan.core.domain.utils.ChangeType
import coroutineutils.launchSafely
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.ChallengeImage
import models.ReadingAchievement
import promises.YearPromisesUsecase
import rx.Single
import usecases.GenerateChallengeImageUsecase
import usecases.GetAchievementUsecase
import usecases.GetTrophiesUsecase
import usecases.RemoveReadingChallengeUsecase
import utils.currentYear
import utils.doNothing
import utils.plusAssign
import javax.inject.Inject

@HiltViewModel
class MyAchievementsViewModel @Inject constructor(
    private val getAchievementUsecase: GetAchievementUsecase,
    private val removeReadingChallengeUsecase: RemoveReadingChallengeUsecase,
    private val generateChallengeImageUsecase: GenerateChallengeImageUsecase,
    private val getTrophiesUsecase: GetTrophiesUsecase,
    private val getLocalFinishedBooksInCurrentYearUsecase: GetLocalFinishedBooksInCurrentYearUsecase,
    private val yearPromisesUseCase: YearPromisesUsecase,
) : LoadableStateViewModel("MyAchievementsPresenter") {

    /**
     * Starts at TROPHY; retryTrophies sets it back there, so the whole sequence runs again from
     * the first stage.
     */
    private var loadState by LoadableStateViewModel.LoadStateDelegate(LoadState.TROPHY, LoadState.COMPLETED)

    /**
     * Passed to the next-year achievement and image requests; the current-year achievement request
     * gets null instead.
     */
    var cursorListener: (String) -> Unit = {}

    init {
        subscriptions += ChangeEvents.observe(Pair::class.java, ChangeType.EDITED, this)
            .subscribe {
                // The payload is expected to be a (ChallengeImage, year) pair. A year equal to
                // currentYear() updates the current achievement, and any other year updates the
                // next-year one. A null achievement stays null.
                val change = it.first as Pair<*, *>
                val nowImage = change.first as ChallengeImage
                val year = change.second as Int
                updateState {
                    // The achievement is taken from the current view state, the rest from the updated one
                    if (year == currentYear()) {
                        copy(currentYearAchievement = viewState.currentYearAchievement?.copy(image = nowImage))
                    } else {
                        copy(nextYearAchievement = viewState.nextYearAchievement?.copy(image = nowImage))
                    }
                }
            }
    }

    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable? = null,
        val currentYearAchievement: ReadingAchievement? = null,
        val nextYearAchievement: ReadingAchievement? = null,
        val books: List<*>,
        val hasMore: Boolean,
        val isNextYearPromiseAvailable: Boolean,
        val trophies: List<*>
    ) : LoadableStateViewModel.LoadableViewState {

        // Books are shown by count only, trophies are left out
        override fun toString(): String {
            return "ViewState(isLoading=" + isLoading + ", error=" + error +
                ", currentYearAchievement=" + currentYearAchievement +
                ", nextYearAchievement=" + nextYearAchievement + ", books.size=" + books.size +
                ", hasMore=" + hasMore + ", isNextYearPromiseAvailable=" + isNextYearPromiseAvailable + ")"
        }
    }

    sealed class Event : BaseViewModel.ViewEvent {
        class ErrorEvent(val throwable: Throwable) : Event()
    }

    /**
     * hasMore starts true and only loadBooks sets it false. The next-year flag is sampled once
     * here and is not refreshed in state by this class.
     */
    override fun createInitialState(): MyAchievementsViewModel.ViewState {
        return ViewState(
            isLoading = false,
            books = emptyList<Any>(),
            hasMore = true,
            isNextYearPromiseAvailable = isNextYearPromiseAvailable(),
            trophies = emptyList<Any>()
        )
    }

    fun retryTrophies() {
        loadState = LoadState.TROPHY
        reload()
    }

    fun loadMoreBooks() {
        // Requests next year's challenge image and stores it on nextYearAchievement. On failure,
        // doOnError first emits an ErrorEvent, then the error handler's updateState { this } keeps
        // the state unchanged.
        subscriptions += generateChallengeImageUsecase.getImage(currentYear() + 1, cursorListener)
            .doOnError { emitEvent(Event.ErrorEvent(it)) }
            .subscribe({
                updateState { copy(nextYearAchievement = nextYearAchievement?.copy(image = it)) }
            }, { updateState { this } })
    }

    fun loadYearAchievement(year: Int) {
        subscriptions += removeReadingChallengeUsecase.getYearAchievement(year)
            .doOnError { emitEvent(Event.ErrorEvent(it)) }
            .subscribe({ achievement ->
                updateState {
                    copy(
                        currentYearAchievement = if (year == currentYear()) achievement else currentYearAchievement,
                        nextYearAchievement = if (year == currentYear()) nextYearAchievement else achievement
                    )
                }
            }, { updateState { this } })
    }

    override fun loadData() {
        // Sets the loading flag and clears any earlier error before the chosen stage runs.
        updateState { copy(isLoading = true, error = null) }

        when (loadState) {
            LoadState.TROPHY -> loadTrophies()
            LoadState.ACHIEVEMENTS -> loadAchievements()
            LoadState.BOOKS -> loadBooks()
            LoadState.COMPLETED -> doNothing()
        }
    }

    private fun loadTrophies() {
        // Trophies are requested for the login of the current profile.
        subscriptions += getTrophiesUsecase.getTrophies(ProfileInfoManager.getProfile().login)
            .subscribe({
                // The stage advances before the trophies are published, so the next loadData
                // fetches achievements.
                loadState = LoadState.ACHIEVEMENTS
                updateState {
                    copy(
                        isLoading = false,
                        trophies = it
                    )
                }
            }, { error ->
                updateState {
                    copy(
                        isLoading = false,
                        error = error
                    )
                }
            })
    }

    private fun loadAchievements() {
        val callCurrent = getAchievementUsecase.getAchievement(currentYear(), null)
        // Next year is only requested when promises are available; otherwise a null placeholder
        // keeps the zip shape, so nextYearAchievement becomes null.
        val callNext = if (isNextYearPromiseAvailable()) {
            getAchievementUsecase.getAchievement(currentYear() + 1, cursorListener)
        } else {
            Single.just(null)
        }
        // zip waits for both calls. If either fails, the whole stage fails and loadState stays
        // ACHIEVEMENTS, so a retry refetches both years.
        subscriptions += Single.zip(callCurrent, callNext) { current, next -> current to next }
            .subscribe({
                loadState = LoadState.BOOKS
                updateState {
                    copy(
                        isLoading = false,
                        currentYearAchievement = it.first,
                        nextYearAchievement = it.second
                    )
                }
            }, { error ->
                updateState {
                    copy(
                        isLoading = false,
                        error = error
                    )
                }
            })
    }

    private fun loadBooks() {
        viewModelScope.launchSafely({
            // The book fetch runs on the IO dispatcher, and both the loadState change and the
            // state update happen inside that block too.
            withContext(Dispatchers.IO) {
                val books = getLocalFinishedBooksInCurrentYearUsecase.getFinishedBooks()
                loadState = LoadState.COMPLETED
                updateState {
                    copy(
                        isLoading = false,
                        books = books,
                        hasMore = false
                    )
                }
            }
        }, { error ->
            updateState { copy(isLoading = false, error = error) }
        })
    }

    private fun isNextYearPromiseAvailable(): Boolean {
        return yearPromisesUseCase.isAvailable()
    }

    /**
     * Stages in the order loadData walks them. At COMPLETED, loadData only sets the loading flag
     * and fetches nothing.
     */
    private enum class LoadState {
        TROPHY, ACHIEVEMENTS, BOOKS, COMPLETED
    }
}
