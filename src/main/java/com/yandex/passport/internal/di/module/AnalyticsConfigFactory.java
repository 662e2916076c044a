/*
 * Produces AnalyticsParams by giving a Context, an AppMetricaIdentifiersLoader and the passport
 * properties to AppModule.provideAnalyticsHelper. get() pulls each value from its Provider and
 * passes it through the static provideAnalyticsConfig, which adds a null check on the module's
 * result.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticsParams;
import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader;
import com.yandex.passport.internal.properties.PassportPropertiesImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsConfigFactory implements Factory<AnalyticsParams> {
    private final AppModule coreModule;
    private final Provider<Context> context;
    /**
     * Despite its name, this field carries the AppMetricaIdentifiersLoader provider, not a
     * reporter.
     */
    private final Provider<AppMetricaIdentifiersLoader> analyticsReporter;
    private final Provider<PassportPropertiesImpl> passportProperties;

    public AnalyticsConfigFactory(AppModule coreModule2, Provider<Context> provider, Provider<AppMetricaIdentifiersLoader> provider2, Provider<PassportPropertiesImpl> provider3) {
        this.coreModule = coreModule2;
        this.context = provider;
        this.analyticsReporter = provider2;
        this.passportProperties = provider3;
    }

    public static AnalyticsConfigFactory create(AppModule coreModule2, Provider<Context> provider, Provider<AppMetricaIdentifiersLoader> provider2, Provider<PassportPropertiesImpl> provider3) {
        return new AnalyticsConfigFactory(coreModule2, provider, provider2, provider3);
    }

    public static AnalyticsParams provideAnalyticsConfig(AppModule coreModule2, Context context2, AppMetricaIdentifiersLoader analyticsReporter2, PassportPropertiesImpl passportProperties2) {
        // checkNotNullFromProvides throws if provideAnalyticsHelper returns null, so dependents
        // always get a non-null AnalyticsParams.
        return Preconditions.checkNotNullFromProvides(coreModule2.provideAnalyticsHelper(context2, analyticsReporter2, passportProperties2));
    }

    @Override // javax.inject.Provider
    public AnalyticsParams get() {
        // Each call resolves all three providers afresh, in argument order, and reaches the module
        // again; no result is kept.
        return provideAnalyticsConfig(this.coreModule, (Context) this.context.get(), (AppMetricaIdentifiersLoader) this.analyticsReporter.get(), (PassportPropertiesImpl) this.passportProperties.get());
    }
}
