package com.yandex.messaging.ui.settings.calls;

import androidx.lifecycle.ViewModelProvider;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

/**
 * Profile subcomponent of the calls settings screen (CallsSettingsFragment.loadContent): its view
 * model factory makes the screen's CallsSettingsViewModel.
 */
public interface CallsSettingsComponent {

    ViewModelProvider.Factory getViewModelFactory();

    /**
     * The arguments passed to create are bound as an instance available for injection in this
     * component.
     */
    public interface CallsSettingsComponentFactory {
        @NotNull
        CallsSettingsComponent create(@BindsInstance @NotNull CallsSettingsArguments callsSettingsArguments);
    }
}
