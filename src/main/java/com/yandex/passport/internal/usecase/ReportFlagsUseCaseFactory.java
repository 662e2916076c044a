/*
 * Builds EncryptUseCase objects from a SecretKeyManager provider, an ExperimentAwareFlagResolver
 * provider and an ExceptionReporter provider, the same three types DecryptStringUseCase needs in
 * FlagsReportUseCaseFactory. get() resolves them and calls newInstance.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.report.reporters.ExceptionReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportFlagsUseCaseFactory implements Factory<EncryptUseCase> {
    private final Provider<SecretKeyManager> sourceProvider;

    /**
     * Supplies the ExperimentAwareFlagResolver passed second, before the reporter.
     */
    private final Provider<ExperimentAwareFlagResolver> flagsProvider;

    private final Provider<ExceptionReporter> reporterProvider;

    public ReportFlagsUseCaseFactory(Provider<SecretKeyManager> provider, Provider<ExperimentAwareFlagResolver> provider2, Provider<ExceptionReporter> provider3) {
        this.sourceProvider = provider;
        this.flagsProvider = provider2;
        this.reporterProvider = provider3;
    }

    public static ReportFlagsUseCaseFactory create(Provider<SecretKeyManager> provider, Provider<ExperimentAwareFlagResolver> provider2, Provider<ExceptionReporter> provider3) {
        return new ReportFlagsUseCaseFactory(provider, provider2, provider3);
    }

    /**
     * Argument order is key manager, flag resolver, reporter, mirroring the EncryptUseCase
     * constructor rather than the order DecryptStringUseCase uses.
     */
    public static EncryptUseCase newInstance(SecretKeyManager secretKeyManager, ExperimentAwareFlagResolver experimentAwareFlagResolver, ExceptionReporter exceptionReporter) {
        return new EncryptUseCase(secretKeyManager, experimentAwareFlagResolver, exceptionReporter);
    }

    @Override
    public EncryptUseCase get() {
        // Constructs a new EncryptUseCase per call.
        return newInstance(this.sourceProvider.get(), this.flagsProvider.get(), this.reporterProvider.get());
    }
}
