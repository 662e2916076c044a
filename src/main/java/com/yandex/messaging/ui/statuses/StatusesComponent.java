/*
 * Describes a component that exposes three untyped providers for the statuses view, adapter and
 * presenter. Its builder takes a StatusesListener as a bound instance, and build() then produces
 * the component.
 */
package com.yandex.messaging.ui.statuses;

import dagger.BindsInstance;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public interface StatusesComponent {

     Provider provideStatusesView();

     Provider provideStatusesAdapter();

     Provider provideStatusesPresenter();

    interface StatusesComponentBuilder {

        @BindsInstance
        @NotNull StatusesComponentBuilder listener(@NotNull StatusesListener listener);

         StatusesComponent build();
    }
}
