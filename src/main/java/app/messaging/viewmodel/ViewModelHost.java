/*
 * Component contract exposing a ViewModelProvider.Factory. Its Builder binds GalvoToSettingsArgs
 * as an instance and returns the host directly, with no separate build() step.
 */
package app.messaging.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import app.storage.di.GalvoToSettingsArgs;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ViewModelHost {
    ViewModelProvider.Factory getViewModelFactory();

    interface Builder {
        @NotNull
        ViewModelHost settingsArgs(@NotNull @BindsInstance GalvoToSettingsArgs settingsArgs);
    }
}
