/*
 * Presenter for a user's achievements screen that loads its data in stages: trophies, then the
 * current-year and optional next-year achievements, then pages of challenge books. Each load()
 * call runs one stage chosen by loadState, and each success moves to the next stage. Every result
 * handler copies the latest view-state snapshot, so the state set in init must exist before
 * anything else runs. An event-bus subscription patches the trophy of one year's achievement.
 * Single-year refreshes report failures to the view as ErrorEvent.
 */
package com.lanvivan.app.presenters.achievements

import com.lanvivan.app.base.BaseLoadablePresenter
import com.lanvivan.app.base.BaseSubscriber
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.YearProvider
import com.lanvivan.common.clear
import com.lanvivan.common.plusAssign
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.domain.usecase.book.GetBookUseCase
import com.lanvivan.core.domain.usecase.user.GenerateChallengeImageUseCase
import com.lanvivan.core.domain.usecase.user.GetAchievementUseCase
import com.lanvivan.core.domain.usecase.user.GetTrophiesUseCase
import com.lanvivan.core.domain.usecase.user.RemoveReadingChallengeUseCase
import com.lanvivan.core.domain.utils.ChangeType
import achievements.Achievement
import com.lanvivan.core.model.Trophy
import app.notifier.ChangeBus as EventBus
import l9.BooksPage
import rx.Single
import java.util.Calendar
import javax.inject.Inject

class MyAchievementsPresenter @Inject constructor(
    private val getAchievementUsecase: GetAchievementUseCase,
    private val getBooksUsecase: GetBookUseCase,
    private val removeReadingChallengeUsecase: RemoveReadingChallengeUseCase,
    private val generateChallengeImageUsecase: GenerateChallengeImageUseCase,
    private val getTrophiesUsecase: GetTrophiesUseCase
) : BaseLoadablePresenter<MyAchievementsPresenter.ViewState, MyAchievementsPresenter.AchievementsEvent>() {

    /**
     * Stage pointer for loadInternal. Only success handlers move it forward, so after a failure
     * the next load retries the same stage.
     */
    private var loadState: LoadState by BaseLoadablePresenter.LoadStateProperty(LoadState.TROPHY, LoadState.COMPLETED)

    /**
     * Passed unchanged to the next-year achievement load and to image generation; it does nothing
     * until replaced.
     */
    var callback: (String) -> Unit = {}

    init {
        subscriptions +=
            EventBus.observe(
                Pair::class.java,
                ChangeType.EDITED,
                this
            ).subscribe(BaseSubscriber { pair ->
                // The edited event carries a (trophy, year) pair
                val event = pair.first as Pair<*, *>
                // Any other payload shape throws ClassCastException inside the subscriber.
                val newTrophy = event.first as Trophy
                val year = event.second as Int
                val vs = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                // The current year patches the current slot; any other year, whether next year or
                // a past one, goes to the next-year slot. An empty slot stays null because of the
                // safe-call copy.
                val newVS = if(year == YearProvider.currentYear()) {
                    val newYearAchievement = viewStateSnapshot().currentYearAchievement?.copy(trophy = newTrophy)
                    vs.copy(currentYearAchievement = newYearAchievement)
                } else {
                    val newYearAchievement = viewStateSnapshot().nextYearAchievement?.copy(trophy = newTrophy)
                    vs.copy(nextYearAchievement = newYearAchievement)
                }
                setViewState(newVS)
            })

        // Set here because every handler below throws when no snapshot exists. hasMore starts true
        // so the book stage is treated as pending.
        setViewState(
            ViewState(
                isLoading = false,
                isNextYearPromiseAvailable = isPromiseAvailable(),
                books = emptyList(),
                hasMore = true,
                trophies = emptyList()
            )
        )
    }

    private fun isPromiseAvailable(): Boolean {
        // listOfNotNull drops the null from takeIf { false }, leaving only DECEMBER, so this is
        // true in that month alone.
        return YearProvider.currentMonth() in listOfNotNull(
            Calendar.DECEMBER,
            // November is switched off, only December counts
            Calendar.NOVEMBER.takeIf { false }
        )
    }

    override fun loadInternal() {
        var vs = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
        // Shows the loading flag and clears any earlier error before whichever stage runs.
        setViewState(vs.copy(isLoading = true, error = null))

        when (loadState) {
            LoadState.TROPHY -> {
                subscriptions +=
                getTrophiesUsecase
                    .getTrophies(ProfileInfoManager.profile.login)
                    .subscribe(
                        { trophies ->
                            loadState = LoadState.ACHIEVEMENTS
                            // Re-read rather than reusing the copy taken before the request, so
                            // changes made meanwhile, such as a bus trophy edit, are kept.
                            vs = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                            setViewState(vs.copy(isLoading = false, trophies = trophies))
                        },
                        { throwable ->
                            vs = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                            setViewState(vs.copy(isLoading = false, error = throwable))
                        }
                    )
            }
            LoadState.ACHIEVEMENTS -> {
                subscriptions +=
                    Single.zip(
                        getAchievementUsecase.getAchievement(YearProvider.currentYear(), null),
                        if (isPromiseAvailable()) {
                            // Only here does the callback reach the achievement load; the
                            // current-year request passes null.
                            getAchievementUsecase.getAchievement(YearProvider.currentYear() + 1, callback)
                        } else {
                            // Outside December the zip still gets a second source, which yields a
                            // null next-year achievement.
                            Single
                                .just<Achievement>(null)
                        },
                        { current: Achievement?, next: Achievement? -> current to next }
                    ).subscribe(
                        { (yearAchievement, nextYearAchievement) ->
                            loadState = LoadState.BOOKS
                            vs = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                            setViewState(
                                vs.copy(
                                    isLoading = false,
                                    currentYearAchievement = yearAchievement,
                                    nextYearAchievement = nextYearAchievement
                                )
                            )
                        },
                        { throwable ->
                            vs = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                            setViewState(vs.copy(isLoading = false, error = throwable))
                        }
                    )
            }
            LoadState.BOOKS -> {
                subscriptions +=
                    getBooksUsecase
                        .getBooks(
                            BookRepository.BookQuery(BookRepository.ListKind.MY_CHALLENGE, YearProvider.currentYear())
                        ).subscribe(
                            { booksPage ->
                                this.loadState = if (booksPage.hasMore) LoadState.BOOKS else LoadState.COMPLETED
                                // While the page reports hasMore, the stage stays BOOKS, so the
                                // next load requests books again; otherwise the state becomes
                                // COMPLETED.
                                vs = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                                setViewState(
                                    vs.copy(
                                        isLoading = false,
                                        books = vs.books + booksPage,
                                        hasMore = booksPage.hasMore
                                    )
                                )
                            },
                            { throwable ->
                                vs = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                                setViewState(vs.copy(isLoading = false, error = throwable))
                            }
                        )
            }
            // Once every stage has finished, no request is made.
            LoadState.COMPLETED -> clear()
        }
    }

    fun loadYearAchievement(year: Int) {
        // doOnError sends the ErrorEvent before the error callback below runs, so the view hears
        // of every failure.
        subscriptions += removeReadingChallengeUsecase.getYearAchievement(year
        ).doOnError {
            sendEvent(
                AchievementsEvent.ErrorEvent(
                    it
                )
            )
        }.subscribe(
            { achievement ->
                val vs = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                // For the current year, only the current slot takes the result. For any other
                // year, such as current year plus one, the next-year slot does.
                val currentYearAchievement = if (year == YearProvider.currentYear()) achievement else vs.currentYearAchievement
                val nextYearAchievement = if (year == YearProvider.currentYear()) vs.nextYearAchievement else achievement

                setViewState(vs.copy(
                    currentYearAchievement = currentYearAchievement,
                    nextYearAchievement = nextYearAchievement
                ))
            },
            {
                // On failure the unchanged snapshot is set again, which clears nothing; the error
                // was already sent as an event.
                setViewState(viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first"))
        })
    }

    fun loadNextYearAchievement() {
        subscriptions += generateChallengeImageUsecase
            .generateChallengeImage(YearProvider.currentYear() + 1, callback)
            .doOnError { sendEvent(AchievementsEvent.ErrorEvent(it)) }
            .subscribe(
                {
                    var vs = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                    // Only the trophy of an existing next-year achievement is replaced; a null
                    // slot stays null.
                    val nextYearAchievement = vs.nextYearAchievement?.copy(trophy = it)
                    setViewState(vs.copy(nextYearAchievement = nextYearAchievement))
                },
                {
                    var vs = viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")
                    setViewState(vs)
                }
            )
    }

    /**
     * Restarts at the trophy stage, but the loaded books stay in the view state, so pages from the
     * new run are appended after them.
     */
    fun restartLoading() {
        loadState = LoadState.TROPHY
        load()
    }

    /**
     * One-off events for the view, separate from the persistent view state.
     */
    sealed class AchievementsEvent : Presenter.ViewEvent {
        class ErrorEvent(val throwable: Throwable) : AchievementsEvent()
    }

    /**
     * Declared in the order loadInternal walks through them; BOOKS may repeat before COMPLETED.
     */
    private enum class LoadState {
        TROPHY,
        ACHIEVEMENTS,
        BOOKS,
        COMPLETED
    }

    /**
     * Immutable snapshot; every update goes through copy and setViewState. A non-null error marks
     * the last failed stage.
     */
    data class ViewState(
        override val isLoading: Boolean,
        val error: Throwable? = null,
        val currentYearAchievement: Achievement? = null,
        val nextYearAchievement: Achievement? = null,
        val books: List<BooksPage>,
        val hasMore: Boolean,
        val isNextYearPromiseAvailable: Boolean,
        val trophies: List<Trophy>
    ) : BaseLoadablePresenter.LoadableViewState {

        // Books are shown by count only, trophies are left out
        override fun toString(): String =
            "ViewState(isLoading=$isLoading, error=$error, currentYearAchievement=$currentYearAchievement" +
                ", nextYearAchievement=$nextYearAchievement, books.size=${books.size}, hasMore=$hasMore" +
                ", isNextYearPromiseAvailable=$isNextYearPromiseAvailable)"
    }
}
