/*
 * Declares an executor that takes per-call ExecuteActionOptions. The one-argument execute fills in
 * default options. create builds an executor that looks up its delegate through a ValueProvider on
 * every call.
 */
package init

import app.alice.action.Action2
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.ValueProvider

interface ActionExecutor : executor.ActionExecutor {

    companion object {
        fun create(actionExecutorProvider: ValueProvider): ActionExecutor =
            ActualActionExecutor(actionExecutorProvider)
    }

    fun execute(action: Action2, options: ExecuteActionOptions): Outcome

    override fun execute(action: Action2): Outcome {
        return execute(action, ExecuteActionOptions())
    }

}
