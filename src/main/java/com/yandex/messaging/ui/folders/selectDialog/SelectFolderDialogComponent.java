/*
 * Dagger component contract for the folder-selection dialog. Its factory takes SelectFolderArgs as
 * a bound instance, and the built component exposes a ViewModelProvider.Factory.
 */
package com.yandex.messaging.ui.folders.selectDialog;

import androidx.lifecycle.ViewModelProvider;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface SelectFolderDialogComponent {

    public interface SelectFolderDialogComponentFactory {
        @NotNull
        SelectFolderDialogComponent create(
                @BindsInstance @NotNull SelectFolderArgs args
        );
    }

    ViewModelProvider.Factory getViewModelFactory();
}
