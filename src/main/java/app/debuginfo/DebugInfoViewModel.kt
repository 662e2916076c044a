/*
 * Gives the debug screen one DebugInfoFlowMapper, built at construction around the interactor's
 * flow, and passes back and dismiss actions to the router.
 */
package app.debuginfo

import androidx.lifecycle.ViewModel
import app.navigation10.DebugInfoRouter
import device3.DebugInfoInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class DebugInfoViewModel(
    getDebugInfoInteractor: DebugInfoInteractor,
    private val router: DebugInfoRouter,
) : ViewModel() {

    /**
     * Nothing here emits again, so this value never changes.
     */
    val debugInfo: StateFlow<DebugInfoFlowMapper> = MutableStateFlow(
        DebugInfoFlowMapper(
            debugInfoFlow = getDebugInfoInteractor.getDebugInfoFlow(),
        )
    )

    fun goBack() {
        router.goBack()
    }

    fun dismiss() {
        router.dismiss()
    }
}
