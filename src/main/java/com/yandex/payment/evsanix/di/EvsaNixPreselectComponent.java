/*
 * Component contract that injects a PreselectView, built from host dependencies plus bound context
 * objects, a PaymentFlow and a named boolean.
 */
package com.yandex.payment.evsanix.di;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.yandex.payment.evsanix.preselect.PreselectView;

import dagger.BindsInstance;

import app.payment.sdk.PaymentFlow;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

public interface EvsaNixPreselectComponent {

    public interface Builder {
        @NotNull
        EvsaNixPreselectComponent build(@NotNull EvsaNixDependencies evsaNixDependencies, @BindsInstance @NotNull ContextThemeWrapper contextThemeWrapper, @BindsInstance @NotNull Context context, @BindsInstance @NotNull Application application, @BindsInstance @NotNull PaymentFlow paymentFlow, @Named("enableDebranding") @BindsInstance boolean z);
    }

    void inject(PreselectView preselectView);
}
