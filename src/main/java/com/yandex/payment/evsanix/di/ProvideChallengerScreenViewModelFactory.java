/*
 * Forwards the SBP challenge use case, event reporter, challenger strings and payment flow to the
 * module's view-model provider and rejects a null result with NullPointerException.
 */
package com.yandex.payment.evsanix.di;

import challenger.ChallengerScreenViewModel;

import com.yandex.payment.evsanix.usecases.SbpChallengeUseCase;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.payment.sdk.PaymentFlow;

import strings.ChallengerStrings;

/**
 * Static-only provider; the view model comes from EvsaNixModule2.
 */
public abstract class ProvideChallengerScreenViewModelFactory implements Factory<ChallengerScreenViewModel> {
    /**
     * Abstract with no get(), so this static method is the only usable entry; each call goes back
     * to the module with nothing cached here.
     */
    public static ChallengerScreenViewModel provideChallengerScreenViewModel(EvsaNixModule2 evsaNixModule2, SbpChallengeUseCase sbpChallengeUseCase, EventReporter eventReporter, ChallengerStrings challengerStrings, PaymentFlow paymentFlow) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule2.provideChallengerScreenViewModel(sbpChallengeUseCase, eventReporter, challengerStrings, paymentFlow));
    }
}
