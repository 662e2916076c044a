/*
 * Shows a paged list of series and appends each page that loads. A `page` counter is shared by
 * `load` and `fetchPage`, and it advances only after a page loads successfully. Once the last page
 * arrives, `loadState` and `hasMore` mark the list as complete. A subscription started in `init`
 * patches entries already on screen when a series is edited elsewhere. Instances are built through
 * `SeriesListFactory` with the list's params.
 */
package com.lanvivan.app.viewmodels.series

import app.book.model.Series
import app.notifier.ChangeBus
import util.plusAssign
import util.toIndexOrNull
import util.withReplacedAt
import app.util6.withoutIndex
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.core.data.room.repository.SeriesRepository
import com.lanvivan.core.domain.usecase.series.GetSeriesUseCase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.feature.main.api.MainScreen
import routing.Router
class SeriesListViewModel(
    private val router: Router,
    private val destinations: MainScreen,
    private val seriesUsecase: GetSeriesUseCase,
    val params: SeriesRepository.Params
) : LoadableStateViewModel<SeriesListViewModel.SeriesListViewState, SeriesListViewModel.SeriesListEffect>() {

    /**
     * Set to ITEMS while more pages remain and to COMPLETED after the last one.
     */
    private var loadState by createLoadStateDelegate()
    /**
     * The next page to request, starting at 1.
     */
    private var page = 1

    init {
        // Keeps the list in sync with series edited elsewhere; an unfollowed series leaves the user's own list.
        subscriptions().plusAssign(
            ChangeBus.observe(Series::class.java, ChangeType.EDITED, this)
                .subscribe { change ->
                    val changedSeries = change?.first ?: return@subscribe
                    // Looks up the edited series by uuid. A series that is not in the list is
                    // ignored.
                    val index = state.series.indexOfFirst { serie -> changedSeries.uuid == serie.uuid }
                        .toIndexOrNull()
                    if (index != null) {
                        // Example: in a MY list, a series at index 2 unfollowed elsewhere is
                        // dropped. In any other list kind it is replaced at index 2 with the new
                        // data.
                        val updatedSeries = if (params.kind == SeriesRepository.ListKind.MY && !changedSeries.isFollowing) {
                            state.series.withoutIndex(index)
                        } else {
                            state.series.withReplacedAt(index, changedSeries)
                        }
                        updateState { prevState ->
                            prevState.copy(
                                series = updatedSeries,
                            )
                        }
                    }
                }
        )
    }

    override fun createInitialState(): SeriesListViewState = SeriesListViewState()

    override fun load() {
        updateState { it.copy(isLoading = true, error = null) }
        // `page` is incremented before the success callback runs. A failed request leaves it
        // unchanged, so the next `load` retries the same page.
        compositeSubscription += fetchPage()
            .doOnSuccess { page++ }
            .subscribe(
                { series ->
                    loadState = if (series.hasNextPage())
                        SimpleLoadState.ITEMS
                    else
                        SimpleLoadState.COMPLETED
                    updateState { prevState ->
                        prevState.copy(
                            isLoading = false,
                            series = (prevState.series + series),
                            hasMore = series.hasNextPage()
                        )
                    }
                },
                { e -> updateState { it.copy(isLoading = false, error = e) } }
            )
    }

    private fun fetchPage() = seriesUsecase.loadSeries(params = params, page = page)

    fun openDestination() {
        val screen = destinations.MainScreen(
            flags = 0
        )
        router.navigateTo(
            screen
        )
    }

    data class SeriesListViewState(
        override val isLoading: Boolean = false,
        override val error: Throwable? = null,
        val series: List<Series> = emptyList(),
        val hasMore: Boolean = true,
    ) : ViewState, UiState

    sealed class SeriesListEffect : UiEvent

    interface SeriesListFactory {
        fun create(params: SeriesRepository.Params): SeriesListViewModel
    }
}
