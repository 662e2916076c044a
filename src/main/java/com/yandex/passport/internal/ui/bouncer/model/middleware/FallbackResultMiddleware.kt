/*
 * Turns the finished fallback screen's activity result into the next bouncer action. Only
 * ProcessFallbackResult actions pass through, and each yields exactly one action. The result code
 * picks the branch: RESULT_OK reads a Domik result from the intent extras and returns it for
 * verification, RESULT_FALLBACK unpacks a serialized exception and reports it, and any other code
 * becomes an error result.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import android.app.Activity
import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.report.reporters.BouncerEventReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.PhoneBoundedDomikResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class FallbackResultMiddleware @Inject constructor(
    private val events: BouncerEvents,
    private val bouncerReporter: BouncerEventReporter,
) : Middleware<BouncerAction, BouncerState> {

    /**
     * Other action types are filtered out, so this middleware emits nothing for them.
     */
    override fun apply(actions: Flow<BouncerAction>): Flow<BouncerAction> = actions.filterIsInstance<BouncerAction.ProcessFallbackResult>()
        .map { dispatchResult(it) }

    /**
     * For example, code 13 matches RESULT_FALLBACK and goes to handleFallbackResult.
     */
    private suspend fun dispatchResult(data: BouncerAction.ProcessFallbackResult): BouncerAction = when (data.code) {
        Activity.RESULT_OK -> handleDomikResult(data)
        RESULT_FALLBACK -> handleFallbackResult(data)
        else -> BouncerAction.OnResult(
            BouncerResult.ErrorResult("ProcessFallbackResultMiddleware", "Unknown result code: ${data.code}"),
        )
    }

    private fun handleFallbackResult(
        data: BouncerAction.ProcessFallbackResult,
    ): BouncerAction {
        // A missing intent, a missing extra, or a serialized value that is not an Exception all
        // fall through to the error result.
        val result = data.data?.extras
            ?.getSerializable(EXCEPTION_KEY)
            ?.let { it as? Exception }
            ?.let { BouncerResult.ExceptionResult(it) }
            ?: BouncerResult.ErrorResult("ProcessFallbackResultMiddleware", "No exception in fallback")

        // Both the exception and the error result are reported before being returned.
        bouncerReporter.reportBouncerException(result)
        return BouncerAction.OnResult(result)
    }

    private suspend fun handleDomikResult(data: BouncerAction.ProcessFallbackResult): BouncerAction {
        val extras = data.data?.extras
        if (extras == null) {
            return BouncerAction.OnResult(
                BouncerResult.ErrorResult("ProcessFallbackResultMiddleware", "No data in result"),
            )
        }

        val result = DomikResult.FACTORY.getResult(extras)

        if (result is PhoneBoundedDomikResult) {
            // The phone number event is sent before the success action is returned, so it is
            // emitted first.
            events.send(BouncerEvent.StorePhoneNumber(result.phoneNumber))
        }

        // Unlike the other branches, success is returned as VerifyResult rather than OnResult.
        return BouncerAction.VerifyResult(
            BouncerResult.Success(
                modernAccount = result.modernAccount,
                clientToken = result.clientToken,
                loginAction = result.loginAction,
                additionalActionResponse = result.additionalActionResponse,
                skipFinishRegistrationActivities = result.skipFinishRegistrationActivities,
            ),
        )
    }

    private companion object {
        /** Result code returned by the fallback screen when it finished with an exception. */
        const val RESULT_FALLBACK = 13
        /**
         * Extras key read by handleFallbackResult.
         */
        const val EXCEPTION_KEY = "exception"
    }
}
