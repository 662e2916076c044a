/*
 * Component contract that takes host dependencies, binds a themed context, a context and the
 * application, and injects a BlockedTarget.
 */
package com.yandex.payment.evsanix.di;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import blocked.BlockedTarget;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface EvsaNixCheckoutComponent {

    public interface Builder {
        /**
         * Binds no settings or extra values beyond the three context objects.
         */
        @NotNull
        EvsaNixCheckoutComponent build(@NotNull EvsaNixDependencies evsaNixDependencies, @BindsInstance @NotNull ContextThemeWrapper contextThemeWrapper, @BindsInstance @NotNull Context context, @BindsInstance @NotNull Application application);
    }

    void inject(BlockedTarget blockedTarget);
}
