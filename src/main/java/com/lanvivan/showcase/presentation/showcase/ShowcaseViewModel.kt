/*
 * The view model reads a Showcase from saved state when it is built and publishes it, with the
 * filter dialog's visibility, as a StateFlow. Actions passed to sendAction go into a buffered
 * shared flow. One coroutine started in init collects them in order and either updates the state
 * or closes the screen. Item clicks, "show all" and opening another showcase skip that queue and
 * open a navigator destination directly.
 */
package com.lanvivan.showcase.presentation.showcase

import app.showcase.Showcase
import app.navigation.SeriesNavigator
import app.navigation5.goBack
import app.navigation5.openScreen
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.feature.showcase.content.navigation.CrmBannerNavigator
import dagger.hilt.android.lifecycle.HiltViewModel
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Comicbook
import com.lanvivan.core.model.IBook
import app.book.model.Presentable
import app.book.model.Series
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import analytics.AdminsSearchManager
import app.platform.launchSafe
import app.section.ContentFilter
import app.section.SectionItems
import app.section.SimpleSectionItems
import javax.inject.Inject
import graph.IBookGraph

@HiltViewModel
class ShowcaseViewModel @Inject constructor(
    val analyticsHelper: AdminsSearchManager,
    private val showcaseGraph: SeriesNavigator,
    private val iBookGraph: IBookGraph,
    private val showcaseContentNavigationManager: CrmBannerNavigator,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Construction throws IllegalStateException when the extra is absent, so the screen can only
     * be opened with a Showcase stored under SHOWCASE_EXTRA.
     */
    private val showcase: Showcase =
        savedStateHandle.get<Showcase>(SHOWCASE_EXTRA) ?: throw IllegalStateException("invalid name")

    data class ScreenState(val showcase: Showcase, val isFilterDialogShown: Boolean)

    private val mutableState = MutableStateFlow(ScreenState(showcase = showcase, isFilterDialogShown = false))
    val state = mutableState.asStateFlow()

    sealed class ShowcaseAction {
        data class UpdateShowcase(val showcase: Showcase) : ShowcaseAction()

        data class LoadFilteredContent(val selectedFilter: ContentFilter) : ShowcaseAction()
        data object CloseScreen : ShowcaseAction()
        data class ChangeFilterDialogVisibility(val isShown: Boolean) : ShowcaseAction()
    }

    /**
     * With no replay, an action is delivered only to a collector that is already subscribed. The
     * ten extra slots let emit return without suspending while the collector is still busy.
     */
    private val actions = MutableSharedFlow<ShowcaseAction>(extraBufferCapacity = 10)

    init {
        viewModelScope.launchSafe {
            actions.collect {
                // Each action is applied by the single collector, so state updates from actions
                // run one after another in emission order.
                when (it) {
                    is ShowcaseAction.LoadFilteredContent -> updateSelectedFilter(it)
                    is ShowcaseAction.UpdateShowcase -> applyShowcase(it.showcase)
                    is ShowcaseAction.ChangeFilterDialogVisibility -> setFilterDialogVisibility(it)
                    ShowcaseAction.CloseScreen -> closeScreen()
                }
            }
        }
    }

    private fun applyShowcase(showcase: Showcase) {
        // Keeps the filter that is currently selected, if the new showcase has filters
        mutableState.update {
            // The new showcase keeps the old selection when possible. If the old selection is X
            // and the new showcase has filters, the result is the new filters with selectedFilter
            // X. If the old showcase has no selection, or the new filters are null, the new
            // filters are used unchanged.
            it.copy(showcase = showcase.copy(filters = it.showcase.filters?.selectedFilter?.let { selectedFilter -> showcase.filters?.copy(selectedFilter = selectedFilter) } ?: showcase.filters))
        }
    }

    private fun setFilterDialogVisibility(action: ShowcaseAction.ChangeFilterDialogVisibility) {
        mutableState.update {
            it.copy(isFilterDialogShown = action.isShown)
        }
    }

    private fun closeScreen() {
        goBack()
    }

    /**
     * Picking a filter also hides the dialog in the same update. When the showcase has no filters,
     * filters stays null and only the dialog flag changes.
     */
    private fun updateSelectedFilter(action: ShowcaseAction.LoadFilteredContent) {
        mutableState.update {
            it.copy(
                showcase = it.showcase.copy(filters = it.showcase.filters?.copy(selectedFilter = action.selectedFilter)),
                isFilterDialogShown = false
            )
        }
    }

    fun showAllSection(showcase: Showcase, allButtonSectionItems: SectionItems) {
        // Only SimpleSectionItems supply available filters; any other section gets an empty list.
        // If the showcase has no filters, null is passed to the section.
        val artifactType = showcase.filters?.copy(
            availableFilters = if (allButtonSectionItems is SimpleSectionItems) allButtonSectionItems.filters.availableFilters else emptyList(),
        )
        openScreen(
            showcaseGraph.navigateToSection(
                allButtonSectionItems.uuid,
                allButtonSectionItems.name,
                artifactType
            )
        )
    }

    fun onItemClicked(item: Presentable) {
        // The three book types are sent to navigateToSeries as IBook. Any other Presentable yields
        // null, and nothing is opened.
        when (item) {
            is Audiobook, is Book, is Comicbook -> showcaseGraph.navigateToSeries(item as IBook)
            is Bookshelf -> showcaseGraph.navigateToBookshelf(item)
            is Series -> showcaseGraph.navigateToList(item, null)
            else -> null
        }?.let { openScreen(it) }
    }

    fun openShowcase(showcase: Showcase) {
        openScreen(showcaseGraph.navigateToScreen(showcase))
    }

    /**
     * Actions are not applied here; they are only queued for the collector started in init.
     */
    fun sendAction(action: ShowcaseAction) {
        viewModelScope.launchSafe {
            actions.emit(action)
        }
    }


    companion object {
        private const val SHOWCASE_EXTRA = "showcase_extra"
    }

}
