/*
 * Opens the debug router at most once for each view model instance, so recreating the view does
 * not open it again.
 */
package app.debug.dialog

import androidx.lifecycle.ViewModel
import app.navigation10.DebugInfoRouter

internal class DebugViewModel(
    private val router: DebugInfoRouter,
) : ViewModel() {

    private var routerOpened = false

    fun openOnce() {
        if (!routerOpened) {
            routerOpened = true
            router.open()
        }
    }

}
