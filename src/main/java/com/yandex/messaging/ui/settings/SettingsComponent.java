/*
 * Declares a Dagger component that exposes a ViewModelProvider.Factory, plus a factory interface
 * that builds the component with a ChatReloadRequest bound as an injectable instance.
 */
package com.yandex.messaging.ui.settings;

import androidx.lifecycle.ViewModelProvider;

import dagger.BindsInstance;

import messenger.profile.ui.ChatReloadRequest;

import org.jetbrains.annotations.NotNull;

public interface SettingsComponent {

    ViewModelProvider.Factory getViewModelFactory();

    public interface SettingsComponentFactory {
        @NotNull
        SettingsComponent create(@BindsInstance @NotNull ChatReloadRequest chatReloadRequest);
    }
}
