/*
 * Holds a paged list of audiobooks for one screen. Each load() call fetches one page and appends
 * it to the view state, dropping items whose uuid is already listed. The first page can come from
 * the cached list passed in at creation, and later pages come from the audiobooks use case. Every
 * list written to state passes through setAudiobooks, which reapplies the current privacy setting.
 * Edits published on the change bus and successful add-to-library calls replace the matching item
 * in place, and download actions go straight to the download use case.
 */
package audiobook.list

import app.notifier.ChangeBus
import app.book.model.Audiobook
import app.usecase4.PrivacySettingsUsecase
import usecase.DownloadUsecase
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.invokeNotNull
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.utils.addPrivacySettingsToIBook
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.update
import sync.progress2.PagedList
import util.addTo
import util.toIndexOrNull
import util.withReplacedAt
import rx.Single

class AudiobooksListViewModel @AssistedInject constructor(
    private val getAudiobooksUsecase: GetAudiobooksUsecase,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val privacySettingsUsecase: PrivacySettingsUsecase,
    @Assisted private val params: AudiobookRepository.Params,
    @Assisted private val cachedUserAudiobooks: PagedList<Audiobook>
) : LoadableStateViewModel<AudiobooksListViewModel.ViewState, AudiobooksListViewModel.Action2>("AudiobooksListViewModel") {

    @AssistedFactory
    interface Factory2 {

        fun create(
            params: AudiobookRepository.Params,
            cachedUserAudiobooks: PagedList<Audiobook>
        ): AudiobooksListViewModel
    }

    sealed class Action2 : StateViewModel.UiEvent {
        class Failure(val throwable: Throwable) : Action2()
    }

    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        val audiobooks: List<Audiobook>,
        val hasMore: Boolean,
        val resultsOnlyOnOtherLanguages: Boolean
    ) : LoadableStateViewModel.ViewState {

        override fun toString() =
            "ViewState(isLoading=$isLoading, error=$error, audiobooks.size=${audiobooks.size}, hasMore=$hasMore, isResultsOnlyOnOtherLanguages=$resultsOnlyOnOtherLanguages)"
    }

    private val loadStateHolder = createLoadStateDelegate()
    private var loadState: SimpleLoadState by loadStateHolder
    /**
     * Number of the next page to request. It starts at 1 and advances only after a load succeeds,
     * so a failed load retries the same page.
     */
    private var page = 1

    init {
        compositeSubscription.apply {
            addTo(
                ChangeBus.observe(Audiobook::class.java, ChangeType.EDITED, this@AudiobooksListViewModel)
                    .subscribe { change ->
                        val audiobook = change?.first ?: return@subscribe
                        // Only an audiobook already in the list, matched by uuid, is replaced, and
                        // edits to other books are ignored. The replacement goes through
                        // setAudiobooks, so privacy settings are reapplied.
                        viewState.audiobooks.indexOfFirst { it.uuid == audiobook.uuid }.toIndexOrNull()?.let {
                            setAudiobooks(viewState.audiobooks.withReplacedAt(it, audiobook))
                        }
                    }
            )
        }
    }

    // The first page comes from the cached user audiobooks when they are available.
    private fun loadAudiobooks(): Single<PagedList<Audiobook>> {
        // The cached list is used only while page is 1, which lasts until the first successful
        // load. An empty cache falls through to the use case.
        return if (page == 1 && cachedUserAudiobooks.isNotEmpty()) {
            Single.just(cachedUserAudiobooks)
        } else {
            getAudiobooksUsecase.getAudiobookPage(
                params = params,
                offset = page
            )
        }
    }

    private fun mergeNewItems(newItems: List<Audiobook>): List<Audiobook> {
        val audiobooks = viewState.audiobooks
        val oldIds = audiobooks.map { it.uuid }
        // Example: the state holds uuids A and B and the page brings B and C, so only C is
        // appended, giving A, B, C. Duplicates within newItems itself are kept.
        val filteredNewItems = newItems.filterNot { oldIds.contains(it.uuid) }
        val newList = viewState.audiobooks + filteredNewItems
        return newList
    }

    private fun setAudiobooks(audiobooks: List<Audiobook>) {
        // The privacy flag is read once per call and applied to every item. The result is cast
        // back to Audiobook, which throws if another type is returned.
        val isPrivate = privacySettingsUsecase.isContentPrivate()
        scope.update { state ->
            state.copy(audiobooks = audiobooks.map { it.addPrivacySettingsToIBook(isPrivate) as Audiobook })
        }
    }

    private fun applyLoadState(state: SimpleLoadState) {
        loadState = state
    }

    /**
     * Marks loading and clears any earlier error before subscribing. On success, doOnSuccess
     * advances the page before the subscriber runs. Then both the load state and hasMore follow
     * result.hasNextPage(), and the merged list is stored. On failure only isLoading and error
     * change, so the list and page stay as they were.
     */
    override fun load() {
        scope.update { it.copy(isLoading = true, error = null) }
        compositeSubscription.addTo(
            loadAudiobooks()
                .doOnSuccess { page++ }
                .subscribe({ result ->
                    applyLoadState(if (result.hasNextPage()) SimpleLoadState.ITEMS else SimpleLoadState.COMPLETED)
                    setAudiobooks(mergeNewItems(result))
                    scope.update {
                        it.copy(
                            isLoading = false,
                            hasMore = result.hasNextPage(),
                            resultsOnlyOnOtherLanguages = false
                        )
                    }
                }, { error ->
                    scope.update { it.copy(isLoading = false, error = error) }
                })
        )
    }

    /**
     * hasMore starts true, so more content counts as available before the first load.
     */
    override fun createInitialState(): ViewState {
        return ViewState(
            isLoading = false,
            error = null,
            audiobooks = listOf(),
            hasMore = true,
            resultsOnlyOnOtherLanguages = false
        )
    }

    fun addToLibrary(audiobook: Audiobook) {
        // The index is found by equality before the request, and on success the returned audiobook
        // replaces the item at that index. A failure is sent as a one-off Failure event and is not
        // stored in state.
        invokeNotNull(viewState.audiobooks.indexOf(audiobook).toIndexOrNull(), "audiobook is not found viewState.audiobooks") { index ->
                addToLibraryUsecase
                    .execute(audiobook)
                    .subscribe({
                        setAudiobooks(viewState.audiobooks.withReplacedAt(index, it))
                        notifyEdited(it)
                    }, {
                        sendEvent(Action2.Failure(it))
                    })
            }
    }

    fun updateDownload(audiobook: Audiobook, value: Boolean) {
        downloadUsecase.startDownload(audiobook, value)
    }

    fun removeDownload(audiobook: Audiobook) {
        downloadUsecase.stopAndRemove2(audiobook)
    }
}
