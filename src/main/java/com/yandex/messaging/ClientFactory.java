/*
 * Builds a BookItemListener for Dagger from eight providers. The static create method stores the
 * providers. Each get call takes one value from seven of them, wraps the eighth in a Lazy, and
 * hands all eight to newInstance, which calls the BookItemListener constructor. The factory keeps
 * no state beyond the providers, so every get yields a new listener.
 */
package com.yandex.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.PermissionStateResolver;

import chatcomponent.OnboardingGate;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClientFactory implements Factory<BookItemListener> {
    private final Provider<Context> contextProvider;
    private final Provider<AppMetricaReporter> appMetricaReporterProvider;
    private final Provider<MessengerEnvironment> environmentProvider;
    private final Provider<OnboardingGate> onboardingGateProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<PermissionStateResolver> permissionStateResolverProvider;
    private final Provider<ReaderViewModel> readerViewModelProvider;
    /**
     * Raw provider that get never resolves directly. It is wrapped in DoubleCheck.lazy, so its
     * value is fetched on the first Lazy.get call and then reused by that Lazy.
     */
    private final Provider lazyProvider;

    /**
     * Parameters come in the same order that create and newInstance use, which is not the field
     * declaration order. When adding a dependency, keep all three lists in step.
     */
    private ClientFactory(Provider<Context> contextProvider, Provider<PermissionStateResolver> permissionStateResolverProvider, Provider lazyProvider, Provider<MessengerEnvironment> environmentProvider, Provider<SharedPreferences> preferencesProvider, Provider<AppMetricaReporter> appMetricaReporterProvider, Provider<ReaderViewModel> readerViewModelProvider, Provider<OnboardingGate> onboardingGateProvider) {
        this.contextProvider = contextProvider;
        this.permissionStateResolverProvider = permissionStateResolverProvider;
        this.lazyProvider = lazyProvider;
        this.environmentProvider = environmentProvider;
        this.preferencesProvider = preferencesProvider;
        this.appMetricaReporterProvider = appMetricaReporterProvider;
        this.readerViewModelProvider = readerViewModelProvider;
        this.onboardingGateProvider = onboardingGateProvider;
    }

    public static ClientFactory create(Provider<Context> contextProvider, Provider<PermissionStateResolver> permissionStateResolverProvider, Provider lazyProvider, Provider<MessengerEnvironment> environmentProvider, Provider<SharedPreferences> preferencesProvider, Provider<AppMetricaReporter> appMetricaReporterProvider, Provider<ReaderViewModel> readerViewModelProvider, Provider<OnboardingGate> onboardingGateProvider) {
        return new ClientFactory(contextProvider, permissionStateResolverProvider, lazyProvider, environmentProvider, preferencesProvider, appMetricaReporterProvider, readerViewModelProvider, onboardingGateProvider);
    }

    /**
     * Static, so the listener can be built from ready values without a factory instance. The
     * argument order must match the BookItemListener constructor.
     */
    public static BookItemListener newInstance(Context context, PermissionStateResolver permissionStateResolver, Lazy lazy, MessengerEnvironment environment, SharedPreferences preferences, AppMetricaReporter appMetricaReporter, ReaderViewModel readerViewModel, OnboardingGate onboardingGate) {
        return new BookItemListener(context, permissionStateResolver, lazy, environment, preferences, appMetricaReporter, readerViewModel, onboardingGate);
    }

    @Override
    public BookItemListener get() {
        // Each call asks every provider again and makes a new Lazy. Whether two listeners share a
        // dependency therefore depends only on how that dependency's provider is scoped.
        return newInstance((Context) this.contextProvider.get(),
                (PermissionStateResolver) this.permissionStateResolverProvider.get(),
                DoubleCheck.lazy(lazyProvider),
                (MessengerEnvironment) this.environmentProvider.get(),
                (SharedPreferences) this.preferencesProvider.get(),
                (AppMetricaReporter) this.appMetricaReporterProvider.get(),
                (ReaderViewModel) this.readerViewModelProvider.get(),
                (OnboardingGate) this.onboardingGateProvider.get());
    }
}
