/*
 * Dagger factory for AddChatsFolderViewModel. create stores five providers. The first is the
 * folder selection bound by AddChatComponentFactory, and the rest are the filter flow, the chat
 * search flow, the folder items use case and the backend config bridge. get resolves all five on
 * each call and passes them in that order to newInstance, which only forwards them to the view
 * model constructor.
 */
package com.yandex.messaging.ui.settings.folder.addChat;

import chat.folders.FolderItemsUseCase;

import com.yandex.messaging.internal.backendconfig.BackendConfigBridge;

import app.folders4.FilterFoldersFlow;
import app.folders4.FolderChatsSearchFlow;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddChatViewModelFactory implements Factory {
    private final Provider argumentsProvider;
    private final Provider backendConfigBridgeProvider;
    private final Provider filterFoldersFlowProvider;
    private final Provider folderChatsSearchFlowProvider;
    private final Provider folderItemsUseCaseProvider;

    /**
     * The providers are taken in the order arguments, filter flow, search flow, items use case,
     * config bridge, which is also the parameter order of newInstance. A swapped argument at the
     * call site would only fail at runtime, inside the casts in get.
     */
    private AddChatViewModelFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.argumentsProvider = provider;
        this.filterFoldersFlowProvider = provider2;
        this.folderChatsSearchFlowProvider = provider3;
        this.folderItemsUseCaseProvider = provider4;
        this.backendConfigBridgeProvider = provider5;
    }

    public static AddChatViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new AddChatViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Builds the view model without consulting any provider, so every value passed here is used as
     * is.
     */
    public static AddChatsFolderViewModel newInstance(FolderSelection folderSelection, FilterFoldersFlow filterFoldersFlow, FolderChatsSearchFlow folderChatsSearchFlow, FolderItemsUseCase folderItemsUseCase, BackendConfigBridge backendConfigBridge) {
        return new AddChatsFolderViewModel(folderSelection, filterFoldersFlow, folderChatsSearchFlow, folderItemsUseCase, backendConfigBridge);
    }

    @Override
    public AddChatsFolderViewModel get() {
        // The first argument comes from the arguments provider, cast to FolderSelection.
        return newInstance((FolderSelection) this.argumentsProvider.get(), (FilterFoldersFlow) this.filterFoldersFlowProvider.get(), (FolderChatsSearchFlow) this.folderChatsSearchFlowProvider.get(), (FolderItemsUseCase) this.folderItemsUseCaseProvider.get(), (BackendConfigBridge) this.backendConfigBridgeProvider.get());
    }
}
