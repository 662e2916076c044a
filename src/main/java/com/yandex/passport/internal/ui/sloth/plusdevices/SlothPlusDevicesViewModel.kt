/*
 * Builds and starts a Sloth session for managing Plus devices, then turns its outcomes into
 * Activity result codes on resultFlow. runSloth assembles the session from the process-wide global
 * component and starts it in the caller's coroutine context. It launches two collectors in that
 * same context: one reports success and emits RESULT_OK on SlothFinished, and the other reports
 * failure and emits an error code on SlothAuthAction.Failed. The session is closed when the
 * caller's Job completes, so its lifetime follows the calling coroutine rather than the view
 * model.
 */
package com.yandex.passport.internal.ui.sloth.plusdevices

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.sloth.DaggerSlothComponent
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothFinished
import com.yandex.passport.sloth.SlothSession
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class SlothPlusDevicesViewModel : ViewModel(), CoroutineScope {

    /**
     * With no replay or buffer, codes emitted while nothing collects are dropped, and emit
     * suspends until each current collector has taken the value.
     */
    val resultFlow = MutableSharedFlow<Int>()

    /**
     * Binds this view model as a scope to viewModelScope, though runSloth launches its work in the
     * caller's context instead.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    /**
     * Runs from the Job completion handler whether the job completed normally, failed or was
     * cancelled.
     */
    private fun closeSlothOnCancel(session: SlothSession, ex: Throwable?) {
        session.close()
    }

    suspend fun runSloth(
        params: SlothParams
    ): Any {
        // Null for any other request type, in which case both reporters receive null service,
        // brand and uid.
        val variant = params.variant as? SlothRequest.ManagingPlusDevices
        val globalComponent = PassportProcessComponents.getPassportProcessGlobalComponent()
        val session = DaggerSlothComponent.builder()
            .params(params)
            .performConfiguration(globalComponent.slothStandalonePerformConfiguration.createConfiguration())
            .dependencies(globalComponent.slothDependenciesFactory.create())
            .build().session()

        // Context of the calling coroutine, not the view model scope
        val coroutineContext = currentCoroutineContext()
        session.startWithContext(coroutineContext)

        CoroutineScope(coroutineContext).launch {
            session.observeErrors().collect {
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.DEBUG, null, "New event: $it")
                }

                when (it) {
                    is SlothFinished -> {
                        globalComponent.managingPlusDevicesReporter.reportSuccess(
                            service = variant?.service, brand = variant?.brand, uid = variant?.uid, result = it.result
                        )

                        resultFlow.emit(Activity.RESULT_OK)
                    }
                }
            }
        }

        CoroutineScope(coroutineContext).launch {
            session.observeEvents().collect {
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.DEBUG, null, "New request: $it")
                }

                when (it) {
                    is SlothAuthAction.Failed -> {
                        globalComponent.managingPlusDevicesReporter.reportFailure(
                            service = variant?.service, brand = variant?.brand, uid = variant?.uid, step = it.tag
                        )
                        // 401 for an invalid token, 1112 for any other failure
                        val resultCode =
                            if (it.throwable is InvalidTokenException) 401
                            else 1112
                        resultFlow.emit(resultCode)
                    }
                }
            }
        }

        // If the caller's context carries no Job, no completion handler is registered and nothing
        // here closes the session.
        val job = coroutineContext[Job]
        job?.invokeOnCompletion { closeSlothOnCancel(session, it) }
        // Returns at once while both collectors keep running in the caller's context.
        return session.getUiEventHandler()
    }
}
