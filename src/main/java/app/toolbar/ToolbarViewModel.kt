/*
 * Exposes the interactor's toolbar state as a flow held in viewModelScope that collects upstream
 * only while it has subscribers and shows ToolbarState.initial() until the first value arrives.
 */
package app.toolbar

import toolbar.ToolbarState
import diagnostics2.BindingModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.stateIn

class ToolbarViewModel(
    toolbarStateInteractor: BindingModel
) : ViewModel() {

    val toolbarState: Flow<ToolbarState> = toolbarStateInteractor.state()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = ToolbarState.initial()
        )
}
