/*
 * Produces VersionInfo by handing a NetworkInfoProvider to CommonModule.provideCommonFacade. get()
 * resolves that provider and goes through the static provideCommonHelper, which null-checks the
 * result.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.common.NetworkInfoProvider;
import com.yandex.passport.internal.common.VersionInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonServiceFactory implements Factory<VersionInfo> {
    private final CommonModule appModule;
    /**
     * Holds the NetworkInfoProvider provider, the only input the module method needs.
     */
    private final Provider<NetworkInfoProvider> commonInput;

    public CommonServiceFactory(CommonModule commonModule, Provider<NetworkInfoProvider> provider) {
        this.appModule = commonModule;
        this.commonInput = provider;
    }

    public static CommonServiceFactory create(CommonModule commonModule, Provider<NetworkInfoProvider> provider) {
        return new CommonServiceFactory(commonModule, provider);
    }

    public static VersionInfo provideCommonHelper(CommonModule commonModule, NetworkInfoProvider commonRepository) {
        // A null from provideCommonFacade makes checkNotNullFromProvides throw.
        return Preconditions.checkNotNullFromProvides(commonModule.provideCommonFacade(commonRepository));
    }

    @Override // javax.inject.Provider
    public VersionInfo get() {
        // The provider is resolved and the module called on every get(); no value is stored.
        return provideCommonHelper(this.appModule, this.commonInput.get());
    }
}
