/*
 * Builds AccountRepository objects from five providers: dispatchers, a ReaderViewModel, an
 * AccountEventReporter, a DatabaseHelper and a UiLanguage. The ReaderViewModel is the type
 * UserInfoUseCaseFactory builds, and the AccountRepository produced here is what
 * AccountUseCaseFactory consumes, so this factory sits between those two.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguage;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.report.reporters.AccountEventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseUseCaseFactory implements Factory<AccountRepository> {
    private final Provider<CoroutineDispatchers> dispatchers;

    /**
     * Supplies the ReaderViewModel passed second to AccountRepository; it is read only when get()
     * runs.
     */
    private final Provider<ReaderViewModel> sourceProvider;

    private final Provider<AccountEventReporter> reporterProvider;

    private final Provider<DatabaseHelper> databaseProvider;

    private final Provider<UiLanguage> localeProvider;

    public DatabaseUseCaseFactory(Provider<CoroutineDispatchers> provider, Provider<ReaderViewModel> provider2, Provider<AccountEventReporter> provider3, Provider<DatabaseHelper> provider4, Provider<UiLanguage> provider5) {
        this.dispatchers = provider;
        this.sourceProvider = provider2;
        this.reporterProvider = provider3;
        this.databaseProvider = provider4;
        this.localeProvider = provider5;
    }

    public static DatabaseUseCaseFactory create(Provider<CoroutineDispatchers> provider, Provider<ReaderViewModel> provider2, Provider<AccountEventReporter> provider3, Provider<DatabaseHelper> provider4, Provider<UiLanguage> provider5) {
        return new DatabaseUseCaseFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Arguments go straight to the AccountRepository constructor in this order, with no checks on
     * any of them.
     */
    public static AccountRepository newInstance(CoroutineDispatchers coroutineDispatchers, ReaderViewModel readerViewModel, AccountEventReporter accountEventReporter, DatabaseHelper databaseHelper, UiLanguage uiLanguage) {
        return new AccountRepository(coroutineDispatchers, readerViewModel, accountEventReporter, databaseHelper, uiLanguage);
    }

    @Override
    public AccountRepository get() {
        // Every call constructs a fresh AccountRepository; providers are read in constructor
        // order, and a throwing provider stops the later reads.
        return newInstance(this.dispatchers.get(), this.sourceProvider.get(), this.reporterProvider.get(), this.databaseProvider.get(), this.localeProvider.get());
    }
}
