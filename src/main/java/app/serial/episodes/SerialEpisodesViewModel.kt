/*
 * Drives a paged list of a serial's episodes, starting from saved state and extended through a use
 * case. The first loadNextPage call shows any preloaded episodes and works out which page to fetch
 * next. Later calls request that page, append the result without duplicate uuids, and publish the
 * new view state and an EpisodesLoaded event. The page counter moves forward only on success, so a
 * failed request is retried for the same page. An edited Book announced elsewhere replaces the
 * matching episode in place.
 */
package app.serial.episodes

import androidx.lifecycle.SavedStateHandle
import app.episodes.EpisodesList
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.domain.utils.ChangeType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.floor
import app.book.model.Book
import app.notifier.ChangeBus
import sync.progress2.PagedList
import paging.emptyList
import paging.of
import util.addTo
import util.toIndexOrNull
import util.withReplacedAt

@HiltViewModel
class SerialEpisodesViewModel @Inject constructor(
    private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
    savedStateHandle: SavedStateHandle,
) : LoadableStateViewModel<SerialEpisodesViewModel.ViewState, SerialEpisodesViewModel.EpisodesAction>() {

    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        val episodes: PagedList<Book>,
    ) : LoadableStateViewModel.ViewState {
        /**
         * Reports only the list's size instead of every Book.
         */
        override fun toString(): String {
            return "ViewState(isLoading=$isLoading, error=$error, books.size=${episodes.size})"
        }
    }

    private var loadState: LoadableStateViewModel.SimpleLoadState by loadStateDelegate()
    /**
     * The next page to request, counted from 1.
     */
    private var page = 1
    /**
     * Makes sure the saved episodes are pushed into state only once.
     */
    private var preloadedShown = false

    /**
     * Without a serial, loadNextPage never sends a request, so only preloaded episodes can appear.
     */
    private val serial: Book? = savedStateHandle["serial"]
    private val episodes: PagedList<Book> =
        savedStateHandle.get<EpisodesList>("episodes")?.episodes ?: emptyList()

    override fun createInitialState(): ViewState {
        return ViewState(false, null, episodes)
    }

    sealed class EpisodesAction : StateViewModel.UiEvent {

        class EpisodesLoaded(val episodes: PagedList<Book>) : EpisodesAction()
    }

    override fun loadNextPage() {
        // This branch runs only on the first call with a non-empty preload. With PAGE_SIZE 20, 45
        // preloaded episodes give floor(2.25) + 1 = page 3. If pages hold 20 items, that page
        // repeats items 41 to 45, and the uuid filter below drops them.
        if (!preloadedShown && page == 1 && !episodes.isEmpty()) {
            preloadedShown = true
            updateState { it.copy(isLoading = false, episodes = episodes) }
            // Continue from the page that follows the preloaded episodes
            page = floor(episodes.size.toDouble() / PAGE_SIZE).toInt() + 1
        } else {
            // Clears any earlier error before the request, so the screen shows loading instead of
            // the old failure.
            updateState { it.copy(isLoading = true, error = null) }
            serial?.also { book ->
                with(compositeSubscriptionOf()) {
                    val subscriber = getSerialEpisodesUsecase
                        .observeEpisodesWithDefaults(
                            uuid = book.uuid,
                            count = book.episodesCount,
                            autoPublish = true,
                            page = page
                        )
                        .doOnSuccess { page++ }
                        .subscribe(
                            { episodes ->
                                loadState =
                                    if (episodes.hasNextPage()) {
                                        // ITEMS when the response reports another page, COMPLETED
                                        // otherwise.
                                        LoadableStateViewModel.SimpleLoadState.ITEMS
                                    } else {
                                        LoadableStateViewModel.SimpleLoadState.COMPLETED
                                    }
                                // New results are appended to the current list, less episodes it
                                // already holds (a page can overlap the preloaded ones), and the
                                // next-page flag is taken from the latest response.
                                updateState {
                                    // distinctBy keeps the first occurrence, so an episode already
                                    // in the list stays as it was and its copy in the new page is
                                    // dropped.
                                    it.copy(
                                        isLoading = false,
                                        episodes = of((it.episodes + episodes).distinctBy { book -> book.uuid }, episodes.hasNextPage()),
                                    )
                                }
                                sendEvent(EpisodesAction.EpisodesLoaded(viewState.episodes))
                            },
                            { error -> updateState { it.copy(isLoading = false, error = error) } }
                        )
                    addTo(subscriber)
                }
            }
        }
    }


    init {
        // Replace an episode in the list when it is edited elsewhere
        compositeSubscriptionOf().also { disposable ->
            val subscription = ChangeBus.observe(Book::class.java, ChangeType.EDITED, this).subscribe { (book, _) ->
                val index = viewState.episodes.indexOfFirst { book.uuid == it.uuid }.toIndexOrNull()
                // Episodes not in the current list are ignored. The next-page flag is kept, so an
                // edit does not change paging.
                if (index != null) {
                    updateState {
                        it.copy(
                            episodes = of(
                                it.episodes.withReplacedAt(index, book),
                                viewState.episodes.hasNextPage()
                            )
                        )
                    }
                }
            }
            disposable.addTo(subscription)
        }
    }

    companion object {
        /**
         * This page length is used only to work out the page after the preloaded episodes; it is
         * never passed to the request.
         */
        private const val PAGE_SIZE = 20
    }

}
