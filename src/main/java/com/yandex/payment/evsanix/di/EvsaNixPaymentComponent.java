/*
 * Component contract for the payment target: the builder takes host dependencies and binds the
 * context objects and license strings, then inject fills the target.
 */
package com.yandex.payment.evsanix.di;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import dagger.BindsInstance;

import license.LicenseStringResources;

import org.jetbrains.annotations.NotNull;

import paymenttarget.EvsaNixPaymentTarget;

public interface EvsaNixPaymentComponent {

    /**
     * Same shape as the base builder, but binds LicenseStringResources instead of EvsaNixSettings.
     */
    public interface Builder {
        @NotNull
        EvsaNixPaymentComponent build(@NotNull EvsaNixDependencies evsaNixDependencies, @BindsInstance @NotNull ContextThemeWrapper contextThemeWrapper, @BindsInstance @NotNull Context context, @BindsInstance @NotNull Application application, @BindsInstance @NotNull LicenseStringResources licenseStringResources);
    }

    /**
     * Fills EvsaNixPaymentTarget's injectable members.
     */
    void inject(EvsaNixPaymentTarget evsaNixPaymentTarget);
}
