/*
 * Runs a chat-style account recovery flow. A looked-up source yields a contact, and a code or
 * token check then starts once-a-second polling of merge info. restoreFromSource must succeed
 * first: it stores the contact and send time that verifyCode, restoreFromContact and the expiry
 * check read. Results leave through two replaying shared flows. events carries the chat inputs and
 * errors, and loaderState carries show and dismiss signals. The code and token paths leave the
 * loader showing on success, because polling owns its dismissal.
 */
package com.lanvivan.login.recovery.chat

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.CommunicationType
import com.lanvivan.core.model.MergeError
import com.lanvivan.core.model.MergeState
import com.lanvivan.core.model.SubscriptionBalance
import com.lanvivan.core.model.VerificationErrorType
import com.lanvivan.core.storage.preferences.base.Preferences
import dagger.hilt.android.lifecycle.HiltViewModel
import chat.reply.MergeState2 as ChatInput
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import merge.MergeInfo
import app.book.model.ResultState
import app.book.model.VerificationResult
import navigation.Destinations
import chat.recovery.flow.MachineState
import chat.recovery.flow.RecoveryStates
import app.usecase4.ProfileSettingsUsecase
import app.util6.currentTimeSeconds

@HiltViewModel
class ChatRecoveryViewModel @Inject constructor(
    private val dataRecoveryUsecase: ProfileSettingsUsecase,
    val destinations: Destinations,
    val analytics: EvgenAnalytics
) : BaseViewModel("ChatRecoveryViewModel") {

    /**
     * Epoch seconds of the last successful send, which starts the expiry window. Zero means
     * nothing is pending, so isCodeExpired never fires; every failure path resets it to zero.
     */
    private var lastSentAt: Long = 0L

    /**
     * With replay = 1 and DROP_OLDEST, tryEmit always succeeds, but a collector that subscribes
     * later or again receives the latest event once more.
     */
    private val events = MutableSharedFlow<Event>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val eventFlow: SharedFlow<Event> = events.asSharedFlow()

    private val loaderState = MutableSharedFlow<LoaderState>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val loaderStateFlow: SharedFlow<LoaderState> = loaderState.asSharedFlow()

    var stage: MachineState = RecoveryStates.WelcomeState
    var scenario: EvgenAnalytics.Scenario = EvgenAnalytics.Scenario.Restore

    /**
     * Holds placeholder values until applyMergeInfo stores the first chat-ready result from
     * polling.
     */
    var info = MergeInfo(MergeState.NONE, SubscriptionBalance.NONE, false, false, MergeError.NONE)
        private set

    /**
     * Set from the email or phone of a successful restoreFromSource result, and null becomes an
     * empty string. It is sent with every code check and every resend.
     */
    private var contact: String = ""

    sealed class Event {
        data class CodeExpired(val expiredInput: ChatInput.CodeIsExpired) : Event()
        data class ShowError(val error: Throwable) : Event()
        data class UserDataError(val error: Throwable, val errorInput: ChatInput.ErrorState) : Event()
        data class UserDataVerified(val input: ChatInput.Step2) : Event()
    }

    sealed class LoaderState {
        data object Show : LoaderState()
        data object Dismiss : LoaderState()
    }

    /**
     * Code ops
     */

    fun verifyCode(code: String) {
        // An expired code emits CodeExpired and sends no request.
        if (isCodeExpired()) return
        // The loader shown on subscribe is not dismissed here: Loading hands over to polling, and
        // only the Error branch and the error callback dismiss it.
        disposables += dataRecoveryUsecase.setField(contact, code).map { it as ResultState }
            .doOnSubscribe(::showCodeLoader)
            .subscribe(::handleCodeResult, ::handleCodeError)
    }

    private fun showCodeLoader(disposable: Disposable) {
        loaderState.tryEmit(LoaderState.Show)
    }

    private fun handleCodeResult(result: ResultState) {
        when (result) {
            is ResultState.Loading -> startPolling()
            is ResultState.Error -> {
                loaderState.tryEmit(LoaderState.Dismiss)
                events.tryEmit(Event.UserDataError(result.error, ChatInput.CodeError))
            }
        }
    }

    private fun handleCodeError(error: Throwable) {
        loaderState.tryEmit(LoaderState.Dismiss)
        events.tryEmit(Event.ShowError(error))
    }

    fun restoreFromSource(source: String) {
        // doAfterTerminate hides the loader after either a result or an error, so every outcome of
        // this path dismisses it.
        disposables += dataRecoveryUsecase.loadByValue(source).map { it as VerificationResult }
                .doOnSubscribe(::showRestoreLoader)
                .doAfterTerminate(::hideRestoreLoader)
                .subscribe(::handleRestoreResult, ::handleRestoreError)
    }

    private fun showRestoreLoader(disposable: Disposable) {
        loaderState.tryEmit(LoaderState.Show)
    }

    private fun hideRestoreLoader() {
        loaderState.tryEmit(LoaderState.Dismiss)
    }

    private fun handleRestoreResult(result: VerificationResult) {
        when (result) {
            is VerificationResult.Success -> {
                // A successful lookup means a code was sent, so this starts the 600-second window.
                lastSentAt = currentTimeSeconds()
                when (result.communicationType) {
                    CommunicationType.EMAIL -> {
                        contact = result.email.orEmpty()
                        events.tryEmit(Event.UserDataVerified(ChatInput.EmailInput))
                    }
                    CommunicationType.PHONE -> {
                        contact = result.phoneNumber.orEmpty()
                        events.tryEmit(Event.UserDataVerified(ChatInput.PhoneInput))
                    }
                }
            }
            is VerificationResult.Failure -> {
                // Clearing the timestamp stops a later verifyCode from reporting expiry for a send
                // that never happened.
                lastSentAt = 0
                // The three missing-contact cases share one chat input; an already merged account
                // gets its own.
                when (result.errorType) {
                    VerificationErrorType.NO_EMAIL,
                    VerificationErrorType.NO_PHONE,
                    VerificationErrorType.NO_PHONE_AND_EMAIL -> {
                        events.tryEmit(Event.UserDataError(result.error, ChatInput.RequestFailed))
                    }
                    VerificationErrorType.ALREADY_MERGED -> {
                        events.tryEmit(Event.UserDataError(result.error, ChatInput.AlreadyMergedError))
                    }
                }
            }
        }
    }

    private fun handleRestoreError(error: Throwable) {
        lastSentAt = 0
        events.tryEmit(Event.ShowError(error))
    }

    /**
     * Token ops
     */

    fun restoreFromToken(token: String) {
        // Mirrors verifyCode except for the expiry check, and reports errors with the same
        // CodeError input.
        disposables += dataRecoveryUsecase.setBmi(token).map { it as ResultState }
            .doOnSubscribe(::showTokenLoader)
            .subscribe(::handleTokenResult, ::handleTokenError)
    }

    private fun showTokenLoader(disposable: Disposable) {
        loaderState.tryEmit(LoaderState.Show)
    }

    private fun handleTokenResult(result: ResultState) {
        when (result) {
            is ResultState.Loading -> startPolling()
            is ResultState.Error -> {
                loaderState.tryEmit(LoaderState.Dismiss)
                events.tryEmit(Event.UserDataError(result.error, ChatInput.CodeError))
            }
        }
    }

    private fun handleTokenError(error: Throwable) {
        loaderState.tryEmit(LoaderState.Dismiss)
        events.tryEmit(Event.ShowError(error))
    }

    /**
     * Polling ops
     */
    // Polls the merge info every second until it leaves the loading states
    private fun startPolling() {
        // Local to each polling run, so applyMergeInfo fires at most once per run even if several
        // distinct chat-ready infos arrive.
        var notApplied = true
        // The zero initial delay makes the first request immediately. Each tick fetches once, and
        // a failed fetch becomes an empty stream, so that tick is skipped rather than ending
        // polling. takeUntil passes on the first non-loading info and then completes.
        // distinctUntilChanged drops repeats of an equal MergeInfo.
        disposables += Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                .flatMap { dataRecoveryUsecase.loadOldLanvivanMergeInfo().map { it as MergeInfo }.toFlowable().onErrorResumeNext(Flowable.empty()) }
                .takeUntil { MergeState.noLoadingStates.contains(it.state) }
                .distinctUntilChanged()
                .doOnSubscribe { loaderState.tryEmit(LoaderState.Show) }
                .subscribe({
                    Logger.d(TAG, "info = $it")
                    // Stays true while the polled state is still one of the loading states, and
                    // turns false once it leaves them.
                    Preferences.shouldShowMigrationLoader = !MergeState.noLoadingStates.contains(it.state)
                    Preferences.migrationIsAvailable = false
                    // For example, a chat-ready state seen on tick 3 applies the info there, and a
                    // different chat-ready info on tick 4 is only logged.
                    if (MergeState.chatIsReadyStates.contains(it.state) && notApplied) {
                        notApplied = false
                        applyMergeInfo(it)
                    }
                }, { it ->
                    Logger.e(TAG, "getMergeInfo() : can't get status", it)
                })
    }

    private fun applyMergeInfo(info: MergeInfo) {
        this.info = info
        // Ends the loader that the code or token request started.
        loaderState.tryEmit(LoaderState.Dismiss)
        events.tryEmit(Event.UserDataVerified(ChatInput.MergeInfoInput))
    }

    // The sent code expires 600 seconds after it was sent
    private fun isCodeExpired(): Boolean {
        // For example, with a send at 1000, a check at 1600 passes (600 is not over 600) and a
        // check at 1601 expires (601).
        if (lastSentAt != 0L && currentTimeSeconds() - lastSentAt > 600L) {
            events.tryEmit(Event.CodeExpired(ChatInput.CodeIsExpired))
            return true
        }
        return false
    }

    /**
     * Recovery ops
     */

    fun restoreFromContact() {
        // Resends to the stored contact and reuses the lookup call of restoreFromSource, but with
        // its own result handling.
        disposables += dataRecoveryUsecase.loadByValue(contact).map { it as VerificationResult }
            .doOnSubscribe(::showRecoveryLoader)
            .doAfterTerminate(::hideRecoveryLoader)
            .subscribe(::handleRecoveryResult, ::handleRecoveryError)
    }

    private fun handleRecoveryResult(result: VerificationResult) {
        when (result) {
            is VerificationResult.Success -> {
                lastSentAt = currentTimeSeconds()
                // A successful resend restarts the expiry window from now.
                events.tryEmit(Event.UserDataVerified(ChatInput.RequestSuccess))
            }
            is VerificationResult.Failure -> {
                lastSentAt = 0
                // Any failure type maps to one generic input here, unlike the per-type mapping in
                // handleRestoreResult.
                events.tryEmit(Event.UserDataError(result.error, ChatInput.RequestUnexpectedFailed))
            }
        }
    }

    private fun handleRecoveryError(error: Throwable) {
        lastSentAt = 0
        events.tryEmit(Event.ShowError(error))
    }

    private fun showRecoveryLoader(disposable: Disposable) {
        loaderState.tryEmit(LoaderState.Show)
    }

    private fun hideRecoveryLoader() {
        loaderState.tryEmit(LoaderState.Dismiss)
    }
}
