/*
 * Builds a new FailureContentProvider for each action host. It converts the host using the
 * action-dispatcher lookup, asks the controller factory for a failure controller for the converted
 * host, and hands on the shared critical-error check and content factory unchanged.
 */
package flex.content

import actions.ActionHost
import blocks.BlockInfo
import com.yandex.plus.bdui.content.FailureContent
import com.yandex.plus.bdui.ui.ContentController
import convert.toActionHost
import torvoza.EngineContext
import presenters.PresenterBase
import presenters.PresenterFactory

/**
 * Creates [FailureContentProvider] instances with a failure controller built for the
 * engine context of the given action host.
 */
internal class FailureContentProviderFactory(
    private val hasEngineCriticalError: () -> Boolean,
    private val failureControllerFactory: (EngineContext) -> ContentController<*>,
    private val failureContentFactory: (BlockInfo) -> FailureContent,
    private val getActionDispatcher: (ActionHost) -> ActionDispatcher?,
) : PresenterFactory {

    override fun create(context: ActionHost): PresenterBase = context.let {
        // toActionHost receives the lookup function itself, not its possibly null result.
        val engineHost = it.toActionHost(getActionDispatcher)
        // Each provider gets its own controller, built for this host's engine context.
        FailureContentProvider(
            hasEngineCriticalError = hasEngineCriticalError,
            failureController = failureControllerFactory(engineHost),
            failureContentFactory = failureContentFactory,
        )
    }
}
