/*
 * A single create call binds an OutMessageCompanion and returns the component. The component's
 * ViewModelProvider.Factory is then used to obtain view models.
 */
package com.yandex.messaging.ui.main.telemessenger;

import androidx.lifecycle.ViewModelProvider;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface TeleMessengerViewModelComponent {

    public interface TeleMessengerViewModelComponentBuilder {
        @NotNull
        TeleMessengerViewModelComponent create(@BindsInstance @NotNull OutMessageCompanion callback);
    }

    ViewModelProvider.Factory getViewModelFactory();
}
