/*
 * Declares the binding screen's component: its builder takes EvsaNixDependencies and binds a theme
 * wrapper, context, application, BindingModel, PaymentFlow and a qualified boolean, and inject
 * fills an EvsaNixFragment.
 */
package com.yandex.payment.evsanix.di;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import binding.BindingModel;

import com.yandex.payment.evsanix.bind.EvsaNixFragment;

import dagger.BindsInstance;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

import app.payment.sdk.PaymentFlow;

public interface EvsaNixBindComponent {

    public interface Builder {
        /**
         * The Named qualifier lets a plain boolean be bound without clashing with any other
         * boolean binding in the graph.
         */
        @NotNull
        EvsaNixBindComponent build(@NotNull EvsaNixDependencies evsaNixDependencies, @BindsInstance @NotNull ContextThemeWrapper contextThemeWrapper, @BindsInstance @NotNull Context context, @BindsInstance @NotNull Application application, @BindsInstance @NotNull BindingModel bindingModel, @BindsInstance @NotNull PaymentFlow paymentFlow, @BindsInstance @Named("enableDebranding") boolean enableDebranding);
    }

    void inject(EvsaNixFragment evsaNixFragment);
}
