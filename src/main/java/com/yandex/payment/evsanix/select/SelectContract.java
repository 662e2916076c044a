/*
 * Declares what drives the selection flow. launch receives the whole payment context in one call,
 * and the getters expose its state, channel and event, result, loading and error streams. The
 * remaining methods feed user actions in and end the flow.
 */
package com.yandex.payment.evsanix.select;

import com.yandex.payment.sdk.core.data.PaymentMethod;
import com.yandex.xplat.payment.sdk.NewCard;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.f_2;
import kotlinx.coroutines.flow.H_2;
import kotlinx.coroutines.flow.S_2;

import app.payment.sdk.PaymentFlow;
import app.payment.viewmodel.PaymentMethodsController;
import app.payment.state.PaymentCallbacks;
import app.payment.state.UserInput;

public interface SelectContract {
    void initialize();
    void launch(PaymentFlow.PaymentSession session,
            PaymentMethodsController paymentMethodsController,
            PaymentMethod paymentMethod,
            String paymentToken,
            NewCard newPaymentMethod,
            PaymentCallbacks callbacks,
            boolean isDarkTheme,
            boolean isAndroidPaySupported,
            boolean isDismissAllowed,
            boolean isDebug,
            String intentAction);

    S_2 getStateFlow();
    f_2 getChannel();

    H_2 getEventsFlow();
    H_2 getResultFlow();
    H_2 getLoadingFlow();
    H_2 getErrorFlow();

    S_2 getMethodsFlow();

    void setStep(int step);
    void dismiss();

    /**
     * Follows Kotlin's suspend convention: it returns the result directly, or returns
     * COROUTINE_SUSPENDED and later resumes $completion.
     */
    Object processInput(UserInput input, Continuation $completion);
    void selectMethod(UserInput state);

    void onUserConfirm();
    void resetState();
    void onCleared();
}
