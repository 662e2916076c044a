package com.yandex.passport.common.mvi

import LN.a1_2
import LN.d
import g4.b_2
import java.util.concurrent.CancellationException

abstract class AbstractProcessor<Action : Any, Intent : Any> : b_2<Action, Intent>() {

  override fun b(action: Action) {
    f().d {
      try {
        processAction(action)
      } catch (e: a1_2) {
        handleError(e)
      } catch (e: CancellationException) {
        throw e
      } catch (e: Throwable) {
        handleError(e)
      }
    }
  }

  override fun c(intent: Intent) {
    f().d {
      try {
        processIntent(intent)
      } catch (e: a1_2) {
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
  open suspend fun processAction(action: Action): Unit = Unit

  open suspend fun processIntent(intent: Intent): Unit = Unit

  abstract suspend fun handleError(error: Throwable)
}
