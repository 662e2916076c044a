/*
 * Runs a challenge check for the uid on a scope tied to the view model, and publishes progress as
 * ChallengeResult values through a replaying flow. start must be called to begin: it emits Idle,
 * asks the ChallengeHandler whether a challenge is needed, and then proceeds, fails or submits a
 * web challenge. For a web challenge it emits Web, waits in a child coroutine for the web outcome,
 * and then checks again. cancel stops this work, including the waiting child.
 */
package com.yandex.passport.internal.ui.challenge

import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.coroutine.ScopeFactory
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.ui.common.web.WebCaseNext
import com.yandex.passport.internal.usecase.ChallengeUseCase
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal abstract class ChallengeModel(
    val challengeData: ChallengeData,
    viewModel: ChallengeViewModel,
    private val challengeHelper: ChallengeHandler,
    private val interactive: Boolean = true,
) {
    private val scope = ScopeFactory.syncOnViewModel(viewModel.viewModelScope)
    /**
     * With replay set to 1, a collector that subscribes late, for example through a reused model
     * in obtainModel, still receives the latest state.
     */
    val resultFlow = MutableSharedFlow<ChallengeViewModel.ChallengeResult>(replay = 1)

    protected abstract val uid: Uid?

    fun cancel() {
        scope.cancel()
    }

    fun start() = scope.launch {
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, "Model started")
        }
        observeState()
    }

    protected fun createFailedResult(): ChallengeViewModel.ChallengeResult.Result {
        return ChallengeViewModel.ChallengeResult.Result(false)
    }

    protected fun createSucceededResult(): ChallengeViewModel.ChallengeResult.Result {
        return ChallengeViewModel.ChallengeResult.Result(true)
    }

    protected abstract suspend fun proceed(): ChallengeViewModel.ChallengeResult

    private suspend fun resolveChallenge(): ChallengeViewModel.ChallengeResult {
        // Unlike observeState, a null uid here makes the when subject null, so the result is
        // failure rather than proceed().
        return when (uid?.let { challengeHelper.checkChallenge(it) }) {
            ChallengeUseCase.ChallengeResult.NotRequired -> proceed()

            is ChallengeUseCase.ChallengeResult.Failed,
            is ChallengeUseCase.ChallengeResult.WebChallengeState,
            null -> {
                uid?.let { uid -> challengeHelper.reset(uid) }
                createFailedResult()
            }
        }
    }

    private suspend fun observeState() {
        resultFlow.emit(ChallengeViewModel.ChallengeResult.Idle)
        // If uid is null or interactive is false, the check is skipped and the state falls back to
        // NotRequired, so proceed() runs directly.
        val challengeState = uid?.let {
            if (interactive) {
                challengeHelper.checkChallenge(it)
            } else {
                null
            }
        } ?: ChallengeUseCase.ChallengeResult.NotRequired
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, "ChallengeState = $challengeState")
        }
        val result = when (challengeState) {
            is ChallengeUseCase.ChallengeResult.Failed -> createFailedResult()

            ChallengeUseCase.ChallengeResult.NotRequired -> proceed()

            is ChallengeUseCase.ChallengeResult.WebChallengeState -> {
                submitResult(challengeState)
                // The return skips the final emit because submitResult has already emitted either
                // Web or a failed result.
                return
            }
        }
        resultFlow.emit(result)
    }

    // Waits for the web case outcome without suspending the caller.
    private suspend fun handleWebCase(webCase: WebCaseNext<Boolean>) {
        // A new coroutine in the caller's context is launched so that submitResult can emit Web
        // right away instead of waiting for the web outcome. It is a child of the current job, so
        // cancel() stops it too.
        CoroutineScope(coroutineContext).launch {
            val result = webCase.resultChannel.await()
            val handledResult = if (result) {
                // Idle is emitted before the recheck so that collectors leave the Web state while
                // resolveChallenge runs.
                resultFlow.emit(ChallengeViewModel.ChallengeResult.Idle)
                resolveChallenge()
            } else {
                createFailedResult()
            }
            resultFlow.emit(handledResult)
        }
    }

    private suspend fun submitResult(result: ChallengeUseCase.ChallengeResult.WebChallengeState) {
        // This is reached only from the WebChallengeState branch, which needs a non-null uid to
        // call checkChallenge.
        val uid = checkNotNull(uid) { "internal error" }

        val theme = challengeData.theme
        val webCase = challengeHelper.submit(uid, result, theme)
        // A null web case from submit becomes a failed result. Otherwise handleWebCase only
        // launches its waiter, so Web is emitted without delay.
        resultFlow.emit(
            webCase?.let { handleWebCase(webCase); ChallengeViewModel.ChallengeResult.Web(webCase) }
                ?: createFailedResult()
        )
    }
}
