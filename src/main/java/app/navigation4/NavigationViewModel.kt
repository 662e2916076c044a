/*
 * Exposes a destination list restored from saved state as the view model's initial UI state. If
 * nothing is stored under the key, the list is empty.
 */
package app.navigation4

import androidx.lifecycle.SavedStateHandle
import com.lanvivan.architecture.viewmodel.StateViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NavigationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : StateViewModel<NavigationViewModel.ViewState>() {
    companion object {
        private const val NAVIGATION_KEY = "navigation"
    }

    /**
     * Read once at construction, so later changes to the handle are not picked up.
     */
    private val navigation: List<Destination> =
        savedStateHandle.get<List<Destination>>(NAVIGATION_KEY) ?: emptyList()

    override fun createInitialState() = ViewState(navigation)

    data class ViewState(
        val navigation: List<Destination> = emptyList(),
    ) : StateViewModel.UiState
}
