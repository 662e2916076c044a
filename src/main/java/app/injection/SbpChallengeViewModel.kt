/*
 * Drives an SBP code-confirmation screen. startChallenge stores the challenge and token, loads the
 * screen layout through the use case into a replaying shared flow, and either starts the resend
 * countdown or clears it. Entered codes go through submitCode to confirmSbpChallenge with
 * challengeCallback, and resend requests go through resendCode with tokenCallback. Both callbacks
 * turn results into analytics reports and ViewEvent values on the events LiveData. screenState is
 * shared with SbpCountDownTimer and gates resendCode, and startChallenge must run first because
 * every other call reads the stored challenge and token.
 */
package app.injection

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.sdk.PaymentFlow
import app.util.DivParsingEnvironment
import resources.ChallengerStrings
import com.yandex.div2.k4_2
import com.yandex.payment.evsanix.h_2
import com.yandex.payment.evsanix.usecases.i_2
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.SbpChallengeInfo
import com.yandex.payment.sdk.core.data.SbpChallengeResultInfo
import com.yandex.payment.sdk.core.utils.u_2
import com.yandex.payment.sdk.core.utils.y_2
import com.yandex.xplat.payment.sdk.T0_2
import com.yandex.xplat.payment.sdk.m2_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import payment.flow.ResendInfo
import java.util.Date

class SbpChallengeViewModel(
    private val fetchChallengerScreenUseCase: i_2,
    private val eventReporter: T0_2,
    private val resIdProvider: ChallengerStrings,
    private val paymentApi: PaymentFlow
) : ViewModel() {

    // livedata for the events sent to the view.
    private val events = MutableLiveData<ViewEvent>()

    /**
     * Passed to the use case in fetchChallengerScreen; every error it receives is forwarded to
     * handleError.
     */
    private val errorCallback = DivParsingEnvironment({ handleError(it) })

    private fun handleError(throwable: Exception) {
        // Falls back to toString() when the message is null, so the report always carries some
        // text.
        eventReporter.a(m2_2.a.c().D((throwable.message ?: throwable.toString())))
    }

    /** Флоу для оповещения вью о загрузке шаблона экрана */
    fun eventFlow(): Flow<h_2> = mutableEventFlow

    private var countDownTimer: CountDownTimer? = null
    private var isLightTheme = true

    /**
     * Replay of 1 lets a view that starts collecting after the layout was emitted still get the
     * latest one, and the extra buffer slot gives emit room before it has to suspend for a slow
     * collector.
     */
    private val mutableEventFlow = MutableSharedFlow<h_2>(1, 1)

    /**
     * Информация для обновления таймера
     */
    sealed class ScreenState(val name: String) {
        object Active : ScreenState("active")
        object TooManyAttempts : ScreenState("too_many_attempts")
        object Inactive : ScreenState("inactive")
    }

    /**
     * Internal so SbpCountDownTimer can write it. It starts Active, the only state in which
     * resendCode acts, and assigning value needs the main thread.
     */
    internal val screenState: MutableLiveData<ScreenState> = MutableLiveData(ScreenState.Active)

    fun timerState(): LiveData<ScreenState> = screenState

    fun challengeResult(): LiveData<Any> = challengeResult

    private val challengeResult = MutableLiveData<Any>()

    private var sbpChallengeInfo: SbpChallengeInfo? = null
    private var sbpToken: PaymentMethod.SbpToken? = null

    private var attemptsLeft = 10
    private val challengeCallback = object : u_2<SbpChallengeResultInfo, PaymentKitError> {
        override fun a(error: PaymentKitError) {
            events.value = ViewEvent.ShowError(error)
        }

        override fun onSuccess(value: SbpChallengeResultInfo) {
            // A wrong code with zero attempts left only brings up the resend prompt. The early
            // return leaves attemptsLeft and challengeResult with their old values.
            if (value.a() == 0 && !value.b().isCorrect) {
                eventReporter.a(m2_2.a.c().E1(getChallengeId()))
                postEvent(
                    ViewEvent.ResendTimer(
                        resIdProvider.resendTitleRes(),
                        resIdProvider.resendSubtitleRes()
                    )
                )
                return
            }
            // Otherwise the result is published first. A correct code then ends the flow with
            // Finished, and a wrong one goes to showErrorMessage.
            eventReporter.a(m2_2.a.c().H1(value.b().isCorrect, getChallengeId()))
            attemptsLeft = value.a()
            challengeResult.value = value.b()
            if (value.b().isCorrect) {
                finishChallenge()
                return
            }
            showErrorMessage()
        }
    }

    private val tokenCallback = object : u_2<ResendInfo, PaymentKitError> {

        // A failed resend cancels any running countdown and shows the expired-code message.
        override fun a(error: PaymentKitError) {
            stopTimer()
            events.value = ViewEvent.ShowErrorCode(resIdProvider.expiredErrorRes())
        }

        override fun onSuccess(value: ResendInfo) {
            // A non-numeric expiresAt becomes null through toLongOrNull and is passed on as null.
            updateTimer(value.expiresAt.toLongOrNull())
        }
    }

    private fun updateTimer(expiresAt: Long?) {
        // expiresAt is compared with the current time in whole seconds. Example: if y_2.t yields
        // 30, the countdown runs (30 + 1) * 1000 = 31000 ms, while a result of 0 or less skips the
        // timer and sets TooManyAttempts.
        val timerDelta = y_2.t(expiresAt?.let { it - (Date().time / 1_000) })
        if (timerDelta > 0) {
            startCountDown((timerDelta + 1) * 1_000)
        } else {
            screenState.value = ScreenState.TooManyAttempts
        }
    }

    private fun getSbpTokenId() = y_2.p(sbpToken?.id)
    private fun getChallengeId() = y_2.p(sbpChallengeInfo?.e())

    private fun fetchChallengerScreen(sbpChallengeInfo: SbpChallengeInfo, sbpToken: PaymentMethod.SbpToken) {
        // Runs in viewModelScope, so the load is cancelled with the view model and finishes after
        // startChallenge has returned.
        viewModelScope.launch {
            emitScreen(fetchChallengerScreenUseCase.a(sbpChallengeInfo, sbpToken, errorCallback))
        }
    }

    private suspend fun emitScreen(screen: k4_2) {
        // Sends the theme chosen in startChallenge as a string parameter alongside the layout.
        mutableEventFlow.emit(
            h_2(
                screen,
                listOf("isLightTheme" to isLightTheme.toString())
            )
        )
    }

    fun eventsLiveData(): LiveData<ViewEvent> = events
    internal fun startChallenge(
        isLightTheme: Boolean,
        sbpChallengeInfo: SbpChallengeInfo,
        sbpToken: PaymentMethod.SbpToken
    ): ChatMissingEntry {
        // The fields are set before the fetch and the timer so that later callbacks and
        // submissions read this challenge's ids.
        eventReporter.a(m2_2.a.c().J1(sbpToken.id, sbpChallengeInfo.e()))
        this.isLightTheme = isLightTheme
        this.sbpChallengeInfo = sbpChallengeInfo
        this.sbpToken = sbpToken
        fetchChallengerScreen(sbpChallengeInfo, sbpToken)
        // A true f() starts a countdown from a(). Otherwise any old timer is cancelled and the
        // screen becomes Active at once.
        if (sbpChallengeInfo.f()) {
            updateTimer(sbpChallengeInfo.a())
        } else {
            expireChallenge()
        }
        // Tells the caller which input layout to show; see mapMethodToScreen.
        return sbpChallengeInfo.mapMethodToScreen()
    }

    internal fun finishChallenge() {
        postEvent(ViewEvent.Finished)
    }

    internal fun resendCode() {
        // Ignored unless Active, so a running countdown or a pending resend blocks new requests.
        // Going Inactive before the call also stops a second tap from sending again.
        if (isStateActive()) {
            eventReporter.a(m2_2.a.c().I1(getChallengeId()))
            screenState.value = ScreenState.Inactive
            paymentApi.cardActions.resendSbpCode(getSbpTokenId(), getChallengeId(), tokenCallback)
        }
    }

    internal fun showErrorMessage() {
        // challenges with a timer get the timeout message
        if (y_2.q(sbpChallengeInfo?.f())) {
            postEvent(ViewEvent.ShowErrorCode(resIdProvider.timeoutErrorRes()))
        } else {
            postEvent(ViewEvent.ShowErrorCode(resIdProvider.generalErrorRes()))
        }
    }

    internal fun submitCode(code: String) {
        when {
            // Codes go to submitCode2 unchanged when the check on f() holds; otherwise
            // submitSmsCode adds a dot first.
            y_2.q(sbpChallengeInfo?.f()) -> {
                submitCode2(code)
            }
            else -> submitSmsCode(code)
        }
    }

    // a dot goes after the first digit of a three-character code, otherwise after the second
    private fun submitSmsCode(code: String) {
        // Example: "123" becomes "1.23" and "1234" becomes "12.34".
        val formattedCode = when (code.length) {
            3 -> code.insertDot(1)
            else -> code.insertDot(2)
        }
        submitCode2(formattedCode)
    }

    /**
     * A position greater than the length, such as 2 for a one-character or empty code, makes
     * substring throw StringIndexOutOfBoundsException.
     */
    private fun String.insertDot(position: Int): String {
        val start = this.substring(0, position)
        val end = this.substring(position)
        return "$start.$end"
    }

    internal fun expireChallenge() {
        // Reached when a countdown finishes and for challenges without a timer, which makes
        // resendCode usable again.
        stopTimer()
        screenState.value = ScreenState.Active
    }

    private fun isStateActive(): Boolean {
        return screenState.value == ScreenState.Active
    }

    private fun submitCode2(code: String) {
        eventReporter.a(m2_2.a.c().G1(getChallengeId()))
        sbpChallengeInfo?.let {
            // When d() returns null nothing is sent, although the submit report above has already
            // gone out. With no stored challenge the whole block is skipped.
            val confirmChallengeMethod = it.d() ?: return
            val cardActions = paymentApi.cardActions
            val sbpTokenId = getSbpTokenId()
            val sbpChallengeId = getChallengeId()
            cardActions.confirmSbpChallenge(sbpTokenId, sbpChallengeId, code, confirmChallengeMethod, challengeCallback)
        }
    }

    private fun startCountDown(millisInFuture: Long) {
        // Cancelling first keeps only one timer writing screenState.
        countDownTimer?.cancel()
        countDownTimer = SbpCountDownTimer(millisInFuture, this).also {
            it.start()
        }
    }

    private fun postEvent(event: ViewEvent) {
        events.value = event
    }

    private fun stopTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Cancelling here keeps timer callbacks from touching this view model after it is cleared.
     */
    override fun onCleared() {
        stopTimer()
        super.onCleared()
    }

    companion object {
        fun SbpChallengeInfo.mapMethodToScreen(): ChatMissingEntry {
            return when (d()) {
                SbpChallengeInfo.SbpChallengeMethod.SmsChallenge -> ChatMissingEntry.Sms
                else -> {
                    // Example: "a.bc" has its first dot at index 1 and gives Dotted, while "ab.c"
                    // or a value with no dot gives Other.
                    if (y_2.p(b()).indexOf(".") == 1) ChatMissingEntry.Dotted else ChatMissingEntry.Other
                }
            }
        }
    }

    /**
     * These travel through LiveData, so a newer event replaces one the view has not yet observed.
     */
    sealed interface ViewEvent {
        class ShowErrorCode(val errorResId: Int) : ViewEvent
        class ShowError(val error: PaymentKitError) : ViewEvent
        class ResendTimer(val titleResId: Int, val subtitleResId: Int) : ViewEvent
        object Finished: ViewEvent
    }
}
