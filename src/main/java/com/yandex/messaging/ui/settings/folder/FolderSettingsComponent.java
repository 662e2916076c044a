/*
 * Declares a Dagger component that exposes a ViewModelProvider.Factory, plus a factory interface
 * that builds it with a FoldersSettingsArguments bound as an injectable instance.
 */
package com.yandex.messaging.ui.settings.folder;

import androidx.lifecycle.ViewModelProvider;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface FolderSettingsComponent {

    ViewModelProvider.Factory getViewModelFactory();

    public interface FolderSettingsComponentFactory {
        @NotNull
        FolderSettingsComponent create(@BindsInstance @NotNull FoldersSettingsArguments foldersSettingsArguments);
    }
}
