/*
 * Builds an ExperimentsUpdater from an ExperimentsHolder, CommonUtils, a PermissionManager and an
 * ExperimentsUpdater.ExperimentsUpdaterConfig, the same type ExperimentsUpdaterConfigFactory
 * produces. get() fetches the four values from their providers, casts them and passes them on
 * unchanged.
 */
package com.yandex.passport.internal.flags.experiments;

import com.yandex.passport.common.CommonUtils;
import com.yandex.passport.common.permission.PermissionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentsUpdaterFactory implements Factory<ExperimentsUpdater> {
    private final Provider commonProvider;
    private final Provider configProvider;
    private final Provider holderProvider;
    private final Provider permissionProvider;

    /**
     * Provider one feeds the ExperimentsHolder, two the CommonUtils, three the PermissionManager
     * and four the ExperimentsUpdaterConfig.
     */
    public ExperimentsUpdaterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        holderProvider = provider;
        commonProvider = provider2;
        permissionProvider = provider3;
        configProvider = provider4;
    }

    public static ExperimentsUpdaterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ExperimentsUpdaterFactory(provider, provider2, provider3, provider4);
    }

    public static ExperimentsUpdater newInstance(ExperimentsHolder experimentsHolder, CommonUtils commonUtils, PermissionManager permissionManager, ExperimentsUpdater.ExperimentsUpdaterConfig experimentsUpdaterConfig) {
        return new ExperimentsUpdater(experimentsHolder, commonUtils, permissionManager, experimentsUpdaterConfig);
    }

    @Override
    public ExperimentsUpdater get() {
        // Every call returns a new ExperimentsUpdater; nothing in this factory caches or shares
        // one instance between calls.
        return newInstance((ExperimentsHolder) holderProvider.get(), (CommonUtils) commonProvider.get(), (PermissionManager) permissionProvider.get(), (ExperimentsUpdater.ExperimentsUpdaterConfig) configProvider.get());
    }
}
