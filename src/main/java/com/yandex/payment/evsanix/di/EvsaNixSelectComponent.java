/*
 * Component contract that injects a SelectView. Its builder takes host dependencies, a select
 * config and select dependencies, and binds context objects, a view binding listener, a
 * PaymentFlow, two named flags and payment callbacks.
 */
package com.yandex.payment.evsanix.di;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import paymentmethods.ViewBindingListener;

import app.payment.state.PaymentCallbacks;

import com.yandex.payment.evsanix.select.SelectView;

import dagger.BindsInstance;

import app.payment.sdk.PaymentFlow;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

import selection.SelectConfig;
import selection.SelectDependencies;

public interface EvsaNixSelectComponent {

    public interface Builder {
        @NotNull
        EvsaNixSelectComponent build(@NotNull EvsaNixDependencies evsaNixDependencies, @NotNull SelectConfig selectConfig, @NotNull SelectDependencies selectDependencies, @BindsInstance @NotNull ContextThemeWrapper contextThemeWrapper, @BindsInstance @NotNull Context context, @BindsInstance @NotNull Application application, @BindsInstance @NotNull ViewBindingListener viewBindingListener, @BindsInstance @NotNull PaymentFlow paymentFlow, @Named("enableDebranding") @BindsInstance boolean z, @Named("isDkSelectViewModelRefactoringEnabled") @BindsInstance boolean z2, @BindsInstance @NotNull PaymentCallbacks paymentCallbacks);
    }

    void inject(SelectView selectView);
}
