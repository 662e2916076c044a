/*
 * Creates TombstoneRepository instances for dependency injection from a DataStoreManager, an
 * AppInfo2 and a SourceEventReporter. get() takes one value from each provider in that order,
 * casts it and passes it to newInstance. Each call therefore constructs a separate repository
 * instead of reusing one.
 */
package com.yandex.passport.internal.network;

import com.yandex.passport.common.common.AppInfo2;
import com.yandex.passport.internal.report.reporters.SourceEventReporter;
import com.yandex.passport.internal.storage.datastore.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginStorageFactory implements Factory {
    private final Provider datastoreProvider;
    private final Provider commonProvider;
    private final Provider reporterProvider;

    public LoginStorageFactory(Provider provider, Provider provider2, Provider provider3) {
        this.datastoreProvider = provider;
        this.commonProvider = provider2;
        this.reporterProvider = provider3;
    }

    public static LoginStorageFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new LoginStorageFactory(provider, provider2, provider3);
    }

    /**
     * The parameter order here follows the TombstoneRepository constructor. Which provider feeds
     * which argument depends only on its position, not on the field names in this class.
     */
    public static TombstoneRepository newInstance(DataStoreManager dataStoreManager, AppInfo2 appInfo2, SourceEventReporter sourceEventReporter) {
        return new TombstoneRepository(dataStoreManager, appInfo2, sourceEventReporter);
    }

    @Override
    public TombstoneRepository get() {
        return newInstance((DataStoreManager) datastoreProvider.get(), (AppInfo2) commonProvider.get(), (SourceEventReporter) reporterProvider.get());
    }
}
