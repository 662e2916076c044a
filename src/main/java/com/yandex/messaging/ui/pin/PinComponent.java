/*
 * The host Fragment and ReorderPinsArguments are bound as instances through the builder, and the
 * built component supplies a ReorderPinsBrick.
 */
package com.yandex.messaging.ui.pin;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface PinComponent {

    public interface PinComponentBuilder {
        PinComponent build();

        @NotNull
        @BindsInstance
        PinComponentBuilder fragment(@NotNull Fragment fragment);

        @NotNull
        @BindsInstance
        PinComponentBuilder setPinArgs(@NotNull ReorderPinsArguments reorderPinsArguments);
    }

    ReorderPinsBrick getPinController();
}
