/*
 * Makes the AppMetricaIdentifiersLoader by passing a Context, a CoroutineScopes and a
 * CoroutineDispatchers to AppModule.provideAnalyticsIdentifiersProvider. The providers are stored
 * at construction and resolved only in get(). get() routes through the static
 * provideAnalyticsReporter, which callers that already hold the instances can use without the
 * providers.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineScopes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsReporterFactory implements Factory<AppMetricaIdentifiersLoader> {
    private final AppModule coreModule;
    private final Provider<Context> context;
    /**
     * The field named coroutineContextSource holds CoroutineScopes, and coroutineScopeHolder holds
     * CoroutineDispatchers. The static method keeps that same pairing, so keep the two aligned by
     * type when changing either.
     */
    private final Provider<CoroutineScopes> coroutineContextSource;
    private final Provider<CoroutineDispatchers> coroutineScopeHolder;

    public AnalyticsReporterFactory(AppModule coreModule2,
                                    Provider<Context> provider,
                                    Provider<CoroutineScopes> provider2,
                                    Provider<CoroutineDispatchers> provider3) {
        this.coreModule = coreModule2;
        this.context = provider;
        this.coroutineContextSource = provider2;
        this.coroutineScopeHolder = provider3;
    }

    public static AnalyticsReporterFactory create(AppModule coreModule2,
                                                  Provider<Context> provider,
                                                  Provider<CoroutineScopes> provider2,
                                                  Provider<CoroutineDispatchers> provider3) {
        return new AnalyticsReporterFactory(coreModule2, provider, provider2, provider3);
    }

    public static AppMetricaIdentifiersLoader provideAnalyticsReporter(AppModule coreModule2,
                                                      Context context,
                                                      CoroutineScopes coroutineContextSource,
                                                      CoroutineDispatchers coroutineScopeHolder) {
        // The module's result goes through checkNotNullFromProvides, which throws on null rather
        // than returning it.
        return Preconditions.checkNotNullFromProvides(
                coreModule2.provideAnalyticsIdentifiersProvider(context, coroutineContextSource, coroutineScopeHolder));
    }

    @Override // javax.inject.Provider
    public AppMetricaIdentifiersLoader get() {
        // Providers are resolved in the order written, context first. Nothing is cached, so every
        // get() calls the module again.
        return provideAnalyticsReporter(this.coreModule,
                (Context) this.context.get(),
                (CoroutineScopes) this.coroutineContextSource.get(),
                (CoroutineDispatchers) this.coroutineScopeHolder.get());
    }
}
