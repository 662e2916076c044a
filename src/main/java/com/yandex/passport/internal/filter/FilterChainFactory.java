/*
 * Assembles AccountFilterRepository from four providers. On each get() call it reads every
 * provider once, casts the values to ContextFilter, CommonConfig, String and VersionComparator,
 * and passes them to the constructor in that order.
 */
package com.yandex.passport.internal.filter;

import com.yandex.passport.common.common.CommonConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterChainFactory implements Factory<AccountFilterRepository> {
    private final Provider commonConfigProvider;
    private final Provider defaultsProvider;
    private final Provider flagsProvider;
    private final Provider tagProvider;

    /**
     * Argument positions set the roles: provider one is stored as flagsProvider but feeds the
     * ContextFilter, provider two the CommonConfig, provider three the String and provider four
     * the VersionComparator.
     */
    public FilterChainFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        flagsProvider = provider;
        commonConfigProvider = provider2;
        tagProvider = provider3;
        defaultsProvider = provider4;
    }

    public static FilterChainFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new FilterChainFactory(provider, provider2, provider3, provider4);
    }

    public static AccountFilterRepository newInstance(ContextFilter contextFilter, CommonConfig commonConfig, String str, VersionComparator versionComparator) {
        return new AccountFilterRepository(contextFilter, commonConfig, str, versionComparator);
    }

    @Override
    public AccountFilterRepository get() {
        // The providers are queried left to right, so any side effects of their get() calls happen
        // in that order; a null from any of them passes straight through to the constructor.
        return newInstance((ContextFilter) flagsProvider.get(), (CommonConfig) commonConfigProvider.get(), (String) tagProvider.get(), (VersionComparator) defaultsProvider.get());
    }
}
