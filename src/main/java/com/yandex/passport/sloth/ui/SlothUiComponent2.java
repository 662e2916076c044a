/*
 * Injection component that hands out the view model factory. Its Builder takes the presenter
 * dependencies, the Compose reporter and the backend API as bound instances. Each setter returns
 * the builder, so the calls can be chained before build.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.dependencies.BackendApi;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface SlothUiComponent2 {

    SlothViewModel.Factory2 getViewModelFactory();

    interface Builder {
        @BindsInstance
        @NotNull
        Builder uiInteractor(@NotNull PresenterDeps uiInteractor);

        @BindsInstance
        @NotNull
        Builder composeUiReporter(@NotNull ComposeReporter composeUiReporter);

        @BindsInstance
        @NotNull
        Builder urlProvider(@NotNull BackendApi urlProvider);

        SlothUiComponent2 build();
    }
}
