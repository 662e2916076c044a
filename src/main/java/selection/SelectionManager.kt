package selection

import com.lanvivan.feature.reader2.selection.api.model.SelectionState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The reader's current text or quote selection, which the selection overlay draws and the context
 * menu acts on. Starts empty; clearing it hides both.
 */
class SelectionManager @Inject constructor() {

    private val mutableState = MutableStateFlow<SelectionState>(SelectionState.EmptySelection)
    val state: StateFlow<SelectionState> = mutableState.asStateFlow()

    fun observeSelection(): Flow<SelectionState> = state

    fun clearSelection() {
        mutableState.value = SelectionState.EmptySelection
    }
}
