/*
 * Groups the host's Android context, environment, brand, dispatchers, auth session, payment and
 * pay UI APIs, analytics, diagnostics, localisation, images and icons behind argument-free
 * getters, plus four plain String identifiers for service, component, instance and client.
 */
package app.valdemex;

import metrica.MetricaSessionControllerProvider;
import metrica.MetricaIdsProvider;

import app.benchmark.BenchmarkApi;

import geo.GeoLocationProvider;

import logging2.PayLogger;

import plus.webview.ssl.SslErrorResolverFactory;

import dispatchers.DispatchersProvider;

import android.content.Context;

import paysdk.PlusPayInternal;

import com.yandex.plus.core.config.Environment;
import com.yandex.plus.core.strings.PlusSdkBrandType;

import images.ImageLoader;

import app.ui.icons.IconProvider;

import reporting.Reporter;

import locale.extensions.LocaleProvider;

import auth.AuthSession;

import app.fetch.MessageListener;

import experiments.ExperimentsRepository;

import plus.ui.config.StringResolver;

import app.api.BelveRenComponent;

import plus.payment.PaymentMethodsFacade;

import app.data.DataSource2;

import unnamed.PayUIEvgenAnalytics;
import unnamed.PayUIEvgenDiagnostic;

/**
 * Everything the selrelia component needs from its host; an implementation must supply every
 * getter.
 */
public interface SelreliaDependencies {
    GeoLocationProvider getGeoLocationProvider();

    /**
     * Returns a PayLogger despite the name; the Evgen analytics object comes from
     * getEvgenAnalytics.
     */
    PayLogger getAnalytics();

    SslErrorResolverFactory getSslErrorResolverFactory();

    PlusSdkBrandType getBrandType();

    DispatchersProvider getDispatchersProvider();

    Environment getEnvironment();

    ImageLoader getImageLoader();

    IconProvider getIconProvider();

    Context getContext();

    Reporter getReporter();

    String getServiceName();

    /**
     * Returns a LocaleProvider; resolved strings come from getStrings instead.
     */
    LocaleProvider getLocalization();

    AuthSession getAuthSession();

    SelreliaConfig getConfig();

    MetricaIdsProvider getMetricaIdsProvider();

    PayUIEvgenAnalytics getEvgenAnalytics();

    /**
     * Returns a MessageListener, not the PayLogger served by getAnalytics.
     */
    MessageListener getLogger();

    String getComponentName();

    ExperimentsRepository getExperimentsRepository();

    /**
     * Returns PlusPayInternal, separate from the BelveRenComponent given by getBelveRenComponent.
     */
    PlusPayInternal getBelveRenInternal();

    StringResolver getStrings();

    PayUIEvgenDiagnostic getEvgenDiagnostic();

    String getInstanceId();

    BelveRenComponent getBelveRenComponent();

    /**
     * Payment methods come from this facade; the DataSource2 from getPaymentRepository is a
     * separate dependency.
     */
    PaymentMethodsFacade getPaymentMethodsFacade();

    MetricaSessionControllerProvider getMetricaSessionControllerProvider();

    BenchmarkApi getBenchmarkApi();

    com.yandex.plus.pay.ui.api.a_2 getPayUiApi();

    String getClientName();

    /**
     * Returns a DataSource2 despite the repository name.
     */
    DataSource2 getPaymentRepository();
}
