/*
 * Declares the child graph for one payment session. Its builder takes the credit flag, finish
 * callback, payment token and optional order info, and sessionFlow() returns that session's flow.
 */
package app.payment.di;

import payment.PaymentSessionFlow;

import com.yandex.payment.sdk.core.data.OrderInfo;
import com.yandex.payment.sdk.core.data.PaymentToken;

import dagger.BindsInstance;

import javax.inject.Named;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PaymentSessionComponent {

    PaymentSessionFlow sessionFlow();

    interface PaymentSessionComponentBuilder {

        /**
         * The isCredit name qualifies this boolean binding, so it is injected only where that
         * qualifier is requested.
         */
        @BindsInstance
        @NotNull
        PaymentSessionComponentBuilder setCredit(@Named("isCredit") boolean credit);

        @BindsInstance
        @NotNull
        PaymentSessionComponentBuilder setOnFinished(@NotNull Function0<Unit> onFinished);

        PaymentSessionComponent build();

        @BindsInstance
        @NotNull
        PaymentSessionComponentBuilder setPaymentToken(@NotNull PaymentToken paymentToken);

        @BindsInstance
        @NotNull
        PaymentSessionComponentBuilder setOrderInfo(@Nullable OrderInfo orderInfo);
    }
}
