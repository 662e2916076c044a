/*
 * Produces an AppInfo2 by resolving an AppInfoProvider and passing it to
 * CommonModule.provideCommonAccessor2. get() repeats this on every call with no caching, and the
 * static provideCommonCore throws rather than return null.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.common.AppInfo2;
import com.yandex.passport.internal.common.AppInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonCoreFactory implements Factory<AppInfo2> {
    private final CommonModule module;
    private final Provider<AppInfoProvider> provider;

    public CommonCoreFactory(CommonModule module, Provider<AppInfoProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public AppInfo2 get() {
        // A new AppInfoProvider is requested from its provider on each call before the module is
        // invoked.
        return provideCommonCore(this.module, this.provider.get());
    }

    public static CommonCoreFactory create(CommonModule module, Provider<AppInfoProvider> provider) {
        return new CommonCoreFactory(module, provider);
    }

    /**
     * Static form for an already-resolved AppInfoProvider; a null module result ends in a
     * NullPointerException.
     */
    public static AppInfo2 provideCommonCore(CommonModule module, AppInfoProvider appInfoProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideCommonAccessor2(appInfoProvider));
    }
}
