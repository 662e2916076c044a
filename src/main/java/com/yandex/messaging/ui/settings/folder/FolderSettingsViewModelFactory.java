/*
 * Dagger factory for the folder settings screen. create stores four providers, get resolves each
 * provider and casts the result to its expected type, and newInstance passes the four values
 * straight to the FoldersSettingsViewModel constructor. Because newInstance is static, a caller
 * that already holds the dependencies can build the view model without any providers.
 */
package com.yandex.messaging.ui.settings.folder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.folders4.DeleteFolderUseCase;
import app.folders4.FoldersUseCase;
import app.folders4.ReorderFoldersUseCase;

import com.yandex.messaging.internal.backendconfig.BackendConfigBridge;

/**
 * Creates a FoldersSettingsViewModel per get call, pulling each dependency fresh from its provider.
 */
public final class FolderSettingsViewModelFactory implements Factory {
    private final Provider backendConfigBridgeProvider;
    private final Provider deleteFolderUseCaseProvider;
    private final Provider foldersUseCaseProvider;
    private final Provider reorderFoldersUseCaseProvider;

    /**
     * Parameter order is binding: the providers must yield FoldersUseCase, ReorderFoldersUseCase,
     * DeleteFolderUseCase and BackendConfigBridge, in that order. The fields are declared in a
     * different order, so match them by name, not by position.
     */
    private FolderSettingsViewModelFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.foldersUseCaseProvider = provider;
        this.reorderFoldersUseCaseProvider = provider2;
        this.deleteFolderUseCaseProvider = provider3;
        this.backendConfigBridgeProvider = provider4;
    }

    public static FolderSettingsViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new FolderSettingsViewModelFactory(provider, provider2, provider3, provider4);
    }

    public static FoldersSettingsViewModel newInstance(FoldersUseCase foldersUseCase, ReorderFoldersUseCase reorderFoldersUseCase, DeleteFolderUseCase deleteFolderUseCase, BackendConfigBridge backendConfigBridge) {
        return new FoldersSettingsViewModel(foldersUseCase, reorderFoldersUseCase, deleteFolderUseCase, backendConfigBridge);
    }

    @Override
    public FoldersSettingsViewModel get() {
        // Provider is used as a raw type, so the compiler does not check these casts. A provider
        // that supplies the wrong type fails here with ClassCastException, not when create is
        // called.
        return newInstance((FoldersUseCase) this.foldersUseCaseProvider.get(), (ReorderFoldersUseCase) this.reorderFoldersUseCaseProvider.get(), (DeleteFolderUseCase) this.deleteFolderUseCaseProvider.get(), (BackendConfigBridge) this.backendConfigBridgeProvider.get());
    }
}
