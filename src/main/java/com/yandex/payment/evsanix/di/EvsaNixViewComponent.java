/*
 * Declares the challenger screen's component contract: the builder takes EvsaNixDependencies as a
 * component dependency and binds a theme wrapper, context, application, ChallengerStrings and
 * PaymentFlow, and inject then fills a ChallengerScreen.
 */
package com.yandex.payment.evsanix.di;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import challenger.ChallengerScreen;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

import app.payment.sdk.PaymentFlow;

import strings.ChallengerStrings;

public interface EvsaNixViewComponent {

    public interface Builder {
        @NotNull
        EvsaNixViewComponent build(@NotNull EvsaNixDependencies evsaNixDependencies, @BindsInstance @NotNull ContextThemeWrapper contextThemeWrapper, @BindsInstance @NotNull Context context, @BindsInstance @NotNull Application application, @BindsInstance @NotNull ChallengerStrings challengerStrings, @BindsInstance @NotNull PaymentFlow paymentFlow);
    }

    void inject(ChallengerScreen challengerScreen);
}
