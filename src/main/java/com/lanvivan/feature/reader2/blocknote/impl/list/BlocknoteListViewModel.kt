/*
 * Holds the list screen state for one marker type, which it reads from saved-state arguments, and
 * narrows a full marker list supplied from outside down to that type. Callers drive it through
 * updateMarkers, which replaces every ViewState field in a single updateState step.
 * createInitialState supplies the starting value: an empty list, no error, not loading and no
 * query.
 */
package com.lanvivan.feature.reader2.blocknote.impl.list

import androidx.lifecycle.SavedStateHandle

import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.feature.reader2.blocknote.impl.BlocknoteViewModel.MarkerItem

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class BlocknoteListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : StateViewModel<BlocknoteListViewModel.ViewState, StateViewModel.UiEvent>() {

    /**
     * Both arguments are required. If either key is missing, the constructor throws
     * IllegalStateException, so whatever creates this ViewModel must put both values into the
     * saved state first.
     */
    private val markerItemType: MarkerItem.Type = savedStateHandle[ARG_MARKER_ITEM_TYPE] ?: error("No type is specified for BlocknoteListFragment args")
    private val instantiationTime: Long = savedStateHandle[ARG_INSTANTIATION_TIME] ?: error("No instantiationTime is specified for BlocknoteListFragment args")

    /**
     * Returns the saved-state value unchanged; no code in this class reads it.
     */
    fun getInstantiationTime(): Long = instantiationTime

    fun updateMarkers(
        allMarkers: List<MarkerItem>,
        loadMarkersThrowable: Throwable?,
        isLoading: Boolean,
        query: String?,
    ) = updateState { state ->
        val markers: List<MarkerItem> = allMarkers.filter { marker ->
            when (markerItemType) {
                // A concrete type keeps only markers of exactly that type, in their original
                // order. For example, QUOTE applied to [QUOTE, NOTE, QUOTE] yields the two quotes.
                MarkerItem.Type.QUOTE,
                MarkerItem.Type.NOTE,
                MarkerItem.Type.BOOKMARK,
                -> marker.type == markerItemType

                // UNDEFINED means no filtering: every marker passes, so all types are shown
                // together.
                MarkerItem.Type.UNDEFINED -> true
            }
        }
        // The error, loading flag and query are taken exactly as passed. Passing null clears an
        // earlier error or query rather than keeping it.
        state.copy(
            markers = markers,
            loadMarkersThrowable = loadMarkersThrowable,
            isLoading = isLoading,
            query = query,
        )
    }

    override fun createInitialState(): ViewState {
        return ViewState()
    }

    data class ViewState(
        val markers: List<MarkerItem> = emptyList(),
        val loadMarkersThrowable: Throwable? = null,
        val isLoading: Boolean = false,
        val query: String? = null,
    ) : StateViewModel.UiState

    class EmptyAction : StateViewModel.UiEvent

    companion object {

        private const val ARG_MARKER_ITEM_TYPE = "arg_marker_item_type"
        private const val ARG_INSTANTIATION_TIME = "arg_instantiation_time"
    }
}
