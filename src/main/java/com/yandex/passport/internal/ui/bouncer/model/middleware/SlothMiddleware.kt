/*
 * Turns each StartSloth action into a ShowSloth action by creating and starting a Sloth session
 * from its parameters. Before it returns, it launches three collectors that pass the session's
 * auth actions, results and UI commands to BouncerEvents. These collectors keep running after the
 * map step and share its coroutine job.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothClient
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothCommand
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.data.SlothParams
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class SlothMiddleware @Inject constructor(
    private val slothSessionFactory: SlothClient,
    private val bouncerEvents: BouncerEvents,
) :
    Middleware<BouncerAction, BouncerState> {
    /**
     * Any action that is not StartSloth is dropped here, so the returned flow carries only
     * ShowSloth actions, one for each StartSloth.
     */
    override fun apply(actions: Flow<BouncerAction>): Flow<BouncerAction> =
        actions
            .filterIsInstance<BouncerAction.StartSloth>()
            .map(::handleAction)

    private suspend fun handleAction(action: BouncerAction.StartSloth): BouncerAction.ShowSloth {
        return openSession(action.slothParams)
    }

    private suspend fun openSession(params: SlothParams): BouncerAction.ShowSloth {
        val session = slothSessionFactory.createSession(params)
        // Passes the context of the coroutine that collects the action flow, the same context the
        // collectors below are built from.
        session.startWithContext(currentCoroutineContext())

        // A CoroutineScope built on the current context reuses its Job, so each launched collector
        // is a child of the action collection. It keeps running after openSession returns and is
        // cancelled with that collection. A later StartSloth adds a new set of collectors without
        // stopping the earlier ones.
        CoroutineScope(currentCoroutineContext()).launch {
            session.observeEvents().collect { commandRequest: SlothAuthAction ->
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.DEBUG, null, "New sloth commandRequest: $commandRequest")
                }
                bouncerEvents.onAuthAction(commandRequest)
            }
        }
        CoroutineScope(currentCoroutineContext()).launch {
            session.observeErrors().collect { result: SlothResult ->
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.DEBUG, null, "New sloth result: $result")
                }
                bouncerEvents.onResult(result)
            }
        }
        CoroutineScope(currentCoroutineContext()).launch {
            session.uiEventHandler.observeCommands().collect { command: SlothCommand ->
                bouncerEvents.onCommand(command)
            }
        }

        // Gives the state the session's uiEventHandler, the same handler whose commands are
        // collected above.
        return BouncerAction.ShowSloth(
            state = BouncerState.Sloth(
                slothParams = params,
                uiEventHandler = session.uiEventHandler
            )
        )
    }
}
