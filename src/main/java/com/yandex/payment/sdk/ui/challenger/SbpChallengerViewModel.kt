/*
 * Runs one SBP token code challenge and publishes its progress through the read-only
 * LiveData-named properties. startChallenge must come first: it stores the token and challenge
 * info and sets the input mode with its handler. SMS challenges send the raw code for verification
 * and run an expiry countdown. Other methods turn the entered digits into a decimal amount first.
 * verifyCallback turns each verification answer into analytics, a stored result and an event,
 * while resendCode and expiryCallback move challengeState between Idle, Verifying and Expired.
 */
package com.yandex.payment.sdk.ui.challenger

import android.os.CountDownTimer
import androidx.lifecycle.H_2
import androidx.lifecycle.K_2
import app.payment.sdk.PaymentFlow
import com.yandex.payment.sdk.R
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod.SbpToken
import com.yandex.payment.sdk.core.data.SbpChallengeInfo
import com.yandex.payment.sdk.core.data.SbpChallengeInfo.SbpChallengeMethod
import com.yandex.payment.sdk.core.data.SbpChallengeResult
import com.yandex.payment.sdk.core.data.SbpChallengeResultInfo
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.payment.sdk.core.utils.orEmpty
import com.yandex.payment.sdk.core.utils.orFalse
import com.yandex.payment.sdk.core.utils.orZero
import com.yandex.payment.sdk.ui.view.ChallengerInputView.InputMode
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import bridarel.BridarelEvent
import expiry.ExpiryInfo
import viewmodel.BaseViewModel
import java.util.Date

internal class SbpChallengerViewModel(
    private val paymentApi: PaymentFlow,
    private val eventReporter: EventReporter,
) : BaseViewModel(eventReporter) {

    private companion object;

    private val events = K_2<ChallengeEvent>()
    private val challengeData = K_2<Pair<SbpToken, SbpChallengeInfo>>()
    /**
     * Pairs the input mode with the handler the view calls with the entered text: verifySbpToken
     * for SMS, or formatCode for amount input.
     */
    private val inputMode = K_2<Pair<InputMode, (String) -> Unit>>()
    private val resultInfo = K_2<SbpChallengeResult>()

    /**
     * Overwritten with the server's remaining attempt count after each checked answer that is not
     * a final rejection.
     */
    private var attemptsLeft: Int = 10
    /**
     * Receives the answer to each verifyCode call started by verifySbpToken.
     */
    private val verifyCallback = object : PaymentCallback<SbpChallengeResultInfo> {
        override fun onError(error: PaymentKitError) {
            postEvent(ChallengeEvent.PaymentErrorEvent(error))
        }

        override fun onSuccess(value: SbpChallengeResultInfo) {
            // An incorrect answer with no attempts left ends the challenge with CodeRejectedEvent,
            // so attemptsLeft and resultInfo keep their earlier values.
            if (value.attemptsLeft == 0 && !value.result.isCorrect) {
                eventReporter.report(AnalyticsEvents.tracker.codeIncorrect(currentChallengeKey))
                return postEvent(ChallengeEvent.CodeRejectedEvent)
            }
            eventReporter.report(AnalyticsEvents.tracker.codeChecked(value.result.isCorrect, currentChallengeKey))
            attemptsLeft = value.attemptsLeft
            resultInfo.m(value.result)

            if (value.result.isCorrect) {
                onVerified()
            } else {
                onWrongCode()
            }
        }
    }

    /**
     * Starts as IdleState, so resendCode is accepted until a resend or countdown moves the state
     * elsewhere.
     */
    private val challengeState = K_2<ChallengeState>(ChallengeState.IdleState)
    private var countDownTimer: CountDownTimer? = null
    /**
     * Receives the answer to resendCode. On success it restarts the countdown from the new expiry.
     * On error it returns to IdleState and asks the user to try again.
     */
    private val expiryCallback = object : PaymentCallback<ExpiryInfo> {

        override fun onError(error: PaymentKitError) {
            onTimerFinished()
            postEvent(ChallengeEvent.ErrorEvent.TryAgainError)
        }

        override fun onSuccess(value: ExpiryInfo) {
            // expiresAt is text, and toLongOrNull gives null when it is not numeric.
            handleTimeLeft(value.expiresAt.toLongOrNull())
        }
    }

    private val currentChallengeKey get() = challengeData.f()?.second?.key.orEmpty()
    private val sbpTokenId get() = challengeData.f()?.first?.id.orEmpty()
    private val isSmsChallenge get() = challengeData.f()?.second?.isSms.orFalse()

    /**
     * resendCode acts only while this is true.
     */
    private val isStateIdle get() = challengeState.f() == ChallengeState.IdleState

    /**
     * Set by startChallenge, so an activity recreated over this retained view model does not
     * start the challenge again.
     */
    var isChallengeStarted = false
        private set

    val eventsLiveData: H_2<ChallengeEvent> get() = events
    val challengeDataLiveData: H_2<Pair<SbpToken, SbpChallengeInfo>> get() = challengeData
    val inputModeLiveData: H_2<Pair<InputMode, (String) -> Unit>> get() = inputMode
    val resultInfoLiveData: H_2<SbpChallengeResult> get() = resultInfo
    val challengeStateLiveData: H_2<ChallengeState> get() = challengeState

    /**
     * Treats expiry as epoch seconds and compares it with the current time in seconds. For
     * example, an expiry 30 s ahead starts a 31000 ms countdown. A value at or before now marks
     * the challenge as expired.
     */
    private fun handleTimeLeft(expiry: Long?) {
        val timeLeft = expiry?.minus(Date().time / 1000).orZero()
        if (timeLeft > 0L) {
            // The added second keeps the countdown from ending before the expiry second has
            // passed.
            startCountDown(millisInFuture = (timeLeft + 1) * 1000L)
        } else {
            challengeState.m(ChallengeState.ExpiredState)
        }
    }

    private fun setupInputMode(challengeInfo: SbpChallengeInfo) = inputMode.p(
        when (challengeInfo.method) {
            SbpChallengeMethod.SmsChallenge -> {
                handleTimeLeft(challengeInfo.expiry)
                InputMode.Sms to ::verifySbpToken
            }
            else -> {
                // A hint with a dot in the second position, such as "1.23", selects Decimal; any
                // other hint, or none, selects Digits.
                val mode = if (challengeInfo.hint.orEmpty().indexOf(".") == 1) {
                    InputMode.Decimal
                } else {
                    InputMode.Digits
                }
                mode to ::formatCode
            }
        }
    )

    private fun startCountDown(millisInFuture: Long) {
        // Cancels any earlier timer so that only one countdown drives challengeState.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(millisInFuture, 1000L) {
            override fun onTick(tick: Long) {
                // Holds the state at VerifyingState on every tick, which blocks resendCode until
                // onFinish returns it to IdleState.
                challengeState.m(ChallengeState.VerifyingState)
            }

            override fun onFinish() {
                onTimerFinished()
            }
        }.start()
    }

    /**
     * Sets isChallengeStarted before anything else, so a recreated screen can see that the
     * challenge already began.
     */
    fun startChallenge(challengeInfo: SbpChallengeInfo, method: SbpToken) {
        isChallengeStarted = true
        eventReporter.report(AnalyticsEvents.tracker.challengeStarted(method.id, challengeInfo.key))
        challengeData.m(method to challengeInfo)
        setupInputMode(challengeInfo)
    }

    private fun verifySbpToken(code: String) {
        eventReporter.report(AnalyticsEvents.tracker.verifyRequested(currentChallengeKey))
        // Without stored challenge data, nothing is sent and verifyCallback never fires.
        challengeData.f()?.also { challenge ->
            paymentApi.cardActions.verifyCode(
                sbpTokenId,
                currentChallengeKey,
                code,
                challenge.second.method,
                verifyCallback,
            )
        }
    }

    fun onVerified() {
        events.m(ChallengeEvent.VerifiedEvent)
    }

    fun reportEvent(event: BridarelEvent) {
        eventReporter.report(event)
    }

    fun resendCode() {
        // Ignores a resend while a countdown or an earlier resend is still in progress.
        if (isStateIdle) {
            eventReporter.report(AnalyticsEvents.tracker.resendRequested(currentChallengeKey))
            challengeState.m(ChallengeState.VerifyingState)
            paymentApi.cardActions.resendCode(sbpTokenId, currentChallengeKey, expiryCallback)
        }
    }

    fun postEvent(event: ChallengeEvent) {
        events.m(event)
    }

    fun onWrongCode() {
        postEvent(
            if (isSmsChallenge) {
                ChallengeEvent.ErrorEvent.WrongSmsError
            } else {
                ChallengeEvent.ErrorEvent.WrongAmountError
            }
        )
    }

    override fun onCleared() {
        eventReporter.report(AnalyticsEvents.tracker.challengeClosed(currentChallengeKey))
        // Cancels the countdown so its callbacks stop once the view model is cleared.
        stopCountDown()
        super.onCleared()
    }

    fun onInputCleared() {
        events.m(ChallengeEvent.DismissedEvent)
    }

    /**
     * Called when the countdown ends and when a resend fails. It drops the timer and allows a new
     * resend.
     */
    fun onTimerFinished() {
        stopCountDown()
        challengeState.m(ChallengeState.IdleState)
    }

    // Turns the entered amount digits into a decimal string before verifying it.
    private fun formatCode(code: String) {
        // Three digits get the dot after the first ("123" becomes "1.23"). Other lengths get it
        // after the second ("1234" becomes "12.34").
        val formattedCode = if (code.length == 3) {
            code.insertDot(1)
        } else {
            code.insertDot(2)
        }
        verifySbpToken(formattedCode)
    }

    private fun String.insertDot(index: Int): String = StringBuilder(this).insert(index, ".").toString()

    private fun stopCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Idle allows a resend, Verifying blocks it, and Expired is set when the expiry has already
     * passed.
     */
    sealed interface ChallengeState {
        object IdleState : ChallengeState
        object ExpiredState : ChallengeState
        object VerifyingState : ChallengeState
    }

    internal sealed interface ChallengeEvent {
        object DismissedEvent : ChallengeEvent
        class PaymentErrorEvent(private val error: PaymentKitError) : ChallengeEvent
        object CodeRejectedEvent : ChallengeEvent
        object VerifiedEvent : ChallengeEvent

        /**
         * messageRes is the string resource of the message to show for each error.
         */
        sealed class ErrorEvent(val messageRes: Int) : ChallengeEvent {
            object TryAgainError : ErrorEvent(
                R.string.paymentsdk_challenger_try_again
            )
            object WrongAmountError : ErrorEvent(
                R.string.paymentsdk_challenger_wrong_amount
            )
            object WrongSmsError : ErrorEvent(
                R.string.paymentsdk_challenger_wrong_sms
            )
        }
    }
}
