/*
 * Supplies an AccountsRetriever by passing an AccountRecord and an AccountHelper, each taken from
 * its own Provider, to AppModule.provideAccountsRetriever. The instance path through get() and the
 * static path through provideAccountsManager end in the same module call, so both share one null
 * check.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.core.accounts.AccountRecord;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.helper.AccountHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountsManagerFactory implements Factory<AccountsRetriever> {
    private final AppModule coreModule;
    private final Provider<AccountRecord> accountRecord;
    private final Provider<AccountHelper> accountHelper;

    public AccountsManagerFactory(AppModule coreModule2, Provider<AccountRecord> provider, Provider<AccountHelper> provider2) {
        this.coreModule = coreModule2;
        this.accountRecord = provider;
        this.accountHelper = provider2;
    }

    public static AccountsManagerFactory create(AppModule coreModule2, Provider<AccountRecord> provider, Provider<AccountHelper> provider2) {
        return new AccountsManagerFactory(coreModule2, provider, provider2);
    }

    public static AccountsRetriever provideAccountsManager(AppModule coreModule2, AccountRecord accountRecord2, AccountHelper accountHelper2) {
        // checkNotNullFromProvides throws if the module method returns null, so callers never
        // receive a null retriever.
        return Preconditions.checkNotNullFromProvides(coreModule2.provideAccountsRetriever(accountRecord2, accountHelper2));
    }

    @Override // javax.inject.Provider
    public AccountsRetriever get() {
        // Nothing is cached here: each get() resolves both providers again and calls the module
        // anew.
        return provideAccountsManager(this.coreModule, (AccountRecord) this.accountRecord.get(), (AccountHelper) this.accountHelper.get());
    }
}
