/*
 * Declares a Dagger component that exposes a ViewModelProvider.Factory, plus a factory interface
 * that builds it with a PrivacySettingsArguments bound as an injectable instance.
 */
package com.yandex.messaging.ui.settings.privacy;

import androidx.lifecycle.ViewModelProvider;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface PrivacySettingsComponent {

    ViewModelProvider.Factory getViewModelFactory();

    public interface PrivacySettingsComponentFactory {
        @NotNull
        PrivacySettingsComponent create(@BindsInstance @NotNull PrivacySettingsArguments privacySettingsArguments);
    }
}
