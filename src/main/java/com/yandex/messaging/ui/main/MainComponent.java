/*
 * The tap bar arguments and the hosting Fragment are bound as instances through the builder, and
 * the built component supplies a MainFragment from them.
 */
package com.yandex.messaging.ui.main;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface MainComponent {

    public interface MainComponentBuilder {
        @NotNull
        @BindsInstance
        MainComponentBuilder mainArgs(@NotNull TapBarArguments mainArgs);

        MainComponent build();

        @NotNull
        @BindsInstance
        MainComponentBuilder fragment(@NotNull Fragment fragment);
    }

    MainFragment getMainViewComponent();
}
