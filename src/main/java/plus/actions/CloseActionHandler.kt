/*
 * Processes close actions by first running the optional query on the io dispatcher. Its feedback
 * action, if any, is dispatched with a block state rebuilt from the query result, and then the
 * close callback receives the scenario result. The sequence runs in one coroutine on a lazily
 * created main-dispatcher scope, so closing waits for the query to finish.
 */
package plus.actions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.LogSink
import app.log.error
import app.log.info
import com.yandex.plus.bdui.DocumentScenarioResult
import dispatch.Action
import dispatch.ActionContext
import dispatch.ActionListener
import dispatch.BlockState
import dispatch.QueryExecutor

class CloseActionHandler(
    private val queryExecutor: QueryExecutor,
    private val closeHandler: (DocumentScenarioResult) -> Unit,
    mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val logger: LogSink
) : ActionListener {

    /**
     * This scope is created on first use and then reused for every close action; since no Job is
     * supplied, CoroutineScope adds one.
     */
    private val mainScope by lazy { CoroutineScope(mainDispatcher) }

    override fun onAction(action: Action, context: ActionContext) {
        handleClose(action as CloseAction, context)
    }

    fun handleClose(action: CloseAction, context: ActionContext) {
        mainScope.launch {
            val query = action.query
            // The else branch is reached only when no query is defined.
            if (query != null) {
                // withContext suspends the main coroutine until the query finishes, so the
                // feedback dispatch happens on the io dispatcher and closeHandler runs afterwards
                // on the main one.
                withContext(ioDispatcher) {
                    logger.info("PlusCloseActionHandler", "handle(); query = $query")
                    when (val result = queryExecutor.execute(query, context.document)) {
                        is QueryExecutor.QuerySuccess -> {
                            logger.info("PlusCloseActionHandler", "handle(); query execution succeeded")
                            result.action?.let { feedback ->
                                val blockState = BlockState(context.blockState.factory.create(result.state))
                                logger.info("PlusCloseActionHandler", "handle(); dispatch feedback action = $feedback with payload = ${context.payload}")
                                context.environment.actionDispatcher.dispatch(feedback, blockState, context.payload)
                            }
                        }
                        is QueryExecutor.QueryFailure -> {
                            // A failed query is only logged, and the close still proceeds below.
                            logger.error("PlusCloseActionHandler", "handle(); query execution failed!", result.throwable)
                        }
                    }
                }
            } else logger.info("PlusCloseActionHandler", "handle(); query not defined")

            logger.info("PlusCloseActionHandler", "handle(); result = ${action.scenarioResult}")
            closeHandler(action.scenarioResult)
        }
    }

}
