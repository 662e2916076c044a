/*
 * Lists the collaborators and settings that PayFactory.create receives to build an OfferPurchaser.
 * These cover identity and session data, environment and brand, localization, threading, logging,
 * analytics and diagnostics, image loading, experiments and web view SSL handling. Every member is
 * a getter with no arguments, so the implementation decides whether a call returns a shared object
 * or a new one.
 */
package pay;

import metrica.MetricaIdsProvider;
import metrica.MetricaSessionControllerProvider;

import app.benchmark.BenchmarkApi;

import app.api.BelveRenComponent;

import app.data.DataSource;

import app.fetch.MessageListener;

import app.pay.internal.BelveRenInternal;

import plus.ui.config.StringResolver;

import com.yandex.plus.core.config.Environment;
import com.yandex.plus.core.strings.PlusSdkBrandType;

import app.factories.CoroutineDispatchers;

import logging2.PayLogger;

import locale.extensions.LocaleProvider;

import plus.reporting.Reporter;

import plus.webview.ssl.SslErrorResolverFactory;

import auth5.AuthSession;

import image.ImageLoader;

import geo.GeoLocationProvider;

import plus.experiments.ExperimentsRepository;

import android.content.Context;

import unnamed.PayUIEvgenAnalytics;
import unnamed.PayUIEvgenDiagnostic;

public interface PayDependencies {
    PayUIEvgenAnalytics getAnalytics();

    /**
     * Several values arrive as plain Strings, so their format is left to the implementation: the
     * app version, config, currency, service name and session id.
     */
    String getAppVersion();

    AuthSession getAuthSession();

    BenchmarkApi getBenchmarkApi();

    PlusSdkBrandType getBrandType();

    String getConfig();

    Context getContext();

    String getCurrency();

    DataSource getDataSource();

    /**
     * Diagnostics come from a separate getter from getAnalytics, so the two reach the consumer as
     * distinct objects.
     */
    PayUIEvgenDiagnostic getDiagnostics();

    CoroutineDispatchers getDispatchers();

    Environment getEnvironment();

    ExperimentsRepository getExperiments();

    GeoLocationProvider getGeoLocationProvider();

    ImageLoader getImageLoader();

    LocaleProvider getLocaleProvider();

    PayLogger getLogger();

    MessageListener getMessageListener();

    MetricaIdsProvider getMetricaIdsProvider();

    MetricaSessionControllerProvider getMetricaSessionControllerProvider();

    BelveRenComponent getBelveRenComponent();

    BelveRenInternal getBelveRenInternal();

    Reporter getReporter();

    String getServiceName();

    String getSessionId();

    SslErrorResolverFactory getSslErrorResolverFactory();

    StringResolver getStringResolver();
}
