/*
 * Dagger factory that wraps the reporter from its provider in a new ReactionsAnalytics object on
 * every get() call.
 */
package app.factory.chat;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModelFactory implements Factory {
    private final Provider reporterProvider;

    private ModelFactory(Provider reporterProvider) { this.reporterProvider = reporterProvider; }
    
    public static ModelFactory create(Provider reporterProvider) { return new ModelFactory(reporterProvider); }
    
    public static ReactionsAnalytics newInstance(AppMetricaReporter reporter) { return new ReactionsAnalytics(reporter); }
    
    @Override
    public ReactionsAnalytics get() { return newInstance((AppMetricaReporter)this.reporterProvider.get()); }
}
