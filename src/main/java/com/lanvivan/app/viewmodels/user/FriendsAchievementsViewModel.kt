/*
 * Loads friends' achievement pages one at a time and appends each result to the view state. Each
 * loadData call sets the loading flag and requests the current page number. The counter advances
 * only after a successful result, and whether more pages remain is recorded through both loadState
 * and hasMore. An error clears the loading flag but keeps the pages already loaded. Each request's
 * subscription is added to the base class's composite subscription.
 */
package com.lanvivan.app.viewmodels.user

import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.common.addTo
import com.lanvivan.core.domain.usecase.user.GetFriendsAchievementsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import achievements.AchievementsPage

@HiltViewModel
class FriendsAchievementsViewModel @Inject constructor(
    private val getFriendsAchievementsUsecase: GetFriendsAchievementsUseCase,
) : LoadableStateViewModel<FriendsAchievementsViewModel.ViewState,
        FriendsAchievementsViewModel.ViewEvent>() {

    override fun createInitialState(): ViewState = ViewState(
        isLoading = false,
        error = null,
        achievements = listOf(),
        hasMore = false
    )

    private var loadState by createLoadStateProperty()

    /**
     * Starts at 1 and is incremented only in doOnSuccess, so a failed request leaves it unchanged
     * and the next load retries the same page.
     */
    private var page: Int = 1

    private fun onLoadError(e: Throwable) {
        setState { copy(isLoading = false, error = e) }
    }

    override fun loadData() {

        setState { copy(isLoading = true, error = null) }

        val disposable = getFriendsAchievementsUsecase.execute(page)
            .doOnSuccess { page++ }
            .subscribe({ achievements ->
                loadState =
                    if (achievements.hasMore) SimpleLoadState.ITEMS else SimpleLoadState.COMPLETED
                setState {
                    copy(
                        isLoading = false,
                        achievements = this.achievements + achievements,
                        hasMore = achievements.hasMore
                    )
                }
            }, {
                onLoadError(it)
            })

        compositeSubscription().addTo(disposable)
    }

    class ViewEvent : ViewModelEvent

    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,

        val achievements: List<AchievementsPage>,
        val hasMore: Boolean
    ) : LoadableViewState {

        override fun toString(): String {
            // Prints only the number of loaded pages instead of every page, which keeps the string
            // short.
            return "ViewState(isLoading=$isLoading, error=$error, achievements.size=${achievements.size}, hasMore=$hasMore)"
        }
    }
}
