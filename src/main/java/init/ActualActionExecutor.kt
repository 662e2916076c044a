/*
 * Forwards each action to whatever executor the provider returns at call time, so it can be built
 * before initialization finishes. While the provider yields null, it returns a NotYetReadyAction
 * failure that names the action and options.
 */
package init

import app.alice.action.Action2
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.ValueProvider
import executor.NotYetReadyAction
import result.ResultFactory

class ActualActionExecutor(private val actualActionExecutorProvider: ValueProvider) : ActionExecutor {

    override fun execute(action: Action2, options: ExecuteActionOptions): Outcome {
        val executor = actualActionExecutorProvider.invoke() as ActionExecutor?
        return executor?.execute(action, options) ?: ResultFactory.failure(
            NotYetReadyAction, "Quark not initialized to execute action $action with options $options"
        )
    }

}
