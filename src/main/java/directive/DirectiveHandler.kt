/*
 * Contract for handling a directive and returning an outcome. The factory builds the
 * action-executor-based handler, and Failed is the only declared error.
 */
package directive

import com.yandex.quark.utils.Outcome
import executor.ActionExecutor
import ru.yandex.alice.protos.api.alicekit.directives.platform.utils.TDirective

interface DirectiveHandler {
    fun handle(directive: TDirective): Outcome<*, *>

    sealed class HandleError(val message: String) {
        class Failed(message: String) : HandleError(message)
    }

    companion object Factory {

        fun create(actionExecutor: ActionExecutor): DirectiveHandler =
            ActionDirectiveHandler(
                actionExecutor = actionExecutor,
            )
    }
}
