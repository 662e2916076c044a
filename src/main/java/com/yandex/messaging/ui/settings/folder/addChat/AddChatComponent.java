package com.yandex.messaging.ui.settings.folder.addChat;

import androidx.lifecycle.ViewModelProvider;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface AddChatComponent {

    ViewModelProvider.Factory getViewModelFactory();

    /**
     * The FolderSelection passed here becomes the arguments provider's value in
     * AddChatViewModelFactory.
     */
    public interface AddChatComponentFactory {
        @NotNull
        AddChatComponent create(@BindsInstance @NotNull FolderSelection folderSelection);
    }
}
