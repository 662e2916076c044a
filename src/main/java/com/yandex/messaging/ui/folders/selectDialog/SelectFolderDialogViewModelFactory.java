/*
 * Builds a SelectFoldersViewModel from SelectFolderArgs, four folder use cases, a
 * ChatUpdatesUseCase and a BackendConfigBridge. create stores seven typed providers, and get
 * resolves every one of them right away in declaration order. newInstance hands the values to the
 * view model constructor in that same order, and each get call builds a new view model.
 */
package com.yandex.messaging.ui.folders.selectDialog;

import com.yandex.messaging.internal.ChatUpdatesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.folders4.ObserveFolderChatsUseCase;
import app.folders4.FoldersUseCase;
import app.folders4.RemoveChatFromFolderUseCase;
import app.folders4.AddChatToFolderUseCase;
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge;

public final class SelectFolderDialogViewModelFactory implements Factory {
    /**
     * The provider names only mark position: first is args, second folders, third folder-chat
     * observation, fourth add, fifth remove, sixth chat updates, seventh backend config.
     */
    private final Provider<SelectFolderArgs> firstProvider;
    private final Provider<FoldersUseCase> secondProvider;
    private final Provider<ObserveFolderChatsUseCase> thirdProvider;
    private final Provider<AddChatToFolderUseCase> fourthProvider;
    private final Provider<RemoveChatFromFolderUseCase> fifthProvider;
    private final Provider<ChatUpdatesUseCase> sixthProvider;
    private final Provider<BackendConfigBridge> seventhProvider;

    /**
     * All seven parameter types differ, so a mismatched order between create, newInstance and get
     * fails to compile instead of silently swapping dependencies.
     */
    private SelectFolderDialogViewModelFactory(Provider<SelectFolderArgs> firstProvider, Provider<FoldersUseCase> secondProvider, Provider<ObserveFolderChatsUseCase> thirdProvider, Provider<AddChatToFolderUseCase> fourthProvider, Provider<RemoveChatFromFolderUseCase> fifthProvider, Provider<ChatUpdatesUseCase> sixthProvider, Provider<BackendConfigBridge> seventhProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    public static SelectFolderDialogViewModelFactory create(Provider<SelectFolderArgs> firstProvider, Provider<FoldersUseCase> secondProvider, Provider<ObserveFolderChatsUseCase> thirdProvider, Provider<AddChatToFolderUseCase> fourthProvider, Provider<RemoveChatFromFolderUseCase> fifthProvider, Provider<ChatUpdatesUseCase> sixthProvider, Provider<BackendConfigBridge> seventhProvider) {
        return new SelectFolderDialogViewModelFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider,sixthProvider,seventhProvider);
    }

    public static SelectFoldersViewModel newInstance(SelectFolderArgs args, FoldersUseCase foldersUseCase, ObserveFolderChatsUseCase observeFolderChatsUseCase, AddChatToFolderUseCase addChatToFolderUseCase , RemoveChatFromFolderUseCase removeChatFromFolderUseCase, ChatUpdatesUseCase chatUpdatesUseCase, BackendConfigBridge backendConfigBridge) {
        return new SelectFoldersViewModel(args, foldersUseCase, observeFolderChatsUseCase, addChatToFolderUseCase, removeChatFromFolderUseCase, chatUpdatesUseCase, backendConfigBridge);
    }

    @Override
    public SelectFoldersViewModel get() {
        // Every provider is called on each get, so any unscoped dependency among them is built
        // anew for each view model.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get());
    }
}
