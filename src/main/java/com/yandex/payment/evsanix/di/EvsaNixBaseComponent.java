/*
 * Dagger component contract that injects a DivKitBaseTarget, built from host dependencies plus
 * bound context objects and settings.
 */
package com.yandex.payment.evsanix.di;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import basetarget.DivKitBaseTarget;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

import settings.EvsaNixSettings;

public interface EvsaNixBaseComponent {

    public interface Builder {
        @NotNull
        EvsaNixBaseComponent build(@NotNull EvsaNixDependencies evsaNixDependencies, @BindsInstance @NotNull ContextThemeWrapper contextThemeWrapper, @BindsInstance @NotNull Context context, @BindsInstance @NotNull Application application, @BindsInstance @NotNull EvsaNixSettings evsaNixSettings);
    }

    void inject(DivKitBaseTarget evsaNixBaseTarget);
}
