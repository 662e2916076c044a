/*
 * Pages through a serial's episodes for the view layer, starting from episodes restored from the
 * SavedStateHandle. loadNextPage either shows the restored list once and moves the page counter
 * past it, or fetches the next page through the use case. A fetched page is appended to the state
 * flow, the load state is set from hasMore, and an EpisodesLoaded event is posted. An init
 * subscription to the change bus swaps edited Book3 entries into the list by uuid, keeping the
 * current hasMore flag.
 */
package com.lanvivan.app.viewmodels.serial

import changes.EntityChangeBus
import androidx.lifecycle.SavedStateHandle
import com.lanvivan.app.views.serial.EpisodesSavedState
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.common.ListUtils
import com.lanvivan.common.plusAssign
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Book3
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ka.AchievementsPage
import ka.emptyPage
import ka.toPage
import kotlinx.coroutines.flow.update
import kotlin.math.floor

@HiltViewModel
class EpisodesListViewModel @Inject constructor(
    private val getSerialEpisodesUsecase: GetSerialEpisodesUsecase,
    savedStateHandle: SavedStateHandle,
) : LoadableStateViewModel() {

    private var loadState: LoadableStateViewModel.SimpleLoadState by loadStateProperty()

    /**
     * Pages are 1-based and advance only in doOnSuccess, so a failed request leaves the counter on
     * the same page for the next call.
     */
    private var page = 1

    /**
     * Null when no serial was saved; loadNextPage then skips the request.
     */
    private val serial = savedStateHandle.get<Book3?>("serial")

    private val episodes = (savedStateHandle.get<EpisodesSavedState>("episodes")
        ?: EpisodesSavedState(emptyPage())).episodes

    override fun createInitialState() = EpisodesViewState(
        isLoading = false,
        error = null,
        episodes = episodes,
    )

    init {
        subscriptions += EntityChangeBus.instance.observe(Book3::class.java, ChangeType.EDITED, this).subscribe { (book, _) ->
            val episodes = currentState().episodes
            // indexOfFirst yields -1 when the edited book is not in the list.
            val index = episodes.indexOfFirst { it.uuid == book.uuid }

            ListUtils.indexOrNull(index)?.let { validIndex ->
                _stateFlow.update {
                    it.copy(
                        episodes = ListUtils.replace(it.episodes, validIndex, book).toPage(
                            currentState().episodes.hasMore,
                        ),
                    )
                }
            }
        }
    }

    override fun loadNextPage() {
        // This branch can run only on the first call, because afterwards page is at least 2.
        if (page == 1 && episodes.isNotEmpty()) {
            // Example: 45 restored episodes give floor(45/20)+1 = 3, and 10 give 1, which is
            // raised to 2.
            _stateFlow.update {
                it.copy(
                    isLoading = false,
                    episodes = episodes,
                )
            }
            // Continue paging after the episodes restored from the saved state
            page = (floor((episodes.size.toDouble() / DEFAULT_SIZE)).toInt() + 1).coerceAtLeast(2)

            return
        }

        _stateFlow.update {
            it.copy(
                isLoading = true,
                error = null,
            )
        }

        serial?.let {
            // On error, isLoading is cleared, the throwable is stored as error and the episode
            // list is kept.
            subscriptions += getSerialEpisodesUsecase
                .getEpisodes(
                    serialUuid = it.uuid,
                    orderDirection = it.orderDirection,
                    watching = true,
                    start = page,
                )
                .doOnSuccess { page++ }
                .subscribe(
                    { result ->
                        loadState =
                            if (result.hasMore) LoadableStateViewModel.SimpleLoadState.ITEMS else LoadableStateViewModel.SimpleLoadState.COMPLETED

                        _stateFlow.update {
                            it.copy(
                                isLoading = false,
                                episodes = (it.episodes + result).toPage(
                                    result.hasMore
                                ),
                            )
                        }

                        // The event is posted after the update, so it carries the merged list.
                        postEvent(EpisodesEvent.EpisodesLoaded(currentState().episodes))

                    },
                    { throwable ->
                        _stateFlow.update { it.copy(isLoading = false, error = throwable) }
                    },
                )
        }
    }

    sealed class EpisodesEvent : BaseViewModel.ViewModelEvent {
        class EpisodesLoaded(val episodes: AchievementsPage) : EpisodesEvent()
    }

    data class EpisodesViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        val episodes: AchievementsPage,
    ) : LoadableStateViewModel.LoadableViewState {

        /**
         * Only the list size is printed, which keeps log output short.
         */
        override fun toString(): String =
            "ViewState(isLoading=$isLoading, error=$error, books.size=${episodes.size})"
    }

    companion object {
        /**
         * Used only to work out the resume page; it is not sent with the request.
         */
        private const val DEFAULT_SIZE = 20
    }
}
