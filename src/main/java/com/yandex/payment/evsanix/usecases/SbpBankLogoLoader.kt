/*
 * Fills in bank logo URLs for SBP token options in a selection state. processSelection returns the
 * state unchanged when no option has the SBP token method type. Otherwise it suspends, starts
 * binding through the payment flow, and resumes with what BankLogoCallback produces. The callback
 * matches options to bank apps by bankHint and copies an app's icon URI into logoUrl.
 */
package com.yandex.payment.evsanix.usecases

import app.payment.sdk.PaymentFlow
import com.yandex.payment.evsanix.BankNameForMethod
import com.yandex.payment.evsanix.StringMethod
import com.yandex.payment.evsanix.select.SelectionOption
import com.yandex.payment.evsanix.select.SelectionState
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.PaymentCallback
import payment.flow.BankAppInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SbpBankLogoLoader(
    private val paymentApi: PaymentFlow
) : SelectionUseCase {
    
    override suspend fun processSelection(state: SelectionState): SelectionState {
        val needsLogoLoading = state.options.any { 
            it.methodType == StringMethod.SBP_TOKEN.value 
        }
        
        if (!needsLogoLoading) {
            return state
        }
        
        // suspendCoroutine links the callback API to the coroutine, so the caller waits until a
        // callback calls resume; a second resume on the same continuation would throw.
        return suspendCoroutine { continuation ->
            paymentApi.startBinding(
                BankLogoCallback(
                    options = state.options,
                    continuation = continuation,
                    state = state
                )
            )
        }
    }
    
    private class BankLogoCallback(
        private val options: List<SelectionOption>,
        private val continuation: Continuation<SelectionState>,
        private val state: SelectionState
    ) : PaymentCallback<List<BankAppInfo.BankAppWithIcon>> {
        
        /**
         * Rebuilds the option list in order, changing at most logoUrl. All other options are
         * passed through as the same objects.
         */
        override fun onSuccess(value: List<BankAppInfo.BankAppWithIcon>) {
            val updatedOptions = options.map { option ->
                if (option.methodType == StringMethod.SBP_TOKEN.value && option.bankHint != null) {
                    // Only options whose title contains BankNameForMethod.UNKNOWN.value get a
                    // logo; titled ones keep theirs.
                    if (option.title.contains(BankNameForMethod.UNKNOWN.value)) {
                        // The first bank whose scheme contains the hint wins. For example, hint
                        // "xy" matches scheme "pxyq".
                        val matchedBank = value.find { bank ->
                            bank.scheme.contains(option.bankHint)
                        }
                        
                        // If no bank matches, or the match has no iconUri, the option is left as
                        // it is.
                        matchedBank?.let { bank ->
                            bank.iconUri?.let { uri ->
                                option.copy(logoUrl = uri.toString())
                            } ?: option
                        } ?: option
                    } else {
                        option
                    }
                } else {
                    option
                }
            }
            
            // Only options are replaced; every other field comes from the state captured when
            // processSelection started.
            continuation.resume(state.copy(options = updatedOptions))
        }
        
        override fun onError(error: PaymentKitError) {
            // If logo loading fails, continue with current state (graceful degradation)
            continuation.resume(state)
        }
    }
}
