/*
 * Builds a CvvConfirmPresenter by handing options, a token use case, a state source, the flow and
 * a resource provider to AccountUpgradeReporter.createPresenter, and throws NullPointerException
 * if that call returns null.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.usecases.TokenUseCase;

import cvv.CvvConfirmPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.payment.sdk.PaymentFlow;
import app.payment.sdk.PaymentOptions;

import app.velnotia.PaymentStateSource;

import payment.labels.ResourceProvider2;

/**
 * Static-only provider; the presenter is created by AccountUpgradeReporter, not by EvsaNixModule.
 */
public abstract class CvvConfirmPresenterFactory implements Factory<CvvConfirmPresenter> {
    /**
     * The class is abstract and has no get(), so it is never instantiated; callers pass
     * already-resolved arguments, and each call goes back to createPresenter with nothing cached
     * here.
     */
    public static CvvConfirmPresenter providePresenter(AccountUpgradeReporter accountUpgradeReporter, PaymentOptions paymentOptions, TokenUseCase tokenUseCase, PaymentStateSource paymentStateSource, PaymentFlow paymentFlow, ResourceProvider2 resourceProvider2) {
        return Preconditions.checkNotNullFromProvides(accountUpgradeReporter.createPresenter(paymentOptions, tokenUseCase, paymentStateSource, paymentFlow, resourceProvider2));
    }
}
