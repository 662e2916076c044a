/*
 * Declares the component contract for the CVV confirmation screen: the builder takes the shared
 * EvsaNixDependencies and binds PaymentOptions and PaymentFlow instances, and inject fills a
 * CvvConfirmFragment.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.cvv_confirm.CvvConfirmFragment;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

import app.payment.sdk.PaymentFlow;
import app.payment.sdk.PaymentOptions;

public interface CvvConfirmComponent {

    public interface Builder {
        @NotNull
        CvvConfirmComponent build(@NotNull EvsaNixDependencies evsaNixDependencies, @BindsInstance @NotNull PaymentOptions paymentOptions, @BindsInstance @NotNull PaymentFlow paymentFlow);
    }

    void inject(CvvConfirmFragment cvvConfirmFragment);
}
