/*
 * Builds an AccountsUpdater2 from twelve collaborators by passing them to
 * AppModule.provideAccountsUpdater. These are an account-manager helper, an announcing
 * coordinator, several reporters, the master-token revoke use case, passport properties, a
 * database helper, current-account storage and a response mapper. Each collaborator sits behind
 * its own Provider, so none of them is built when the factory is constructed; they are resolved
 * only when get() runs. get() forwards the resolved values to the static provideAccountsUseCase,
 * which can also be called directly with ready instances. Both paths end in one module call
 * guarded by a null check.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.account.CurrentAccountStorage;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountManagerHelper;
import com.yandex.passport.internal.core.accounts.AccountsUpdater2;
import com.yandex.passport.internal.core.announcing.AccountAnnouncingCoordinator;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.network.mappers.ResponseMapper;
import com.yandex.passport.internal.properties.PassportPropertiesImpl;
import com.yandex.passport.internal.report.reporters.AccountEventReporter;
import com.yandex.passport.internal.report.reporters.AccountReporter;
import com.yandex.passport.internal.report.reporters.ActionReporter;
import com.yandex.passport.internal.report.reporters.KeyValueReporter;
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountsUseCaseFactory implements Factory<AccountsUpdater2> {
    /**
     * The module is held directly rather than through a Provider, because every call invokes its
     * method on this same instance.
     */
    private final AppModule coreModule;
    private final Provider<AccountManagerHelper> accountsStorage;
    private final Provider<AccountAnnouncingCoordinator> accountAnnouncer;
    private final Provider<EventReporter> analyticsSession;
    private final Provider<RevokeMasterTokenUseCase> accountUseCase;
    /**
     * Field names in this block do not follow their types: this one holds the KeyValueReporter
     * provider, loginReporter holds AccountEventReporter, errorReporter holds ActionReporter and
     * eventReporter holds AccountReporter. Pair each field with its declared type when editing.
     */
    private final Provider<KeyValueReporter> authReporter;
    private final Provider<AccountEventReporter> loginReporter;
    private final Provider<ActionReporter> errorReporter;
    private final Provider<PassportPropertiesImpl> passportProperties;
    private final Provider<DatabaseHelper> accountDatabase;
    private final Provider<AccountReporter> eventReporter;
    private final Provider<CurrentAccountStorage> passportAccount;
    private final Provider<ResponseMapper> responseMapper;

    /**
     * The constructor only stores the module and the providers and calls none of them, so building
     * the factory creates no collaborator.
     */
    public AccountsUseCaseFactory(AppModule coreModule2, Provider<AccountManagerHelper> provider, Provider<AccountAnnouncingCoordinator> provider2, Provider<EventReporter> provider3, Provider<RevokeMasterTokenUseCase> provider4, Provider<KeyValueReporter> provider5, Provider<AccountEventReporter> provider6, Provider<ActionReporter> provider7, Provider<PassportPropertiesImpl> provider8, Provider<DatabaseHelper> provider9, Provider<AccountReporter> provider10, Provider<CurrentAccountStorage> provider11, Provider<ResponseMapper> provider12) {
        this.coreModule = coreModule2;
        this.accountsStorage = provider;
        this.accountAnnouncer = provider2;
        this.analyticsSession = provider3;
        this.accountUseCase = provider4;
        this.authReporter = provider5;
        this.loginReporter = provider6;
        this.errorReporter = provider7;
        this.passportProperties = provider8;
        this.accountDatabase = provider9;
        this.eventReporter = provider10;
        this.passportAccount = provider11;
        this.responseMapper = provider12;
    }

    /**
     * Static entry point that mirrors the constructor argument for argument; its thirteen
     * parameters must stay in the constructor's order.
     */
    public static AccountsUseCaseFactory create(AppModule coreModule2, Provider<AccountManagerHelper> provider, Provider<AccountAnnouncingCoordinator> provider2, Provider<EventReporter> provider3, Provider<RevokeMasterTokenUseCase> provider4, Provider<KeyValueReporter> provider5, Provider<AccountEventReporter> provider6, Provider<ActionReporter> provider7, Provider<PassportPropertiesImpl> provider8, Provider<DatabaseHelper> provider9, Provider<AccountReporter> provider10, Provider<CurrentAccountStorage> provider11, Provider<ResponseMapper> provider12) {
        return new AccountsUseCaseFactory(coreModule2, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * Takes already-resolved instances and passes the twelve collaborators to the module in the
     * order they arrive. How the updater uses them is decided by the module, not here.
     */
    public static AccountsUpdater2 provideAccountsUseCase(AppModule coreModule2, AccountManagerHelper accountsStorage2, AccountAnnouncingCoordinator accountAnnouncer2, EventReporter analyticsSession2, RevokeMasterTokenUseCase accountUseCase2, KeyValueReporter authReporter2, AccountEventReporter loginReporter2, ActionReporter errorReporter2, PassportPropertiesImpl passportProperties2, DatabaseHelper accountDatabase2, AccountReporter eventReporter2, CurrentAccountStorage passportAccount2, ResponseMapper responseMapper2) {
        // A null result from provideAccountsUpdater makes checkNotNullFromProvides throw instead
        // of handing null to dependents.
        return Preconditions.checkNotNullFromProvides(coreModule2.provideAccountsUpdater(accountsStorage2,
                accountAnnouncer2,
                analyticsSession2,
                accountUseCase2,
                authReporter2,
                loginReporter2,
                errorReporter2,
                passportProperties2,
                accountDatabase2,
                eventReporter2,
                passportAccount2,
                responseMapper2));
    }

    @Override // javax.inject.Provider
    public AccountsUpdater2 get() {
        // Java evaluates arguments left to right, so the providers resolve in field order, from
        // accountsStorage to responseMapper. If one provider throws, the ones after it are never
        // resolved. Nothing is cached, so each get() repeats all twelve lookups and the module
        // call.
        return provideAccountsUseCase(this.coreModule,
                (AccountManagerHelper) this.accountsStorage.get(),
                (AccountAnnouncingCoordinator) this.accountAnnouncer.get(),
                (EventReporter) this.analyticsSession.get(),
                (RevokeMasterTokenUseCase) this.accountUseCase.get(),
                (KeyValueReporter) this.authReporter.get(),
                (AccountEventReporter) this.loginReporter.get(),
                (ActionReporter) this.errorReporter.get(),
                (PassportPropertiesImpl) this.passportProperties.get(),
                (DatabaseHelper) this.accountDatabase.get(),
                (AccountReporter) this.eventReporter.get(),
                (CurrentAccountStorage) this.passportAccount.get(),
                (ResponseMapper) this.responseMapper.get());
    }
}
