/*
 * Loads showcase lists through the use case into a ViewState flow and picks the starting tab from
 * a saved-state argument. On creation the tab is set from "argsInitialContentType" when present,
 * and each language event clears all caches before running loadData again. loadData raises a
 * generation counter so that only the newest load's success or error writes loadState and the view
 * state.
 */
package com.lanvivan.app.viewmodels.main

import aa.LanguageEvents
import androidx.lifecycle.SavedStateHandle
import com.lanvivan.architecture.viewmodel.BaseViewModel.ViewModelEvent
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel.LoadableViewState
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel.SimpleLoadState
import com.lanvivan.common.plusAssign
import com.lanvivan.core.data.cache.CacheManager
import com.lanvivan.core.model.Showcase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.update
import javax.inject.Inject
import x9.GetShowcaseUsecase

@HiltViewModel
class ShowcaseContainerViewModel @Inject constructor(
    private val showcaseUsecase: GetShowcaseUsecase,
    savedStateHandle: SavedStateHandle,
) : LoadableStateViewModel<ShowcaseContainerViewModel.ViewState, ShowcaseContainerViewModel.EmptyState>() {

    private val loadStateDelegate = createLoadStateDelegate()
    private var loadState: SimpleLoadState by loadStateDelegate
    /**
     * Compared inside the load callbacks, so only the value from the most recent loadData call may
     * update state.
     */
    private var loadGeneration = 0
    /**
     * Null when the argument is absent; then currentTabPosition keeps its null default.
     */
    private val initialContentType: String? = savedStateHandle.get<String>("argsInitialContentType")

    init {
        initialContentType?.let { selectTabForContentType(it) }

        // Cached data is language-dependent, so it is dropped and reloaded on every language change
        subscriptions += LanguageEvents.instance
            .observe()
            .subscribe { clearCacheAndReload() }
    }

    private fun clearCacheAndReload() {
        // Clearing comes first so that loadData starts only after the caches are emptied.
        CacheManager.clearAll()
        loadData()
    }

    override fun loadData() {
        // Each call adds a new subscription; results from a load superseded by a later call are ignored.
        val generation = ++loadGeneration
        // doOnSubscribe marks loading and drops any earlier error when the load starts, and either
        // callback later sets isLoading back to false.
        subscriptions += showcaseUsecase.load()
            .doOnSubscribe { viewState.update { it.copy(isLoading = true, error = null) } }
            .subscribe(
                { showcases ->
                    if (generation != loadGeneration) return@subscribe
                    loadState = SimpleLoadState.COMPLETED
                    viewState.update { it.copy(isLoading = false, showcases = showcases) }
                },
                { error ->
                    if (generation != loadGeneration) return@subscribe
                    loadState = SimpleLoadState.ITEMS
                    viewState.update { it.copy(isLoading = false, error = error) }
                }
            )
    }

    override fun initialViewState() = ViewState()

    fun selectTabForContentType(contentType: String) {
        // For example, "comicbook" gives 2, while an unknown value such as "podcast" falls back to
        // 0, the same tab as "book".
        val position = when (contentType) {
            "book" -> 0
            "audiobook" -> 1
            "comicbook" -> 2
            "mixed" -> 3
            else -> 0
        }
        viewState.update { it.copy(currentTabPosition = position) }
    }

    fun reload() {
        // Unlike the language-change path, this leaves caches in place.
        loadData()
    }

    companion object;

    data class ViewState(
        override val isLoading: Boolean = false,
        override val error: Throwable? = null,
        val showcases: List<Showcase> = emptyList(),
        val currentTabPosition: Int? = null,
    ) : LoadableViewState

    class EmptyState : ViewModelEvent
}
