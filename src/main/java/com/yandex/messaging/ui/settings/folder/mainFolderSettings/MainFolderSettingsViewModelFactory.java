/*
 * Dagger factory for MainFolderSettingsViewModel. create keeps three providers. get resolves them
 * on every call, casts the results to ObserveFolderIdsUseCase, ExcludedFoldersUseCase and
 * FoldersUseCase, and hands them to newInstance. newInstance forwards them to the view model
 * constructor in that same order.
 */
package com.yandex.messaging.ui.settings.folder.mainFolderSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.folders4.ExcludedFoldersUseCase;
import app.folders4.FoldersUseCase;
import app.folders4.ObserveFolderIdsUseCase;

public final class MainFolderSettingsViewModelFactory implements Factory {
    private final Provider excludedFoldersUseCaseProvider;
    private final Provider foldersUseCaseProvider;
    private final Provider observeFolderIdsUseCaseProvider;

    /**
     * The first provider must supply ObserveFolderIdsUseCase, the second ExcludedFoldersUseCase
     * and the third FoldersUseCase. The field declarations are ordered differently, so match them
     * by name.
     */
    private MainFolderSettingsViewModelFactory(Provider provider, Provider provider2, Provider provider3) {
        this.observeFolderIdsUseCaseProvider = provider;
        this.excludedFoldersUseCaseProvider = provider2;
        this.foldersUseCaseProvider = provider3;
    }

    public static MainFolderSettingsViewModelFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new MainFolderSettingsViewModelFactory(provider, provider2, provider3);
    }

    public static MainFolderSettingsViewModel newInstance(ObserveFolderIdsUseCase observeFolderIdsUseCase, ExcludedFoldersUseCase excludedFoldersUseCase, FoldersUseCase foldersUseCase) {
        return new MainFolderSettingsViewModel(observeFolderIdsUseCase, excludedFoldersUseCase, foldersUseCase);
    }

    @Override
    public MainFolderSettingsViewModel get() {
        // Each call creates a new view model. Whether the use cases are shared between those view
        // models depends only on what the providers return.
        return newInstance((ObserveFolderIdsUseCase) this.observeFolderIdsUseCaseProvider.get(), (ExcludedFoldersUseCase) this.excludedFoldersUseCaseProvider.get(), (FoldersUseCase) this.foldersUseCaseProvider.get());
    }
}
