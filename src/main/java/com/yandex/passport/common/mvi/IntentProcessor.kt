package com.yandex.passport.common.mvi

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * The sign-in screens' store executor: each intent and each bootstrapper action is handled in its
 * own coroutine of the executor's scope, and whatever a handler throws goes to [handleError]; a
 * timeout is an error too, any other cancellation is passed on.
 */
abstract class IntentProcessor<Intent : Any, Action : Any, Message : Any> :
    CoroutineExecutor<Intent, Action, Any, Message, Nothing>() {

  override fun executeAction(action: Action) {
    scope.launch {
      try {
        handleAction(action)
      } catch (e: TimeoutCancellationException) {
        handleError(e)
      } catch (e: CancellationException) {
        throw e
      } catch (e: Throwable) {
        handleError(e)
      }
    }
  }

  override fun executeIntent(intent: Intent) {
    scope.launch {
      try {
        handleIntent(intent)
      } catch (e: TimeoutCancellationException) {
        handleError(e)
      } catch (e: CancellationException) {
        throw e
      } catch (e: Throwable) {
        handleError(e)
      }
    }
  }

  /**
   * Both hooks default to doing nothing, so a subclass overrides only the kind it handles.
   */
  open suspend fun handleAction(action: Action): Unit = Unit

  open suspend fun handleIntent(intent: Intent): Unit = Unit

  abstract suspend fun handleError(error: Throwable)
}
