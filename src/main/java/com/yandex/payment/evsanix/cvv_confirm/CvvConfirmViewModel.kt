/*
 * Drives a CVV confirmation screen. bind stores the screen arguments and text provider, starts
 * loading the card's div content, and collects an action state stream, confirming whenever a
 * value's text contains "apply_cvv". state moves from LoadingState to DivContent or an
 * OutMessageCompanion, uiState follows CVV validity from bindCvvInput, and events carries 3DS URLs
 * and readiness. On confirmation, Challenge arguments only reset the bound input view, while
 * ForceCvv arguments start card verification through the coordinator. bind must run before any
 * confirmation because arguments and textProvider are lateinit.
 */
package com.yandex.payment.evsanix.cvv_confirm

import app.velnotia.PaymentStateSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.payment.evsanix.select.DivDataForRendering
import com.yandex.payment.evsanix.select.SelectView2
import com.yandex.payment.evsanix.usecases.TokenUseCase
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.payment.sdk.core.utils.toPaymentSystemValue
import com.yandex.payment.sdk.ui.R as paysdkR
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import albeto.CvvCardInfo
import albeto.DivContent
import albeto.LoadingState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject
import payment.flow.PaymentAction
import app.payment.sdk.PaymentFlow
import app.payment.sdk.PaymentOptions
import app.payment.state.PaymentEvent
import app.payment.state.PaymentUiState
import reporting.fromEvent
import reporting.withMessage
import payment.labels.ResourceProvider2
import textprovider.PaymentPresenter

internal class CvvConfirmViewModel(
    private val fetchCvvConfirmUseCase: TokenUseCase,
    private val coordinator: PaymentOptions,
    private val paymentApi: PaymentFlow,
    private val actionFlowReceiver: PaymentStateSource,
    private val resourceProvider: ResourceProvider2,
) : ViewModel() {
    /**
     * Set only by bind, so reading it before bind throws UninitializedPropertyAccessException.
     */
    private lateinit var arguments: CvvScreenArguments
    private lateinit var textProvider: PaymentPresenter

    /**
     * Held from bindCvvInput until clearCvvInput; while it is null, the safe calls in
     * setupCvvInput and the verification result callback do nothing.
     */
    private var cvvInput: SelectView2? = null

    /**
     * Typed Any because it carries LoadingState, DivContent and OutMessageCompanion values alike.
     */
    private val mutableState = MutableLiveData<Any>()
    val state: LiveData<Any> = mutableState

    private val mutableUiState = MutableLiveData<PaymentUiState>()
    val uiState: LiveData<PaymentUiState> = mutableUiState

    private val mutableEvents = MutableLiveData<PaymentEvent>()
    val events: LiveData<PaymentEvent> = mutableEvents

    /**
     * getJSONObject throws JSONException if "templates" or "card" is missing, which loadCvvDivData
     * catches; setting value requires the main thread.
     */
    private fun renderDivData(divJson: JSONObject) {
        val templates = divJson.getJSONObject("templates")
        val json = divJson.getJSONObject("card")
        val div = DivDataForRendering(templates, json)
        mutableState.value = DivContent(div)
    }

    private fun toCardInfo(card: PaymentMethod.Card): CvvCardInfo {
        // run maps a non-null familyInfo to the family pay title, and null falls through the elvis
        // to the payment system name.
        val familyInfo = card.familyInfo?.run { resourceProvider.getString(paysdkR.string.paymentsdk_prebuilt_family_pay_title) }
        return CvvCardInfo(
            title = familyInfo ?: card.paymentSystem.toPaymentSystemValue(),
            last4Digits = card.account.takeLast(4),
        )
    }

    private fun performCardVerification(cardObject: PaymentMethod.Card) {
        // The callbacks below use postValue, so the coordinator may invoke them from any thread.
        coordinator.startCardVerification(
            cardObject,
            resultCallback = {
                cvvInput?.setPaymentApi(paymentApi)
                cvvInput?.hideContent()
            },
            error3dsCallback = null,
            callback = object : PaymentCallback<PaymentAction, PaymentKitError> {
                override fun onSuccess(value: PaymentAction) {
                    when (value) {
                        is PaymentAction.PollingResult -> {
                            val messageResId = textProvider.getPollingResultText()
                            mutableState.postValue(OutMessageCompanion.SuccessPay(messageResId))
                        }
                        is PaymentAction.Show3dsTrustedUrls -> {
                            mutableEvents.postValue(PaymentEvent.OpenUrl(value.url, value.trustedUrls))
                        }
                        is PaymentAction.Idle -> {
                            mutableEvents.postValue(PaymentEvent.Ready)
                        }
                        is PaymentAction.ShowSbpOrWebBank -> {
                            // Throws IllegalStateException out of onSuccess, because this screen
                            // does not handle that action.
                            error("Sbp has its own fragment")
                        }
                        is PaymentAction.ChallengeType,
                        is PaymentAction.ShowChallengeInfo,
                        -> { }
                        is PaymentAction.OpenUrl -> { }
                    }
                }
                override fun onError(error: PaymentKitError) {
                    // Only network errors get the internet-specific title; every kind keeps the
                    // same subtitle.
                    val (title, subTitle) = when (error.kind) {
                        PaymentKitError.Kind.network -> paysdkR.string.paymentsdk_something_wrong_with_internet_error_title to paysdkR.string.paymentsdk_try_now_or_later
                        else -> paysdkR.string.paymentsdk_something_went_wrong to paysdkR.string.paymentsdk_try_now_or_later
                    }
                    mutableState.postValue(OutMessageCompanion.Error(title, subTitle))
                }
            },
        )
    }

    private fun loadCvvDivData() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so value can be set directly here.
            mutableState.value = LoadingState
            val cardInfo = arguments.run {
                when (this) {
                    is CvvScreenArguments.Challenge -> CvvCardInfo(cardSystem, cardSuffix)
                    is CvvScreenArguments.ForceCvv -> toCardInfo(card)
                }
            }
            // Fetching and rendering are guarded; a failure in either falls back to loadTokens.
            try {
                val divJson = fetchCvvConfirmUseCase.refreshTokens(cardInfo)
                renderDivData(divJson)
                AnalyticsEvents.tracker.createEvent(DivCardForAnalytics.CVV).fromEvent().send()
            } catch (e: CancellationException) {
                // Rethrown so the Throwable catch below does not swallow coroutine cancellation.
                throw e
            } catch (t: Throwable) {
                // Fetching or rendering failed: render the data loaded by the fallback call and report the error
                try {
                    renderDivData(fetchCvvConfirmUseCase.loadTokens(cardInfo))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // Reached only when both the fetch and the fallback load failed.
                    mutableState.value = OutMessageCompanion.Error(
                        paysdkR.string.paymentsdk_something_went_wrong,
                        paysdkR.string.paymentsdk_try_now_or_later,
                    )
                }
                // The failure is still reported with the original error message after the fallback
                // attempt.
                AnalyticsEvents.tracker.createEvent(DivCardForAnalytics.CVV).withMessage(t.message).send()
            }
        }
    }

    private fun setupCvvInput() {
        cvvInput?.setPaymentApi(paymentApi)
        cvvInput?.clearState()
    }

    private fun confirmCvv() {
        // The loading entry is shown first, before the branch for the argument type runs.
        mutableState.value = OutMessageCompanion.ChatLoadingEntry
        // arguments is a mutable property, so no smart cast applies and the ForceCvv branch casts
        // explicitly.
        if (arguments is CvvScreenArguments.Challenge) {
            setupCvvInput()
        } else if (arguments is CvvScreenArguments.ForceCvv) {
            performCardVerification((arguments as CvvScreenArguments.ForceCvv).card)
        }
    }

    fun resetState() {
        this.mutableState.value = OutMessageCompanion.ChatMissingEntry
    }

    fun clearCvvInput() {
        cvvInput = null
    }

    fun bind(arguments: CvvScreenArguments, textProvider: PaymentPresenter) {
        this.arguments = arguments
        this.textProvider = textProvider
        loadCvvDivData()
        // The collector lives until viewModelScope is cancelled, and each further bind call adds
        // another collector and reloads the content.
        viewModelScope.launch {
            // Confirm when an action URI asks to apply the CVV
            actionFlowReceiver.observeState().collect {
                // This is a substring match on toString, so any emitted value whose text includes
                // "apply_cvv" triggers confirmation.
                if (it.toString().contains("apply_cvv")) confirmCvv()
            }
        }
    }

    fun bindCvvInput(cvvValidationResult: Boolean, cvvInput: SelectView2) {
        // The view is kept for later confirmation whether or not validation passed.
        this.cvvInput = cvvInput
        if (cvvValidationResult) {
            mutableUiState.postValue(PaymentUiState.Enabled())
            AnalyticsEvents.tracker.cvvSuccess().send()
        } else {
            mutableUiState.postValue(PaymentUiState.Limited(null))
            AnalyticsEvents.tracker.cvvFailure().send()
        }
    }
}
