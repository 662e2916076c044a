/*
 * Immutable screen state that starts loading, with no view and no error.
 */
package conductor.alice

import android.view.View

data class ConductorState(
    val aliceView: View? = null,
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val isScreenEnabled: Boolean = true,
    val isMiniPanelVisible: Boolean = false
)
