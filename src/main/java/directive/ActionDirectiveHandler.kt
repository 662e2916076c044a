/*
 * Wraps each directive's encoded bytes in a binary action and runs it through the action executor.
 * Any failure becomes a Failed handle error carrying the executor's error message.
 */
package directive

import app.alice.action.Action
import com.yandex.quark.utils.Outcome
import executor.ActionExecutor
import ru.yandex.alice.protos.api.alicekit.directives.platform.utils.TDirective

internal class ActionDirectiveHandler(
    private val actionExecutor: ActionExecutor,
) : DirectiveHandler {
    final override fun handle(directive: TDirective): Outcome<*, *> {
        val action = Action.BinaryAction(payload = directive.encode())
        return actionExecutor.execute(action).mapFailure { DirectiveHandler.HandleError.Failed(it.errorMessage) }
    }
}
