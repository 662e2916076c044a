/*
 * Polls the profile use case every second for merge info until the merge reaches a final state.
 * Failed fetches are logged and dropped. The first final result clears the two migration
 * preference flags and emits a completion event into a replaying shared flow, which the loader
 * activity collects.
 */
package com.lanvivan.login.recovery

import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.MergeState
import com.lanvivan.core.storage.preferences.base.Preferences
import io.reactivex.Flowable
import merge.MergeInfo
import app.usecase4.ProfileSettingsUsecase
import io.reactivex.rxkotlin.plusAssign
import diagnostics.reportUnexpectedState
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MigrationLoaderViewModel @Inject constructor(
    dataRecoveryUsecase: ProfileSettingsUsecase,
) : BaseViewModel("MigrationLoaderViewModel") {
    private val recoveryUseCase = dataRecoveryUsecase

    /**
     * With replay of 1, the latest state is delivered to collectors that subscribe after it was
     * emitted.
     */
    private val mutableEvents = MutableSharedFlow<MigrationState>(replay = 1)
    val events = mutableEvents.asSharedFlow()

    sealed class MigrationState {
        data object CoreMigrationCompleted : MigrationState()
    }

    /**
     * A state counts as final only if it is listed in MergeState.noLoadingStates.
     */
    private fun MergeInfo.isFinalState(): Boolean =
            state in MergeState.noLoadingStates

    private fun logMergeInfoError(it: Throwable) = log(Logger.Priority.ERROR, it) { "getMergeInfo():" }
    private fun logStatusError(it: Throwable) = log(Logger.Priority.ERROR, it) { "getMergeInfo() : can't get status" }

    // Failed requests are logged and skipped so that polling goes on
    private fun Long.fetchMergeInfo(): Flowable<MergeInfo> =  recoveryUseCase.loadOldLanvivanMergeInfo().map { it as MergeInfo }.toFlowable()
        .doOnError { logMergeInfoError(it) }
        .onErrorResumeNext(Flowable.empty())

    private fun handleMergeInfo(info: MergeInfo) {
        log(Logger.Priority.DEBUG) { "info = $info" }
        val state = info.state

        // Only final states reach here, since non-final items are filtered out before this
        // handler; a non-final status is reported as unexpected.
        if (state in MergeState.noLoadingStates) {
            // The flags are cleared before the event is emitted, so they are already reset when
            // the activity reacts and finishes.
            Preferences.shouldShowMigrationLoader = false
            Preferences.migrationIsAvailable = false
            mutableEvents.tryEmit(MigrationState.CoreMigrationCompleted)
        } else {
            reportUnexpectedState()
        }
    }

    // Polls the merge status every second until it reaches a final state
    fun startMonitoring() {
        // The interval ticks at 0 s and then every second, and each tick starts a fetch. For
        // results loading, loading, final, takeUntil passes all three and then completes. The
        // filter drops the two loading ones, so the handler sees only the final one. Fetch errors
        // are swallowed upstream, so the error callback only sees failures raised elsewhere in the
        // chain.
        disposables += Flowable
            .interval(0, 1, TimeUnit.SECONDS)
            .flatMap { it.fetchMergeInfo() }
            .takeUntil { it.isFinalState() }
            .filter { it.isFinalState() }
            .distinctUntilChanged()
            .subscribe(::handleMergeInfo, ::logStatusError)
    }
}
