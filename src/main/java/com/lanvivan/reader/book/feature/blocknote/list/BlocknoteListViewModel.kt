/*
 * Keeps the state of a marker list screen limited to one marker type. The type and a creation time
 * are read from saved-state arguments when the view model is built. Each updateMarkers call
 * replaces the markers, error, loading flag and query in the state at once, and only the markers
 * are filtered.
 */
package com.lanvivan.reader.book.feature.blocknote.list

import androidx.lifecycle.SavedStateHandle
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.reader.book.feature.blocknote.BlocknoteViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.update

@HiltViewModel
class BlocknoteListViewModel @Inject constructor(
        savedStateHandle: SavedStateHandle
) : StateViewModel<BlocknoteListViewModel.ViewState, BlocknoteListViewModel.NoEffect>() {

    companion object {}

    /**
     * A missing argument throws at construction, so the view model cannot exist without a type to
     * filter by.
     */
    private val markerType: BlocknoteViewModel.MarkerItem.Type =
            savedStateHandle.get<BlocknoteViewModel.MarkerItem.Type>("arg_marker_item_type")
                    ?: throw IllegalStateException("No type is specified for BlocknoteListFragment args")

    /**
     * Also required at construction; getInstantiationTime only hands this value back and changes
     * nothing.
     */
    private val instantiationTime: Long =
            savedStateHandle.get<Long>("arg_instantiation_time")
                    ?: throw IllegalStateException("No instantiationTime is specified for BlocknoteListFragment args")

    override fun createInitialState() = ViewState()

    fun getInstantiationTime() = instantiationTime

    /**
     * The caller passes the full marker list and all status values each time. Null error and null
     * query are stored as given, replacing earlier values rather than keeping them.
     */
    fun updateMarkers(allMarkers: List<BlocknoteViewModel.MarkerItem>,
                      loadMarkersThrowable: Throwable?,
                      isLoading: Boolean,
                      query: String?) {

        scope
            .update { state ->
                val filtered = allMarkers.filter { it.matchesFilter() }
                state.copy(markers = filtered, loadMarkersThrowable = loadMarkersThrowable, isLoading = isLoading, query = query)
            }
    }


    /**
     * A specific type keeps only markers of that same type, while UNDEFINED keeps every marker.
     * For example, one QUOTE and one NOTE give one row under QUOTE and two rows under UNDEFINED.
     */
    private fun BlocknoteViewModel.MarkerItem.matchesFilter(): Boolean {
        return when (markerType) {
            BlocknoteViewModel.MarkerItem.Type.QUOTE,
            BlocknoteViewModel.MarkerItem.Type.NOTE,
            BlocknoteViewModel.MarkerItem.Type.BOOKMARK -> type == markerType
            BlocknoteViewModel.MarkerItem.Type.UNDEFINED -> true
        }
    }

    data class ViewState(
            val markers: List<BlocknoteViewModel.MarkerItem> = emptyList(),
            val loadMarkersThrowable: Throwable? = null,
            val isLoading: Boolean = false,
            val query: String? = null
    ) : StateViewModel.UiState

    class NoEffect : StateViewModel.UiEvent
}
