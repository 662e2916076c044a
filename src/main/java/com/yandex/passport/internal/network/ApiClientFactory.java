/*
 * Wires a Context, AnalyticsParams, JsonFieldHelper and AppInfo2 into a UrlRestorer, either
 * directly through the static create or through get(), which delegates to create after reading all
 * four providers.
 */
package com.yandex.passport.internal.network;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticsParams;
import com.yandex.passport.common.common.AppInfo2;
import com.yandex.passport.internal.helper.JsonFieldHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new UrlRestorer from four providers on each get().
 */
public final class ApiClientFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider commonProvider;
    private final Provider contextProvider;
    private final Provider helperProvider;

    /**
     * Providers must be passed in the order context, analytics, helper, common; the fields are
     * declared in another order, so the parameter position is what matters here.
     */
    public ApiClientFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.contextProvider = provider;
        this.analyticsProvider = provider2;
        this.helperProvider = provider3;
        this.commonProvider = provider4;
    }

    public static ApiClientFactory newInstance(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ApiClientFactory(provider, provider2, provider3, provider4);
    }

    public static UrlRestorer create(Context context, AnalyticsParams analyticsParams, JsonFieldHelper jsonFieldHelper, AppInfo2 appInfo2) {
        return new UrlRestorer(context, analyticsParams, jsonFieldHelper, appInfo2);
    }

    @Override
    public UrlRestorer get() {
        // Every call asks each provider again and casts the results unchecked, so a provider of
        // the wrong type fails here with ClassCastException.
        return create((Context) this.contextProvider.get(), (AnalyticsParams) this.analyticsProvider.get(), (JsonFieldHelper) this.helperProvider.get(), (AppInfo2) this.commonProvider.get());
    }
}
