/*
 * Creates PersonProfileHelper objects from eight collaborators: accounts retrieval and storage,
 * the client environment config, preference storage, common utilities, an environment helper, a
 * UidReporter3 and the authorization URL use case. The constructor stores eight providers. get()
 * reads each one once, left to right, casts it and passes the full set to newInstance, which calls
 * the PersonProfileHelper constructor. No result is cached here, so each get() yields a new
 * helper.
 */
package com.yandex.passport.internal.helper;

import com.yandex.passport.common.CommonUtils;
import com.yandex.passport.internal.EnvironmentHelper;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsStore;
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig;
import com.yandex.passport.internal.report.reporters.UidReporter3;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountsHelperFactory implements Factory {
    private final Provider accountStoreProvider;
    private final Provider accountsProvider;
    private final Provider clientProvider;
    private final Provider commonProvider;
    private final Provider environmentProvider;
    private final Provider reporterProvider;
    private final Provider storageProvider;
    private final Provider useCaseProvider;

    /**
     * Roles by position: one AccountsRetriever, two ClientEnvironmentConfig, three AccountsStore,
     * four PreferenceStorage, five CommonUtils, six EnvironmentHelper, seven UidReporter3 and
     * eight GetAuthorizationUrlUseCase.
     */
    public AccountsHelperFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        accountsProvider = provider;
        clientProvider = provider2;
        accountStoreProvider = provider3;
        storageProvider = provider4;
        commonProvider = provider5;
        environmentProvider = provider6;
        reporterProvider = provider7;
        useCaseProvider = provider8;
    }

    public static AccountsHelperFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        return new AccountsHelperFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * The ClientEnvironmentConfig argument is named clientChooser and goes second, matching the
     * order of the constructor's parameters.
     */
    public static PersonProfileHelper newInstance(AccountsRetriever accountsRetriever, ClientEnvironmentConfig clientChooser, AccountsStore accountsStore, PreferenceStorage preferenceStorage, CommonUtils commonUtils, EnvironmentHelper environmentHelper, UidReporter3 uidReporter3, GetAuthorizationUrlUseCase getAuthorizationUrlUseCase) {
        return new PersonProfileHelper(accountsRetriever, clientChooser, accountsStore, preferenceStorage, commonUtils, environmentHelper, uidReporter3, getAuthorizationUrlUseCase);
    }

    @Override
    public PersonProfileHelper get() {
        // Arguments are evaluated left to right, so a ClassCastException on, for example, the
        // third provider stops the remaining five from being read.
        return newInstance((AccountsRetriever) accountsProvider.get(), (ClientEnvironmentConfig) clientProvider.get(), (AccountsStore) accountStoreProvider.get(), (PreferenceStorage) storageProvider.get(), (CommonUtils) commonProvider.get(), (EnvironmentHelper) environmentProvider.get(), (UidReporter3) reporterProvider.get(), (GetAuthorizationUrlUseCase) useCaseProvider.get());
    }
}
