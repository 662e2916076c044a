/*
 * Supplies the close action used on client errors, preferring one configured in shared state over
 * a built-in default.
 */
package plus.pay.actions

import app.slice.getPlusActions
import com.yandex.plus.bdui.DocumentScenarioResult
import dispatch.Action2
import plus.actions.ActionProvider
import plus.actions.CloseAction
import plus.shared.SharedState

internal class ClientErrorCloseActionProvider : ActionProvider {

    /**
     * A missing actions map or missing key falls back to the default; a present entry that is not
     * an Action2 fails the cast.
     */
    override fun createCloseAction(shared: SharedState): Action2 =
        (shared.getPlusActions()?.get("clientErrorCloseAction") as Action2?)
            ?: resolveDefaultCloseAction()

    companion object {
        // The default TechnicalError close action is built once, on first need, and then shared by
        // every provider instance.
        private val defaultCloseActionLazy = lazy { createDefaultCloseAction() }
        private fun createDefaultCloseAction() =
            CloseAction(DocumentScenarioResult(DocumentScenarioResult.Status.TechnicalError))

        private fun resolveDefaultCloseAction() = defaultCloseActionLazy.value
    }
}
