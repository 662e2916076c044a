/*
 * Builds DecryptStringUseCase objects from a SecretKeyManager provider, an ExceptionReporter
 * provider and an ExperimentAwareFlagResolver provider, without any CoroutineDispatchers. get()
 * resolves the three and passes them to newInstance.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.report.reporters.ExceptionReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlagsReportUseCaseFactory implements Factory<DecryptStringUseCase> {
    /**
     * Holds the SecretKeyManager provider, passed first to DecryptStringUseCase.
     */
    private final Provider<SecretKeyManager> dispatchers;

    private final Provider<ExceptionReporter> reporterProvider;

    private final Provider<ExperimentAwareFlagResolver> flagsProvider;

    public FlagsReportUseCaseFactory(Provider<SecretKeyManager> provider, Provider<ExceptionReporter> provider2, Provider<ExperimentAwareFlagResolver> provider3) {
        this.dispatchers = provider;
        this.reporterProvider = provider2;
        this.flagsProvider = provider3;
    }

    public static FlagsReportUseCaseFactory create(Provider<SecretKeyManager> provider, Provider<ExceptionReporter> provider2, Provider<ExperimentAwareFlagResolver> provider3) {
        return new FlagsReportUseCaseFactory(provider, provider2, provider3);
    }

    /**
     * The reporter comes before the flag resolver here, the reverse of EncryptUseCase in
     * ReportFlagsUseCaseFactory; since the types differ, passing them in the wrong order fails to
     * compile.
     */
    public static DecryptStringUseCase newInstance(SecretKeyManager secretKeyManager, ExceptionReporter exceptionReporter, ExperimentAwareFlagResolver experimentAwareFlagResolver) {
        return new DecryptStringUseCase(secretKeyManager, exceptionReporter, experimentAwareFlagResolver);
    }

    @Override
    public DecryptStringUseCase get() {
        // Constructs one new DecryptStringUseCase per call.
        return newInstance(this.dispatchers.get(), this.reporterProvider.get(), this.flagsProvider.get());
    }
}
