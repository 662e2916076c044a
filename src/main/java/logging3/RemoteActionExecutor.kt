/*
 * Runs remote actions asynchronously. perform casts the incoming action and execute launches
 * runAction in the injected scope, so the caller returns before the repository answers. runAction
 * sends the action's query and the context content to the repository. On Feedback, it binds the
 * returned action node into the context target, with variables merged from the scaffold root, the
 * outcome's shared settings and a session token built from the query path. On ActionFailure, it
 * binds the action's fallback with the unchanged scaffold and logs the error.
 */
package logging3

import app.feedback.Feedback
import app.feedback.ActionFailure
import app.support.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import action.Action
import document.DocumentSettings
import app.auth.token.SessionToken
import template.TemplateHolder
import template.TemplateBinder
import handler.ActionContext
import handler.ActionHandler
import repository.ActionRepository

internal class RemoteActionExecutor(
    private val actionRepository: ActionRepository,
    private val scope: CoroutineScope,
) : ActionHandler {
    override fun perform(action: Action, context: ActionContext) {
        // Any other Action type throws ClassCastException here, so this handler only works for
        // RemoteAction.
        val remoteAction = action as RemoteAction
        execute(remoteAction, context)
    }

    fun execute(
        action: RemoteAction,
        context: ActionContext,
    ) {
        scope.launch {
            runAction(
                action = action,
                context = context,
            )
        }
    }

    private suspend fun runAction(
        action: RemoteAction,
        context: ActionContext,
    ) {
        when (val outcome = actionRepository.perform(action.query, context.content)) {
            is Feedback -> TemplateBinder.bind(
                container = context.target,
                actionNode = outcome.action,
                variableHolder = TemplateHolder(
                    variables = mergeStruct(context.scaffold.root, outcome.shared, action.query.path)
                )
            )

            is ActionFailure -> {
                TemplateBinder.bind(
                    container = context.target,
                    actionNode = action.fallback,
                    variableHolder = context.scaffold
                )
                AppLog.error("Error executing RemoteAction", outcome.error)
            }
        }
    }

    private fun mergeStruct(
        left: DocumentSettings,
        right: DocumentSettings,
        section: String,
    ): DocumentSettings {
        val sectionSettings = DocumentSettings.of(listOf(SessionToken(section)))
        return left.withSettings(right).withSettings(sectionSettings)
    }
}
